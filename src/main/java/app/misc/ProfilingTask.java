/*
 * Runs a Runnable on its own background thread and times it. If the run takes more than a second,
 * it logs the app's frames of the caller's stack trace together with the elapsed seconds.
 * startWithTrace records the trace on the calling thread before starting the worker, so the log
 * shows who launched the work. The worker sets background priority and runs the task, optionally
 * holding the monitor of lock. It then posts onFinish to the main thread through
 * InitApp.runOnMainThread.
 */
package app.misc;

import android.os.Process;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.lanbenia.jianli.InitApp;

import java.util.Objects;

public final class ProfilingTask implements Runnable {
    /**
     * The thread is created with this instance as its Runnable. Because a Thread can be started
     * only once, each ProfilingTask can be started only once.
     */
    public Thread thread = new Thread(this, this.toString());
    public StringBuilder trace = new StringBuilder();
    public Runnable task;
    public Runnable onFinish;
    /**
     * When non-null, the task runs while holding this Class object's monitor. This serializes it
     * with other tasks that lock on the same class. The two-argument constructor leaves it null.
     */
    public Class lock;

    public ProfilingTask() {
    }

    /**
     * t comes in as the start time and is reused to hold the elapsed milliseconds. For example,
     * 1500 ms exceeds the 1000 ms limit and is logged as "1.500" next to the trimmed trace.
     */
    public final void logIfSlow(long t) {
        String s = trace.toString();
        t = System.currentTimeMillis() - t;
        s = s.trim();
        // 耗时超过1秒时记录调用栈和耗时
        if (t > 1000) {
            String s2 = String.format("%.3f", t / 1000D);
            LogUtils.log(LogUtils.D, "profilingLog", s, s2);
        }
    }

    /**
     * Walks the current stack trace on the calling thread and keeps only frames whose class name
     * starts with the app package name. Each kept frame is appended as "class: method" followed by
     * "\n\r". Then it starts the worker thread.
     */
    public final void startWithTrace() {
        ProfilingTask packProf = this;
        String packName;
        String traceText;
        StackTraceElement traceElem[] = Thread.currentThread().getStackTrace();
        int i = 0;

        // 只记录属于本应用包名的调用栈
        while (true) {
            int length = traceElem.length;
            StackTraceElement elem;
            String clsName;
            String appPackage;
            if (i >= length) {
                break;
            }

            elem = traceElem[i];
            clsName = elem.getClassName();
            appPackage = Utils.getApp().getPackageName();
            Objects.requireNonNull(appPackage, "Detected an attempt to return null from a method com.blankj.utilcode.util.AppUtils.getAppPackageName() marked by @androidx.annotation.NonNull");
            traceText = appPackage;
            packName = clsName;

            if (packName.startsWith(traceText)) {
                StringBuilder traceBuilder = packProf.trace;
                String clsName1 = elem.getClassName();
                traceBuilder.append(clsName1);
                String methName = elem.getMethodName();
                packProf.trace.append(": ");
                packProf.trace.append(methName);
                packProf.trace.append("\n\r");
            }

            ++i;
        }

        packProf.thread.start();
    }

    @Override
    public final void run() {
        synchronized (new Object()) {
            // 后台线程优先级
            Process.setThreadPriority(10);
            // With a null task nothing is timed, but onFinish is still posted. If the task throws,
            // the exception ends the thread before onFinish is reached.
            if (task != null) {
                Class cls = lock;
                if (cls != null) {
                    synchronized (cls) {
                        long startTime = System.currentTimeMillis();
                        task.run();
                        logIfSlow(startTime);
                    }
                } else {
                    long startTime = System.currentTimeMillis();
                    task.run();
                    logIfSlow(startTime);
                }
            }

            if (task instanceof TaskBase) {
                Objects.requireNonNull((TaskBase) task);
            }

            if (onFinish != null) {
                InitApp.runOnMainThread(onFinish);
            }
        }
    }

    public ProfilingTask(Runnable r, Runnable r2) {
        task = r;
        onFinish = r2;
        lock = null;
    }

    /**
     * An empty abstract Runnable with no members of its own.
     */
    public abstract static class TaskBase implements Runnable {
    }
}
