package com.lanbenia.jianli.jobs;

import static com.lanbenia.jianli.TestSupport.app;
import static com.lanbenia.jianli.TestSupport.click;
import static com.lanbenia.jianli.TestSupport.settle;
import static com.lanbenia.jianli.TestSupport.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.draveto.module.smartapp.style.defaultstyle.PrivacyPolicyDialogFragment;
import com.lanbenia.jianli.IndexActivity;
import com.lanbenia.jianli.R;
import com.lanbenia.jianli.TestSupport;
import com.lanbenia.jianli.ui.activity.MainActivity;

import app.prefs.PrivacyPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Start: the launcher, the first-run consent, start loading, the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private IndexActivity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    @Test
    public void firstRunAgreeStoresTheApprovalAndOpensTheMainScreen() {
        IndexActivity activity = launch();
        PrivacyPolicyDialogFragment consent = TestSupport.shownDialog(activity, PrivacyPolicyDialogFragment.class);
        assertNotNull("the consent dialog shows on first run", consent);

        click(consent.getDialog().findViewById(R.id.btn_yes));
        settle();

        assertTrue(PrivacyPrefs.getBoolean(app(), "privacy_policy_approved", false));
        MainActivity main = startNext(MainActivity.class);
        assertEquals(3, main.binding.tabLayout.getTabCount());
        assertTrue(activity.isFinishing());
    }
}
