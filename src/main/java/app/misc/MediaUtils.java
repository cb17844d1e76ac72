/*
 * Static helpers for media and input chores. They copy a file into the public Downloads folder and
 * turn a picked image path or content URI into a copy under the app's images directory. They also
 * open the PictureSelector gallery for one image, hide the soft keyboard and filter out double
 * clicks. The only mutable shared state is lastClickTime, which only isDoubleClick reads and
 * writes. The gallery helpers deliver their result through the given listener, not a return value.
 */
package app.misc;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.base.BaseActivity;
import app.image.ImageEngine;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.UriUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.lanbenia.jianli.InitApp;
import com.lanbenia.jianli.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class MediaUtils {

    /**
     * Time of the last click that isDoubleClick accepted; it starts at 0, so the first check after
     * launch is never a double click.
     */
    public static long lastClickTime;
    public static final int FLAG_NONE;

    static {
        FLAG_NONE = 0;
    }

    /**
     * Returns whether the copy succeeded. Before Android Q it copies straight into the public
     * Downloads directory. From Q on it inserts a MediaStore Downloads row and streams the bytes
     * into it. The entry is always labelled application/pdf, whatever srcFile holds.
     */
    public static boolean saveToDownloads(File srcFile, String fileName) {
        File destFile;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File rootDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            destFile = new File(rootDir, fileName);
            return FileUtils.copy(srcFile, destFile);
        } else {
            // The display name and title both come from fileName, and DATE_TAKEN is set to the
            // current time in milliseconds.
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.Downloads.MIME_TYPE, "application/pdf");
            contentValues.put(MediaStore.Downloads.TITLE, fileName);
            contentValues.put(MediaStore.Downloads.DATE_TAKEN, System.currentTimeMillis());

            Uri contentUri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
            ContentResolver resolver = InitApp.getContext().getContentResolver();
            Uri item = resolver.insert(contentUri, contentValues);
            try {
                try (InputStream inputStream = new FileInputStream(srcFile);
                     OutputStream outputStream = resolver.openOutputStream(item)) {
                    // Copies in 2048-byte chunks until read returns -1. A 5000-byte file takes
                    // three writes: 2048, 2048 and 904 bytes.
                    byte[] buffer = new byte[2048];
                    int len;
                    while ((len = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, len);
                    }
                }
                // Reached only after try-with-resources has closed both streams. Any exception
                // while opening, copying or closing is logged and turns into false.
                return true;
            } catch (Exception e) {
                LogUtils.getConfig();
                LogUtils.log(LogUtils.E, "", e);
                return false;
            }
        }
    }

    // 将选择的图片路径或content uri解析为文件，并复制到应用的images目录
    public static File getImageFile(Context activityContext, String path) {
        File imgFile;
        // A path that starts with "/" is treated as a file system path. Anything else is parsed as
        // a URI and resolved to a file by UriUtils.
        if (path.startsWith("/")) {
            imgFile = new File(path);
        } else {
            imgFile = UriUtils.uri2File(Uri.parse(path));
        }
        LogUtils.log(LogUtils.D, "d", "imgFile", imgFile.getAbsolutePath());
        String fileName = FileUtils.getFileName(imgFile);
        // The copy's name comes from FileUtils.getFileName(imgFile). The copy is skipped when that name already
        // exists in images, so picking the same image again reuses the earlier copy.
        File outFile = new File(activityContext.getExternalFilesDir("images"), fileName);
        if (!outFile.exists()) {
            FileUtils.copy(imgFile, outFile);
        }
        return outFile;
    }

    /**
     * Opens the image gallery in single-selection mode with the camera entry shown and portrait
     * orientation forced. When enableCrop is true, the crop uses the aspectX:aspectY ratio and
     * cropWidth by cropHeight output size. The picked LocalMedia is delivered to listener.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public static void openCroppedGallery(BaseActivity activity, int aspectX, int aspectY,
                                          int cropWidth, int cropHeight, boolean enableCrop,
                                          OnResultCallbackListener<LocalMedia> listener) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .selectionMode(1)
                .isSingleDirectReturn(true)
                .isCamera(true)
                .isEnableCrop(enableCrop)
                .cropImageWideHigh(cropWidth, cropHeight)
                .withAspectRatio(aspectX, aspectY)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .imageEngine(ImageEngine.getInstance())
                .forResult(listener);
    }

    /**
     * Same gallery setup as openCroppedGallery but without a fixed crop output size; only the
     * aspect ratio is passed on.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public static void openGallery(BaseActivity activity, int aspectX, int aspectY,
                                          boolean enableCrop,
                                          OnResultCallbackListener<LocalMedia> listener) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .selectionMode(1)
                .isSingleDirectReturn(true)
                .isCamera(true)
                .isEnableCrop(enableCrop)
                .withAspectRatio(aspectX, aspectY)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .imageEngine(ImageEngine.getInstance())
                .forResult(listener);
    }

    /**
     * Hiding the keyboard needs a window token from a view. If nothing has focus, the method looks
     * in the decor view for a view tagged "keyboardTagView". If there is none, it adds a zero-size
     * EditText with that tag and gives it focus. Because of the tag, later calls reuse this view
     * instead of adding another one.
     */
    public static void hideKeyboard(Window window) {
        View view = window.getCurrentFocus();
        if (view == null) {
            ViewGroup parent = (ViewGroup) window.getDecorView();
            final String keybTag = "keyboardTagView";
            view = parent.findViewWithTag(keybTag);
            if (view == null) {
                view = new EditText(window.getContext());
                view.setTag(keybTag);
                parent.addView(view, 0, 0);
            }
            view.requestFocus();
        }
        InputMethodManager inputManager = (InputMethodManager) InitApp.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Returns true when less than 500 ms have passed since the last accepted click. lastClickTime
     * moves only on accepted clicks. For example, clicks at 0, 300 and 600 ms give false, true and
     * false: the third click is measured against 0, not 300.
     */
    public static boolean isDoubleClick() {
        boolean flag;
        if (Math.abs(System.currentTimeMillis() - lastClickTime) < 500) {
            flag = true;
        } else {
            lastClickTime = System.currentTimeMillis();
            flag = false;
        }
        return flag;
    }
}
