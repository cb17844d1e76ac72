package com.umeng.umcrash;

/**
 * Stand-in for the crash-report SDK's callback, which asks the app for an extra line to attach to
 * a report. No crash report is sent here.
 */
public interface UMCrashCallback {
    String onCallback();
}
