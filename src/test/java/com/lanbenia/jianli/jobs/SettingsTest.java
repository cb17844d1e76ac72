/*
 * Exercises the settings tab of MainActivity and the pages its entries open, under Robolectric on
 * a tall screen so every preference row is laid out. settingsTab selects the third tab and takes
 * the PreferenceFragmentCompat out of SettingsFragment's child fragment manager; clickEntry finds
 * a row by its title and clicks the list row that holds it. Each opened page is then read from the
 * next started intent or from the SmartFragmentActivity that startNext builds. VIP, pay config and
 * ads state is written to UserPrefs and the remote_config preferences before a tab is built,
 * because the entries are chosen when the list is created. The feedback tests start a local
 * account server, which stopServer shuts down after each test.
 */
package com.lanbenia.jianli.jobs;

import static com.lanbenia.jianli.TestSupport.app;
import static com.lanbenia.jianli.TestSupport.click;
import static com.lanbenia.jianli.TestSupport.idle;
import static com.lanbenia.jianli.TestSupport.latestDialog;
import static com.lanbenia.jianli.TestSupport.nextStartedIntent;
import static com.lanbenia.jianli.TestSupport.shownHtml;
import static com.lanbenia.jianli.TestSupport.startNext;
import static com.lanbenia.jianli.TestSupport.texts;
import static com.lanbenia.jianli.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.draveto.module.smartapp.base.SmartFragmentActivity;
import com.lanbenia.jianli.R;
import com.lanbenia.jianli.TestSupport;
import com.lanbenia.jianli.ui.activity.MainActivity;

