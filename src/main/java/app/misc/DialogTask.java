/*
 * Shows a LoadingDialog over an activity and runs a task on a background thread through
 * ProfilingTask. ProfilingTask then posts a DismissRunnable to the main thread, which closes the
 * dialog and runs the optional onDismiss callback. So onDismiss runs only after the task has
 * returned. The static launch helpers just build an instance and call execute.
 */
package app.misc;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.base.BaseActivity;
import app.dialog.LoadingDialog;

import java.util.Objects;

public final class DialogTask {
    public AppCompatActivity activity;
    public LoadingDialog dialog;
    public Runnable onDismiss;
    public Runnable task;

    public DialogTask(AppCompatActivity ac, Runnable r) {
        activity = ac;
        task = r;
    }

    public DialogTask(AppCompatActivity ac, Runnable r, Runnable r2) {
        activity = ac;
        task = r;
        onDismiss = r2;
    }

    public final void execute() {
        dialog = new LoadingDialog(activity);
        String m = null;
        if (!TextUtils.isEmpty(m)) {
            if (dialog.messageView != null) {
                dialog.messageView.setText(m);
            }
        }
        // The dialog is shown before the background thread starts, so it is already on screen when
        // DismissRunnable later tries to close it.
        dialog.show();
        if (task instanceof ProfilingTask.TaskBase) {
            Objects.requireNonNull((ProfilingTask.TaskBase) task);
        }
        // 后台执行任务，完成后关闭加载对话框
        new ProfilingTask(task, new DismissRunnable(activity, dialog, onDismiss)).startWithTrace();
    }

    public static void launch(AppCompatActivity ac, Runnable r) {
        (new DialogTask(ac, r)).execute();
    }


    /**
     * Same as launch, but r2 runs on the main thread once the dialog has been handled.
     */
    public static void launchWithDismiss(AppCompatActivity ac, Runnable r, Runnable r2) {
        (new DialogTask(ac, r, r2)).execute();
    }

    public static final class DismissRunnable implements Runnable {
        public AppCompatActivity activity;
        public LoadingDialog dialog;
        public Runnable callback;

        public DismissRunnable(AppCompatActivity ac, LoadingDialog ldg, Runnable r) {
            activity = ac;
            dialog = ldg;
            callback = r;
        }

        @Override
        public final void run() {
            // The dialog of an activity that is finishing is left alone; the callback still runs
            // in both cases.
            if (!activity.isFinishing()) {
                dialog.dismiss();
            }

            if (callback != null) {
                callback.run();
            }
        }
    }
}
