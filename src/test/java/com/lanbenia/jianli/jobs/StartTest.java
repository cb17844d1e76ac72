/*
 * Launches IndexActivity with the package's launcher intent and follows the start-up path: the
 * consent dialog on first run, the move to MainActivity once consent is stored, and the clock
 * check that holds the start when a stored VIP expiry meets a moved wall clock. launch settles the
 * looper after setup, so shown dialogs and started activities are ready to inspect. Each test then
 * checks the approval flag in PrivacyPrefs, the next started intent and whether the launcher is
 * finishing.
 */
package com.lanbenia.jianli.jobs;

import static com.lanbenia.jianli.TestSupport.app;
import static com.lanbenia.jianli.TestSupport.click;
import static com.lanbenia.jianli.TestSupport.settle;
import static com.lanbenia.jianli.TestSupport.startNext;
import static com.lanbenia.jianli.TestSupport.latestDialog;
import static com.lanbenia.jianli.TestSupport.nextStartedIntent;
import static com.lanbenia.jianli.TestSupport.shownHtml;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;

import com.draveto.module.smartapp.base.SmartFragmentActivity;
import com.draveto.module.smartapp.style.defaultstyle.PrivacyPolicyDialogFragment;
import com.lanbenia.jianli.IndexActivity;
import com.lanbenia.jianli.R;
import com.lanbenia.jianli.TestSupport;
import com.lanbenia.jianli.ui.activity.MainActivity;

import app.pay.config.UserPrefs;
import app.prefs.PrivacyPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Start: the launcher, the first-run consent, start loading, the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private IndexActivity launch() {
        // The launcher intent the package manager reports, so the activity starts as the home
        // screen would start it.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    @Test
    public void firstRunAgreeStoresTheApprovalAndOpensTheMainScreen() {
        IndexActivity activity = launch();
        // With no stored approval, the consent dialog is the first thing shown.
        PrivacyPolicyDialogFragment consent = TestSupport.shownDialog(activity, PrivacyPolicyDialogFragment.class);
        assertNotNull("the consent dialog shows on first run", consent);

        // btn_yes sits inside the dialog's own view, so it is found through getDialog.
        click(consent.getDialog().findViewById(R.id.btn_yes));
        settle();

        // Agreeing stores the approval flag; the false default makes a missing flag fail.
        assertTrue(PrivacyPrefs.getBoolean(app(), "privacy_policy_approved", false));
        MainActivity main = startNext(MainActivity.class);
        // The main screen is checked to be fully built, with all three tabs.
        assertEquals(3, main.binding.tabLayout.getTabCount());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstRunDisagreeLeavesTheApp() {
        IndexActivity activity = launch();
        PrivacyPolicyDialogFragment consent = TestSupport.shownDialog(activity, PrivacyPolicyDialogFragment.class);

        click(consent.getDialog().findViewById(R.id.btn_no));
        settle();

        // Disagreeing finishes the launcher.
        assertTrue(activity.isFinishing());
        assertFalse(PrivacyPrefs.getBoolean(app(), "privacy_policy_approved", false));
        // nextStartedIntent returns null when no activity start was recorded.
        assertNull("no main screen", nextStartedIntent());
    }

    @Test
    public void consentLinksOpenTheTermsAndThePrivacyPages() {
        IndexActivity activity = launch();
        TextView message = TestSupport.shownDialog(activity, PrivacyPolicyDialogFragment.class)
                .getDialog().findViewById(R.id.message);

        clickLink(message, activity.getString(R.string.smartapp_default_style_privacy_policy_dialog_terms_service));
        assertTrue(shownHtml(startNext(SmartFragmentActivity.class)).contains("<h1>用户协议</h1>"));

        clickLink(message, activity.getString(R.string.smartapp_default_style_privacy_policy_dialog_privacy_policy));
        assertTrue(shownHtml(startNext(SmartFragmentActivity.class)).contains("<h1>隐私政策</h1>"));
        // Opening the linked pages leaves the launcher and its consent in place.
        assertFalse("the consent still waits for an answer", activity.isFinishing());
    }

    private static void clickLink(TextView view, String label) {
        Spanned text = (Spanned) view.getText();
        // Finds the clickable span whose covered text equals the label and calls its onClick
        // directly, rather than clicking at a position in the text view.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(label)) {
                span.onClick(view);
                // Idles so the activity start the span triggers is recorded before startNext reads
                // it.
                TestSupport.idle();
                return;
            }
        }
        // No span with that exact text fails the test.
        throw new AssertionError("no link " + label);
    }

    @Test
    public void laterStartsSkipTheConsent() {
        // A stored approval marks the start as a later one.
        PrivacyPrefs.putBoolean(app(), "privacy_policy_approved", true);
        IndexActivity activity = launch();

        assertNull(TestSupport.shownDialog(activity, PrivacyPolicyDialogFragment.class));
        startNext(MainActivity.class);
        assertTrue(activity.isFinishing());
    }

    /** The clock check: with a stored VIP expiry, a wall clock moved by more than 60 s since it was stored stops the start. */
    @Test
    public void clockMovedPastAStoredExpiryShowsTheTimeCheckFirst() {
        PrivacyPrefs.putBoolean(app(), "privacy_policy_approved", true);

        // A 30 s shift is under the 60 s limit, so the launch goes straight to MainActivity.
        storeExpiryWithClockMovedBy(30_000L);
        launch();
        assertEquals("within 60 s the start goes on", MainActivity.class.getName(),
                nextStartedIntent().getComponent().getClassName());

        // A 120 s shift is over the limit, so no activity starts and the time check dialog shows.
        storeExpiryWithClockMovedBy(120_000L);
        launch();
        assertNull("the main screen waits for the time check", nextStartedIntent());
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(TestSupport.findText(dialog.getWindow().getDecorView(),
                app().getString(R.string.smartapp_default_style_time_check_message)));

        // Confirming the dialog lets the start continue to the main screen.
        click(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
        startNext(MainActivity.class);
    }

    private static void storeExpiryWithClockMovedBy(long ms) {
        UserPrefs.writeLong(app(), "key_expire_time", System.currentTimeMillis() + 86_400_000L);
        // The stored wall time is set ms in the past while the stored elapsed realtime is now, so
        // the wall clock appears to have moved ms more than elapsed time since storing; 120,000
        // gives a 120 s gap.
        UserPrefs.writeLong(app(), "key_current_time", System.currentTimeMillis() - ms);
        UserPrefs.writeLong(app(), "key_elapsed_realtime", SystemClock.elapsedRealtime());
    }
}