import app.account.AccountServer;
import app.base.ActivityRoutes;
import app.pay.config.UserPrefs;
import app.promo.AboutFragment;
import app.promo.FeedbackFragment;
import app.promo.OperationFragment;
import app.promo.PrivacySettingsFragment;
import app.promo.RemoveAdsDialog;
import app.promo.SettingsFragment;
import app.vip.PaymentFragment;
import app.vip.UserCenterStartFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The settings tab and its pages: privacy settings, about and diagnostics, feedback. A tall screen shows every entry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class SettingsTest {

    /**
     * Set only by the feedback tests and left null by the rest, which is why stopServer checks it.
     */
    private AccountServer server;

    /** The installed app's version, as the package manager reports it. */
    private static void installedVersion(String name, int code) {
        // Robolectric's shadow package manager returns the mutable PackageInfo it reports, so
        // changing it changes what the app reads as its version: the name shows in the settings
        // list and on the About page, the code on the diagnostics page.
        PackageInfo info = shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName());
        info.versionName = name;
        info.setLongVersionCode(code);
    }

    @After
    public void stopServer() {
        // Stops the server a feedback test started, even when the test failed.
        if (server != null) server.stop();
    }

    /** The preference list of the main screen's settings tab. */
    private static PreferenceFragmentCompat settingsTab(MainActivity main) {
        // Tab index 2 is settings; idle lets the pager create that page's fragment before it is
        // looked up.
        main.binding.tabLayout.getTabAt(2).select();
        idle();
        // The third page's fragment carries the tag f2; the assertion fails if that fragment is
        // not a SettingsFragment.
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("f2");
        assertTrue(tab instanceof SettingsFragment);
        // The preference list is a child of SettingsFragment, found under the settings container
        // id.
        return (PreferenceFragmentCompat) tab.getChildFragmentManager().findFragmentById(R.id.settings);
    }

    private static PreferenceFragmentCompat newSettingsTab() {
        // Builds a fresh MainActivity every time, so the list is created after the preferences
        // just written; a tab built earlier would keep the entries it chose then.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return settingsTab(main);
    }

    /** Clicks the row of the list that shows the title. */
    private static void clickEntry(PreferenceFragmentCompat list, int title) {
        View view = TestSupport.findText(list.getListView(), app().getString(title));
        assertNotNull("no entry " + app().getString(title), view);
        while (view.getParent() != list.getListView()) view = (View) view.getParent();
        // The climb stops at the list's direct child, the row the preference list makes clickable,
        // instead of the title text view inside it.
        click(view);
    }

    private static Fragment page(SmartFragmentActivity activity) {
        // The page fragment sits in the activity's smart_fragment_container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.smart_fragment_container);
    }

    private static String opened() {
        // Pages open as a SmartFragmentActivity told which fragment to show by class name in this
        // extra, so comparing class names tells which page an entry opened.
        return nextStartedIntent().getStringExtra("extra_fragment_class_name");
    }

    @Test
    public void eachEntryOpensItsPage() {
        installedVersion("2.3.1", 231);
        PreferenceFragmentCompat settings = settingsTab(TestSupport.openMainScreen());
        // The version row shows the name set by installedVersion, after 版本 and a space.
        assertNotNull(TestSupport.findText(settings.getListView(), "版本 2.3.1"));

        clickEntry(settings, R.string.smartapp_default_style_settings_user_center);
        Intent userCenter = nextStartedIntent();
        assertEquals(UserCenterStartFragment.class.getName(), userCenter.getStringExtra("extra_fragment_class_name"));
        // The user center opens with extra_mode 1; the default 0 passed to getIntExtra makes a
        // missing extra fail the check.
        assertEquals(1, userCenter.getIntExtra("extra_mode", 0));
        clickEntry(settings, R.string.smartapp_default_style_settings_vip_center);
        assertEquals(PaymentFragment.class.getName(), opened());
        clickEntry(settings, R.string.smartapp_default_style_settings_privacy_settings);
        assertEquals(PrivacySettingsFragment.class.getName(), opened());
        clickEntry(settings, R.string.smartapp_default_style_settings_feedback);
        assertEquals(FeedbackFragment.class.getName(), opened());
        clickEntry(settings, R.string.smartapp_default_style_settings_about);
        assertEquals(AboutFragment.class.getName(), opened());
        clickEntry(settings, R.string.smartapp_default_style_settings_rate_us);
        // Rate us starts an intent whose data is a market details link built from the package
        // name.
        assertEquals("market://details?id=" + app().getPackageName(), nextStartedIntent().getDataString());
        clickEntry(settings, R.string.smartapp_default_style_settings_remove_ads);
        // Remove ads shows a dialog in place instead of starting a page.
        assertNotNull(TestSupport.shownDialog(settings.requireActivity(), RemoveAdsDialog.class));
    }

    /** VIP center needs products in the pay config; remove ads also needs its product and no valid VIP. */
    @Test
    public void vipAndRemoveAdsEntriesFollowThePayConfigAndVipState() {
        String vip = app().getString(R.string.smartapp_default_style_settings_vip_center);
        String removeAds = app().getString(R.string.smartapp_default_style_settings_remove_ads);

        // With no purchase and the pay config bundled with the app, both VIP center and remove ads
        // are listed.
        String shown = texts(newSettingsTab().getListView());
        assertTrue("unpaid, bundled config: " + shown, shown.contains(vip) && shown.contains(removeAds));

        // An expiry one day (86,400,000 ms) ahead, stored together with the current wall clock and
        // elapsed realtime, makes the account count as a valid VIP.
        UserPrefs.writeLong(app(), "key_expire_time", System.currentTimeMillis() + 86_400_000L);
        UserPrefs.writeLong(app(), "key_server_time", System.currentTimeMillis());
        UserPrefs.writeLong(app(), "key_elapsed_realtime", SystemClock.elapsedRealtime());
        shown = texts(newSettingsTab().getListView());
        // A valid VIP still sees VIP center, but remove ads is hidden.
        assertTrue("valid VIP: " + shown, shown.contains(vip) && !shown.contains(removeAds));

        // Expiry zero ends the VIP, so the next check depends on the pay config alone.
        UserPrefs.writeLong(app(), "key_expire_time", 0);
        // An empty product_list leaves nothing to buy, so both entries hide; commit writes
        // synchronously, so the tab built next reads the new config.
        app().getSharedPreferences("remote_config", 0).edit().putString("pay_config", "{\"product_list\":[]}").commit();
        shown = texts(newSettingsTab().getListView());
        assertTrue("no products: " + shown, !shown.contains(vip) && !shown.contains(removeAds));
        // The user center entry does not depend on the pay config.
        assertTrue(shown.contains(app().getString(R.string.smartapp_default_style_settings_user_center)));
    }

    private static PreferenceFragmentCompat openPrivacySettings(PreferenceFragmentCompat settings) {
        clickEntry(settings, R.string.smartapp_default_style_settings_privacy_settings);
        SmartFragmentActivity activity = startNext(SmartFragmentActivity.class);
        // The privacy page hosts its own preference list as a child of the page fragment, under
        // the same settings id.
        return (PreferenceFragmentCompat) page(activity).getChildFragmentManager().findFragmentById(R.id.settings);
    }

    @Test
    public void privacySettingsOpenThePolicyAndTermsPages() {
        PreferenceFragmentCompat privacy = openPrivacySettings(settingsTab(TestSupport.openMainScreen()));
        // Without an ads_config key in remote_config the personal-ads switch is not listed.
        assertFalse("no ads_config, no switch", texts(privacy.getListView())
                .contains(app().getString(R.string.smartapp_default_style_privacy_settings_ads_use_personal_info)));

        clickEntry(privacy, R.string.smartapp_default_style_privacy_settings_privacy_policy);
        // The policy page is identified by its HTML heading, read through shownHtml.
        assertTrue(shownHtml(startNext(SmartFragmentActivity.class)).contains("<h1>隐私政策</h1>"));
        clickEntry(privacy, R.string.smartapp_default_style_privacy_settings_terms_service);
        assertTrue(shownHtml(startNext(SmartFragmentActivity.class)).contains("<h1>用户协议</h1>"));
    }

    /** With a remote ads_config the personalised-ads switch shows; turning it off is stored and the main screen starts over. */
    @Test
    public void personalAdsSwitchShowsWithAnAdsConfig() {
        // Any ads_config value, here an empty JSON object, is enough for the switch to be listed.
        app().getSharedPreferences("remote_config", 0).edit().putString("ads_config", "{}").commit();
        PreferenceFragmentCompat privacy = openPrivacySettings(newSettingsTab());

        // Clicking the switch row turns it off from its default of on.
        clickEntry(privacy, R.string.smartapp_default_style_privacy_settings_ads_use_personal_info);

        // The default true passed to getBoolean means a missing key also fails this assertion, so
        // the off value must really be stored.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("ads_use_personal_info", true));
        Intent restart = nextStartedIntent();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart clears the task, so the main screen starts over with the new ad setting.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    private static SmartFragmentActivity openFromSettings(int title) {
        // Every call opens a new main screen and then the entry's page.
        clickEntry(settingsTab(TestSupport.openMainScreen()), title);
        return startNext(SmartFragmentActivity.class);
    }

    @Test
    public void aboutShowsVersionCompanyAndContacts() {
        installedVersion("2.3.1", 231);
        SmartFragmentActivity about = openFromSettings(R.string.smartapp_default_style_settings_about);
        // The expected company and contact details come from the shared routes config rather than
        // being repeated here.
        ActivityRoutes routes = ActivityRoutes.config;

        assertEquals("2.3.1", text(about, R.id.version_name));
        assertEquals(app().getString(R.string.app_name), text(about, R.id.app_name));
        assertEquals(routes.companyName, text(about, R.id.company_name_content));
        assertEquals(routes.regAddress, text(about, R.id.reg_address_content));
        assertEquals(routes.officeAddress, text(about, R.id.office_address_content));
        // The phone field joins the two contact numbers with a comma and a space.
        assertEquals(routes.contactPhone + ", " + routes.contactPhoneAlt, text(about, R.id.contact_phone_content));
        assertEquals(routes.contactEmail, text(about, R.id.contact_email_content));
    }

    @Test
    public void longPressOnTheAboutIconOpensDiagnostics() {
        installedVersion("2.3.1", 231);
        SmartFragmentActivity about = openFromSettings(R.string.smartapp_default_style_settings_about);
        // performLongClick returns true only when a long-click listener handled the press.
        assertTrue(about.findViewById(R.id.icon).performLongClick());
        SmartFragmentActivity diagnostics = startNext(SmartFragmentActivity.class);
        assertTrue(page(diagnostics) instanceof OperationFragment);

        assertEquals(app().getPackageName(), text(diagnostics, R.id.package_name_content));
        assertEquals("huawei", text(diagnostics, R.id.channel_name_content));
        // The version code shows as the long version code set by installedVersion.
        assertEquals("231", text(diagnostics, R.id.version_code_content));

        // This button starts the system's application details settings for this package.
        click(diagnostics, R.id.btn_open_operation_app);
        Intent details = nextStartedIntent();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + app().getPackageName(), details.getDataString());
    }

    private static String text(SmartFragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void feedbackSendReachesTheServerAndTheSentAlertClosesThePage() throws Exception {
        server = TestSupport.startAccountServer();
        SmartFragmentActivity feedback = openFromSettings(R.string.smartapp_default_style_settings_feedback);

        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("  导出按钮太小了  ");
        // The text has leading and trailing spaces; the server check only needs its stored
        // feedback to contain the inner words.
        click(feedback, R.id.btn_yes);

        // The send is asynchronous, so the test polls the server's received feedback.
        waitUntil("the server got the text", () -> server.feedback().contains("导出按钮太小了"));
        AlertDialog sent = waitForAlert(R.string.smartapp_default_style_feedback_toast_send_complete);
        click(sent.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the sent alert finishes the feedback page.
        assertTrue(feedback.isFinishing());
    }

    /** An empty text is refused by the server: the failed alert shows and the page stays. */
    @Test
    public void feedbackRefusedShowsTheFailedAlertAndKeepsThePage() throws Exception {
        server = TestSupport.startAccountServer();
        SmartFragmentActivity feedback = openFromSettings(R.string.smartapp_default_style_settings_feedback);

        // Sending with the field left empty.
        click(feedback, R.id.btn_yes);

        AlertDialog failed = waitForAlert(R.string.smartapp_default_style_feedback_toast_send_failed);
        click(failed.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(feedback.isFinishing());
        // The refused text leaves nothing in the server's feedback.
        assertTrue(server.feedback().isEmpty());
    }

    @Test
    public void feedbackCancelClosesThePage() {
        SmartFragmentActivity feedback = openFromSettings(R.string.smartapp_default_style_settings_feedback);
        // Cancel finishes the page without contacting a server, so this test starts none.
        click(feedback, R.id.btn_no);
        assertTrue(feedback.isFinishing());
    }

    private static AlertDialog waitForAlert(int message) {
        String text = app().getString(message);
        // Polls until the latest dialog is a showing AlertDialog whose view contains the message,
        // so an earlier dialog with other text never matches.
        waitUntil("alert " + text, () -> {
            Dialog d = latestDialog();
            return d instanceof AlertDialog && d.isShowing()
                    && TestSupport.findText(d.getWindow().getDecorView(), text) != null;
        });
        // Reads latestDialog again after the wait, so no newer dialog may open in between.
        return (AlertDialog) latestDialog();
    }
}
