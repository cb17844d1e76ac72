package com.draveto.module.smartad;

/**
 * Stand-in for the maker's app-open ad manager: its state only, since no app-open ad is ever
 * loaded or shown.
 */
public final class AppOpenManager {
    public long loadTime;
    public boolean isLoadingAd;
    public boolean isShowingAd;
}
