/*
 * Permission callback that gates image picking. Once permission is granted, it opens the
 * single-image gallery with the crop settings in its final fields. When permission is denied, it
 * shows a dialog that can send the user to this app's system settings page. The constructor fixes
 * every crop setting. The caller supplies only the activity that hosts the gallery, the result
 * listener, and the context used for the dialog and the settings intent.
 */
package app.misc;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import app.base.BaseActivity;

import com.blankj.utilcode.util.PermissionUtils;
import com.luck.picture.lib.listener.OnResultCallbackListener;

// 权限回调：授权后打开图片选择器，未授权时提示去权限设置页面
public final class PickerRequest implements PermissionUtils.SimpleCallback {
    public final int cropWidth;
    public final int cropHeight;
    public final BaseActivity activity;
    public final int aspectX, aspectY;
    public final boolean cropEnabled;
    public final OnResultCallbackListener listener;
    public final Context context;

    /**
     * Fixes a 150 by 150 crop output at a 1:1 aspect ratio with cropping enabled.
     */
    public PickerRequest(BaseActivity activity, OnResultCallbackListener listener, Context context) {
        cropWidth = 150;
        cropHeight = 150;
        this.activity = activity;
        aspectX = 1;
        aspectY = 1;
        cropEnabled = true;
        this.listener = listener;
        this.context = context;
    }

    // 缺少权限时显示对话框
    @Override
    public final void onDenied() {
        // 创建对话框构建器
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("应用缺少必要的权限！");
        builder.setMessage("去权限设置页面，打开所需要的权限。");

        // 设置"去设置"按钮的点击事件
        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {

            @Override
            public final void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                );
                // The "package:" URI built from context's package name makes the details-settings
                // screen open for this app.
                Uri uri = Uri.parse("package:" + context.getPackageName());
                intent.setData(uri);
                context.startActivity(intent);

                dialog.dismiss();
            }
        });

        builder.setNegativeButton("取消", new CancelListener());

        // 使用构建器创建出对话框对象
        AlertDialog dialog = builder.create();
        dialog.show();// 显示对话框
    }

    // 已授权时打开图片选择器
    @Override
    public final void onGranted() {
        // openGallery is used only when either crop dimension is 0. With the constructor's 150 and
        // 150, the cropped gallery is always chosen.
        if (cropWidth != 0 && cropHeight != 0) {
            MediaUtils.openCroppedGallery(activity, aspectX, aspectY, cropWidth, cropHeight, cropEnabled, listener);
        } else {
            MediaUtils.openGallery(activity, aspectX, aspectY, cropEnabled, listener);
        }
    }
}
