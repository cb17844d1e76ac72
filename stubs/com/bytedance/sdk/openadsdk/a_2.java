package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK's shared exit-popup callback, which the main screen hands to
 * AdManager.show. No popup ever shows, so it is never called.
 */
public final class a_2 {
    public static final a_2 a = new a_2();

    private a_2() {
    }
}
