/*
 * On every resume, starts an app update check with the configured update URL, app key and current
 * version name. A CallbackDispatcher and an UpdateCallback, both built with this fragment, receive
 * the result, so each resume runs a new check.
 */
package com.draveto.module.smartapp.style.defaultstyle;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.lanbenia.jianli.R;

import app.callbacks2.CallbackDispatcher;

import callbacks.UpdateCallback;

import app.base.ActivityRoutes;
import app.base.AppInfoUtils;

import app.update.AppUpdater;

/**
 * 启动加载界面
 */
public class StartLoadingFragment extends Fragment {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    private static final String TAG = "StartLoadingFragment";

    public StartLoadingFragment() {
        super(R.layout.smartapp_defaultstyle_fragment_start_loading);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Any exception while building or starting the check is logged under TAG and swallowed,
        // leaving the screen as it is.
        try {
            CallbackDispatcher observer = new CallbackDispatcher(this, 6);

            // 检查更新
            new AppUpdater(requireActivity()).update(
                    ActivityRoutes.config.updateUrl,
                    ActivityRoutes.config.appKey,
                    AppInfoUtils.getVersionName(requireContext()),
                    new UpdateCallback(this, observer, 3));
        } catch (Exception e) {
            Log.e(TAG, "init failed", e);
        }
    }

    public interface LoadingResultListener {
        void onResult(boolean canContinue);
    }
}
