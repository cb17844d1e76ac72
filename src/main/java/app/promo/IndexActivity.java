/*
 * Entry screen that hides the action bar and sets its layout. It also resets the shared app-open
 * ad manager's load time and its load and show flags, and records the time of the first launch
 * once.
 */
package app.promo;

import android.os.Bundle;
import android.view.Window;

import com.lanbenia.jianli.R;
import com.draveto.module.smartad.AppOpenManager;

import app.ads.AdBannerManagerProvider;
import app.prefs.PrivacyPrefs;

public class IndexActivity extends androidx.appcompat.app.AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this runs ahead of
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smartapp_defaultstyle_index);
        // 在此处管理开屏广告
        AppOpenManager adManager = AdBannerManagerProvider.appOpenManager;
        // Zeroing the load time and both busy flags returns the shared manager to its not-loaded,
        // not-showing state each time this activity is created.
        adManager.loadTime = 0L;
        adManager.isLoadingAd = false;
        adManager.isShowingAd = false;
        // 在第一次打开APP时，记录当前时间戳
        if (!PrivacyPrefs.contains(this, "first_open_timestamp")) {
            // Written only while the key is absent, so later launches keep the first value.
            PrivacyPrefs.putLong(this, "first_open_timestamp", System.currentTimeMillis());
        }
    }
}
