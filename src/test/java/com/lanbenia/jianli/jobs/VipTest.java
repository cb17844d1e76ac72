/*
 * Robolectric tests drive the VIP center, the pay confirm flow, the unlock gate of the resume
 * preview with its dialogs, and the ad places through the real activities. Each test talks to a
 * local account server that setUp starts and tearDown stops. Helpers open MainActivity's settings
 * page once per test and launch screens from its rows. Launches are recorded as intents rather
 * than run, so a test reads the next started intent and then starts it or answers it by hand. Paid
 * state is written straight into UserPrefs and preference files, and every grant from the gate
 * bumps one counter, so a test can assert exactly how many unlocks happened.
 */
package com.lanbenia.jianli.jobs;

import static com.lanbenia.jianli.TestSupport.alertMessage;
import static com.lanbenia.jianli.TestSupport.app;
import static com.lanbenia.jianli.TestSupport.click;
import static com.lanbenia.jianli.TestSupport.clickRow;
import static com.lanbenia.jianli.TestSupport.findText;
import static com.lanbenia.jianli.TestSupport.idle;
import static com.lanbenia.jianli.TestSupport.nextStartedIntent;
import static com.lanbenia.jianli.TestSupport.remoteConfig;
import static com.lanbenia.jianli.TestSupport.settle;
import static com.lanbenia.jianli.TestSupport.shownDialog;
import static com.lanbenia.jianli.TestSupport.start;
import static com.lanbenia.jianli.TestSupport.startNext;
import static com.lanbenia.jianli.TestSupport.texts;
import static com.lanbenia.jianli.TestSupport.waitUntil;
import static com.lanbenia.jianli.jobs.UserCenterTest.PASSWORD;
import static com.lanbenia.jianli.jobs.UserCenterTest.PHONE;
import static com.lanbenia.jianli.jobs.UserCenterTest.logIn;
import static com.lanbenia.jianli.jobs.UserCenterTest.registerAccount;
import static com.lanbenia.jianli.jobs.UserCenterTest.shows;
import static com.lanbenia.jianli.jobs.UserCenterTest.text;
import static com.lanbenia.jianli.jobs.UserCenterTest.waitForAnswer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.module.smartapp.base.SmartFragmentActivity;
import com.lanbenia.jianli.R;
import com.lanbenia.jianli.ui.activity.JianliPreviewActivity;
import com.lanbenia.jianli.ui.activity.MainActivity;
import com.lanbenia.jianli.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import app.account.AccountServer;
import app.base.ActivityRoutes;
import app.base.BaseSmartActivity;
import app.callbacks.LifecycleCallbackHub;
import app.callbacks2.CallbackDispatcher;
import app.pay.config.UserPrefs;
import app.promo.PayDialog;
import app.promo.PayOrRewardDialog;
import app.promo.RateUsDialog;
import app.promo.RemoveAdsDialog;
import app.promo.UnlockRewardDialog;
import app.prefs.PrivacyPrefs;
import app.util.FileUtils;
import app.vip.PayConfirmDialog;
import app.vip.PaymentFragment;
import app.vip.UserCenterStartFragment;
import common.WebViewFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The VIP center and an unpaid payment, the unlock gate and its dialogs, the ad places. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    /**
     * Product position shared by the remote pay config, the key in pay_manager_pref and the
     * extra_position expected on a purchase intent.
     */
    private static final String POSITION = "ad_reward_export_or_share_resume";

    /**
     * Fresh per test; the offline test stops it early so the VIP center's refresh fails to
     * connect.
     */
    private AccountServer server;
    private MainActivity main;
    /**
     * Incremented only by gate; JUnit builds a new instance per test method, so each test starts
     * from 0.
     */
    private int unlocked;
    private final BaseSmartActivity.UnlockCallback gate = () -> unlocked++;

    @Before
    public void setUp() throws Exception {
        server = com.lanbenia.jianli.TestSupport.startAccountServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Starts MainActivity lazily, so later calls in the same test reuse one activity and the main
     * field is set. It turns the pager to index 2 without animation, and idle lets that page build
     * its rows before anything clicks them.
     */
    private MainActivity settingsTab() {
        if (main == null) {
            main = start(MainActivity.class);
            main.binding.viewPager.setCurrentItem(2, false);
            idle();
        }
        return main;
    }

    private SmartFragmentActivity openFromSettings(int title) {
        // Java evaluates settingsTab() before main.getString, so main is already non-null here
        // even on the first call.
        clickRow(settingsTab(), main.getString(title));
        return startNext(SmartFragmentActivity.class);
    }

    /**
     * The extras give the preview a template object with an id, a script defining data, and a
     * resume name, enough for it to open without any stored resume.
     */
    private JianliPreviewActivity openPreview() {
        Intent intent = new Intent(app(), JianliPreviewActivity.class)
                .putExtra("extra_template", "{\"id\":\"t1\"}")
                .putExtra("extra_data", "var data = {};")
                .putExtra("extra_jianli_name", "我的简历");
        return start(JianliPreviewActivity.class, intent);
    }

    /** The test's own paid state, as UserPrefs.isVipValid reads it: 30 days left. */
    private static void makeVip() {
        // Server time and elapsed realtime are written together with the expiry, so validity is
        // measured from the current moment.
        UserPrefs.writeLong(app(), "key_server_time", System.currentTimeMillis());
        UserPrefs.writeLong(app(), "key_elapsed_realtime", SystemClock.elapsedRealtime());
        // 30 * 86400000L is 2,592,000,000 ms, which is past Integer.MAX_VALUE; the L suffix keeps
        // the product from overflowing as an int.
        UserPrefs.writeLong(app(), "key_expire_time", System.currentTimeMillis() + 30 * 86400000L);
    }

    /**
     * Reads the visibility of each row's iv_selected mark by adapter position.
     * findViewHolderForAdapterPosition gives null for rows not laid out, which is why the plan
     * test uses a tall screen qualifier.
     */
    private static List<Boolean> selectedPlans(RecyclerView list) {
        List<Boolean> selected = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            selected.add(list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_selected).isShown());
        }
        return selected;
    }

    private static String viewText(View root, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The purchase the app launched (the VIP center in mode 2 for this position), answered as cancelled. */
    private static void purchaseCancelled(Activity host, String position) {
        // Consumes the launch, so a later nextStartedIntent in the same test sees only what came
        // after it.
        Intent purchase = nextStartedIntent();
        assertNotNull("the purchase was launched", purchase);
        assertEquals(PaymentFragment.class.getName(), purchase.getStringExtra("extra_fragment_class_name"));
        assertEquals(2, purchase.getIntExtra("extra_mode", 0));
        assertEquals(position, purchase.getStringExtra("extra_position"));
        // Delivers RESULT_CANCELED with no data to the host's result handling, and idle runs
        // whatever UI work that triggers.
        shadowOf(host).receiveResult(purchase, Activity.RESULT_CANCELED, null);
        idle();
    }

    private static boolean showing(DialogFragment dialog) {
        // A dialog that was never created or has been released counts as not showing.
        return dialog.getDialog() != null && dialog.getDialog().isShowing();
    }

    /**
     * The h1000dp qualifier makes the screen tall enough for every plan row to be laid out, so
     * selectedPlans finds a holder for each position.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void theVipCenterListsThePlansOneSelectedAtATime() {
        SmartFragmentActivity vip = openFromSettings(R.string.smartapp_default_style_settings_vip_center);
        RecyclerView list = vip.findViewById(R.id.vip_list);
        String shown = texts(list);
        assertTrue(shown, shown.contains("月度会员") && shown.contains("年度会员") && shown.contains("永久会员") && shown.contains("¥68"));
        // The middle of the three plans starts selected; clicking another moves the single mark
        // rather than adding one.
        assertEquals(Arrays.asList(false, true, false), selectedPlans(list));
        clickRow(vip, "月度会员");
        assertEquals(Arrays.asList(true, false, false), selectedPlans(list));
        // With nobody logged in, the account line shows the empty-phone text and neither the
        // expiry nor the contact entry appears.
        assertEquals(vip.getString(R.string.smartapp_default_style_vip_center_phone_number_empty), text(vip, R.id.login_account));
        assertFalse(shows(vip, R.id.vip_date));
        assertFalse(shows(vip, R.id.contact_us));

        click(vip, R.id.vip_contract);
        Intent contract = nextStartedIntent();
        assertEquals(WebViewFragment.class.getName(), contract.getStringExtra("extra_fragment_class_name"));
        // The contract opens a WebViewFragment that carries the asset's HTML itself as extra_data,
        // not a path.
        assertEquals(FileUtils.readAssetText(app(), "smartapp/smartapp_common_vip_contract.html"), contract.getStringExtra("extra_data"));

        click(vip, R.id.avatar);
        Intent userCenter = nextStartedIntent();
        assertEquals(UserCenterStartFragment.class.getName(), userCenter.getStringExtra("extra_fragment_class_name"));
        // Mode 1 here, whereas pay before login opens the same fragment in mode 2.
        assertEquals(1, userCenter.getIntExtra("extra_mode", 0));
    }

    @Test
    public void aVipOfflineSeesTheExpiryAndTheContact() {
        // Login, phone and paid state are all written locally, so only the server refresh is
        // missing.
        UserPrefs.setLoggedIn(app(), true);
        UserPrefs.writeString(app(), "key_phone_number", PHONE);
        makeVip();
        // With the server down, the refresh shows the connect-failed alert while the screen still
        // fills from the stored values.
        server.stop();
        SmartFragmentActivity vip = openFromSettings(R.string.smartapp_default_style_settings_vip_center);
        waitForAnswer(vip);

        assertEquals(vip.getString(R.string.smartapp_default_style_network_error_connect_failed), alertMessage());
        assertEquals(vip.getString(R.string.smartapp_default_style_vip_center_phone_number, PHONE), text(vip, R.id.login_account));
        // Formats the stored expiry the same way the screen does, so the two strings can be
        // compared.
        String expiry = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date(UserPrefs.getExpireTime(app())));
        assertEquals(vip.getString(R.string.smartapp_default_style_vip_center_vip_date, expiry), text(vip, R.id.vip_date));

        click(vip, R.id.contact_us);
        String contact = alertMessage();
        // The contact alert is built from the route config's phone and email.
        assertTrue(contact, contact.contains(ActivityRoutes.config.contactPhone) && contact.contains(ActivityRoutes.config.contactEmail));
    }

    @Test
    public void anUnpaidAlipayPaymentLogsInFirstAndUnlocksNothing() throws Exception {
        // Registers only; nobody is logged in, so pay must first route through login.
        registerAccount(server, PHONE, PASSWORD);
        SmartFragmentActivity vip = openFromSettings(R.string.smartapp_default_style_settings_vip_center);
        click(vip, R.id.btn_pay);

        Intent loginIntent = nextStartedIntent();
        assertEquals(UserCenterStartFragment.class.getName(), loginIntent.getStringExtra("extra_fragment_class_name"));
        assertEquals(2, loginIntent.getIntExtra("extra_mode", 0));
        // The test starts the login intent itself, logs in, and waits for it to finish before
        // handing its result back.
        SmartFragmentActivity login = start(SmartFragmentActivity.class, loginIntent);
        logIn(login, PHONE, PASSWORD);
        waitUntil("the login returns", login::isFinishing);
        // Passing the login's result code and intent back to the VIP center is what resumes the
        // pay flow and opens the confirm dialog unprompted.
        shadowOf(vip).receiveResult(loginIntent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        idle();

        assertEquals(vip.getString(R.string.smartapp_default_style_vip_center_phone_number, PHONE), text(vip, R.id.login_account));
        PayConfirmDialog confirm = shownDialog(vip, PayConfirmDialog.class);
        assertNotNull("the pay confirm dialog", confirm);
        View dialog = confirm.requireView();
        // The message carries the selected plan's price in double form, 68.0, matching the listed
        // 68.
        assertEquals(vip.getString(R.string.smartapp_default_style_vip_center_pay_confirm_dialog_message, "68.0"), viewText(dialog, R.id.message));
        assertTrue(((Checkable) dialog.findViewById(R.id.cb_alipay)).isChecked());
        // The default pay config does not enable WeChat pay, so only Alipay is offered and
        // checked.
        assertFalse("no WeChat pay without support", dialog.findViewById(R.id.wechat_pay).isShown());

        click(dialog.findViewById(R.id.btn_yes));
        waitForAnswer(vip);
        assertNotNull("Alipay's unpaid answer is shown", alertMessage());
        // The unpaid answer leaves the expiry at 0, so the VIP check fails and no date is shown.
        assertEquals(0, UserPrefs.getExpireTime(app()));
        assertFalse(UserPrefs.isVipValid(app()));
        assertFalse(shows(vip, R.id.vip_date));
    }

    @Test
    public void aRebuiltVipCenterClosesThePayDialog() throws Exception {
        registerAccount(server, PHONE, PASSWORD);
        // The login goes through the user center first, so the VIP center later opens logged in
        // and pay goes straight to the confirm dialog.
        logIn(openFromSettings(R.string.smartapp_default_style_settings_user_center), PHONE, PASSWORD);
        waitUntil("logged in", () -> UserPrefs.isLoggedIn(app()));
        clickRow(settingsTab(), main.getString(R.string.smartapp_default_style_settings_vip_center));
        // Built through an ActivityController rather than start, so the test can recreate the same
        // activity.
        ActivityController<SmartFragmentActivity> vip = Robolectric.buildActivity(SmartFragmentActivity.class, nextStartedIntent()).setup();
        // Waits for the center's status refresh to answer before pressing pay.
        waitForAnswer(vip.get());
        click(vip.get(), R.id.btn_pay);
        assertNotNull(shownDialog(vip.get(), PayConfirmDialog.class));

        vip.recreate(); // as on a rotation
        idle();
        // After recreation the confirm dialog is not restored; pressing pay again must build a new
        // one.
        assertNull(shownDialog(vip.get(), PayConfirmDialog.class));
        click(vip.get(), R.id.btn_pay);
        assertNotNull("a new one shows", shownDialog(vip.get(), PayConfirmDialog.class));
    }

    @Test
    public void aWeChatPaymentLeftUnpaidFindsNoNewExpiry() throws Exception {
        // Lists the product for the shared position and turns WeChat pay on, which also makes
        // WeChat the default choice.
        remoteConfig("pay_config", "{\"product_list\":[{\"position\":\"ad_reward_export_or_share_resume\"}],\"support_wechat_pay\":true}");
        registerAccount(server, PHONE, PASSWORD);
        SmartFragmentActivity login = openFromSettings(R.string.smartapp_default_style_settings_user_center);
        // Switches the user center to its phone login form before the credentials are entered.
        click(login, R.id.phone_login);
        logIn(login, PHONE, PASSWORD);
        waitUntil("logged in", () -> UserPrefs.isLoggedIn(app()));

        SmartFragmentActivity vip = openFromSettings(R.string.smartapp_default_style_settings_vip_center);
        waitForAnswer(vip);
        click(vip, R.id.btn_pay);
        View dialog = shownDialog(vip, PayConfirmDialog.class).requireView();
        assertTrue(dialog.findViewById(R.id.wechat_pay).isShown());
        assertTrue("WeChat pay is offered first", ((Checkable) dialog.findViewById(R.id.cb_wechat_pay)).isChecked());
        click(dialog.findViewById(R.id.btn_yes));
        waitForAnswer(vip);

        // WeChat reports the payment's end to its entry activity; the VIP center then asks for the expiry.
        PayResp resp = new PayResp();
        // The user-cancel code tells the entry activity that the payment ended without success.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // setup runs the entry activity's creation with the answer intent, which passes the result
        // on to the VIP center.
        org.robolectric.Robolectric.buildActivity(WXPayEntryActivity.class, UserCenterTest.weChatAnswer(WXPayEntryActivity.class, resp)).setup();
        idle();
        // The loading dialog shows that the VIP center started asking the server for the new
        // expiry.
        assertNotNull("the status poll runs", shownDialog(vip, app.promo.LoadingDialog.class));
        waitForAnswer(vip);
        // The server reports no payment, so the expiry stays 0 and no date appears.
        assertEquals(0, UserPrefs.getExpireTime(app()));
        assertFalse(shows(vip, R.id.vip_date));
    }

    @Test
    public void theUnlockGatePaths() {
        JianliPreviewActivity preview = openPreview();

        // With the default config the product is on sale and nothing is bought, so the gate shows
        // the pay dialog and grants nothing.
        preview.requestUnlock(POSITION, gate);
        idle();
        assertNotNull("unpaid with the product on sale: the pay dialog", shownDialog(preview, PayDialog.class));
        assertEquals(0, unlocked);

        // An empty product list leaves nothing to sell, and with no reward ad either, the gate
        // grants at once.
        remoteConfig("pay_config", "{\"product_list\":[]}");
        preview.requestUnlock(POSITION, gate);
        assertEquals("no product and no reward ad: unlocked", 1, unlocked);
        // Clearing the remote_config file returns the pay config to its default before the next
        // path.
        app().getSharedPreferences("remote_config", 0).edit().clear().commit();

        // A true flag under the position in pay_manager_pref marks the product as already bought.
        app().getSharedPreferences("pay_manager_pref", 0).edit().putBoolean(POSITION, true).commit();
        preview.requestUnlock(POSITION, gate);
        assertEquals("bought once: unlocked", 2, unlocked);
        app().getSharedPreferences("pay_manager_pref", 0).edit().clear().commit();

        // With ads turned off the gate grants without asking; ads are turned back on before the
        // VIP path.
        PrivacyPrefs.putBoolean(app(), "ads_enabled", false);
        preview.requestUnlock(POSITION, gate);
        assertEquals("ads off: unlocked", 3, unlocked);
        PrivacyPrefs.putBoolean(app(), "ads_enabled", true);

        makeVip();
        preview.requestUnlock(POSITION, gate);
        // The VIP path comes last because makeVip is never undone in this test.
        assertEquals("a valid VIP: unlocked at once", 4, unlocked);
    }

    @Test
    public void thePayDialogFromShareAndExportUnlocksNothingUnpaid() {
        JianliPreviewActivity preview = openPreview();
        click(preview, R.id.share);
        PayDialog pay = shownDialog(preview, PayDialog.class);
        assertNotNull("share asks to pay", pay);
        View view = pay.requireView();
        assertEquals(preview.getString(R.string.smartapp_default_style_pay_title), viewText(view, R.id.title));
        assertEquals(preview.getString(R.string.smartapp_default_style_pay_btn_pay), viewText(view, R.id.btn_yes));
        // The banner container stays empty because no ad is loaded into it.
        assertEquals(0, ((ViewGroup) view.findViewById(R.id.banner_container)).getChildCount());
        // Declining closes the dialog and starts nothing, so there is no next intent.
        click(view.findViewById(R.id.btn_no));
        assertFalse(showing(pay));
        assertNull("nothing shared", nextStartedIntent());

        // btn_right is the export action, which goes through the same pay gate as share.
        click(preview, R.id.btn_right);
        pay = shownDialog(preview, PayDialog.class);
        assertNotNull("export asks to pay", pay);
        click(pay.requireView().findViewById(R.id.btn_yes));
        // Paying launches the VIP center in mode 2 for this position; a cancelled purchase leaves
        // the dialog open and exports nothing.
        purchaseCancelled(preview, POSITION);
        assertTrue("an unpaid purchase keeps the dialog", showing(pay));
        assertNull("nothing exported", nextStartedIntent());
    }

    @Test
    public void thePayOrRewardDialogUnlocksNothingWithoutPayOrAd() {
        JianliPreviewActivity preview = openPreview();
        // As the gate shows it when a reward ad exists (the ad stand-in never has one).
        PayOrRewardDialog dialog = new PayOrRewardDialog();
        // The position and result callback are set directly before show, as the gate would set
        // them.
        dialog.position = POSITION;
        dialog.resultCallback = new LifecycleCallbackHub(gate, 3);
        dialog.show(preview.getSupportFragmentManager(), "payOrRewardDialog");
        idle();
        View view = dialog.requireView();
        assertEquals(preview.getString(R.string.smartapp_default_style_pay_or_reward_title), viewText(view, R.id.title));
        assertEquals(preview.getString(R.string.smartapp_default_style_pay_or_reward_btn_reward), viewText(view, R.id.btn_reward));

        // Asking for the reward shows the loading view until the ad request ends.
        click(view.findViewById(R.id.btn_reward));
        assertTrue("waiting for the reward ad", view.findViewById(R.id.loading).isShown());
        // settle runs the pending work until the ad request ends without an ad, after which pay
        // can be tried.
        settle();
        click(view.findViewById(R.id.btn_pay));
        purchaseCancelled(preview, POSITION);
        // Neither a missing ad nor a cancelled purchase reaches the gate.
        assertEquals(0, unlocked);
    }

    @Test
    public void theRewardUnlockDialogUnlocksNothingWithoutAnAd() {
        JianliPreviewActivity preview = openPreview();
        // As the gate shows it when no product is on sale but a reward ad exists.
        UnlockRewardDialog dialog = new UnlockRewardDialog();
        // As with the pay-or-reward dialog, the fields are set directly before show.
        dialog.positionName = POSITION;
        dialog.unlockListener = new CallbackDispatcher(gate, 4);
        dialog.show(preview.getSupportFragmentManager(), "unlockDialog");
        idle();
        View view = dialog.requireView();
        assertEquals(preview.getString(R.string.smartapp_default_style_unlock_title), viewText(view, R.id.title));
        assertEquals(preview.getString(R.string.smartapp_default_style_unlock_btn_watch_ad), viewText(view, R.id.btn_yes));

        click(view.findViewById(R.id.btn_yes));
        assertTrue("waiting for the reward ad", view.findViewById(R.id.loading).isShown());
        settle();
        // After the ad wait ends without an ad, declining closes the dialog without reaching the
        // gate.
        click(view.findViewById(R.id.btn_no));
        assertFalse(showing(dialog));
        assertEquals(0, unlocked);
    }

    @Test
    public void removeAdsFromSettingsBuysThroughTheVipCenter() {
        MainActivity settings = settingsTab();
        String title = settings.getString(R.string.smartapp_default_style_settings_remove_ads);
        clickRow(settings, title);
        RemoveAdsDialog dialog = shownDialog(settings, RemoveAdsDialog.class);
        assertNotNull(dialog);
        View view = dialog.requireView();
        assertEquals(settings.getString(R.string.smartapp_default_style_remove_ads_message), viewText(view, R.id.message));

        click(view.findViewById(R.id.btn_yes));
        // Remove-ads buys through the VIP center with its own position, remove_ads, not the share
        // or export one.
        purchaseCancelled(settings, "remove_ads");
        assertTrue("unpaid: the dialog stays", showing(dialog));
        click(view.findViewById(R.id.btn_no));
        assertFalse(showing(dialog));
        // Nothing was bought, so the remove-ads row is still in the settings list.
        assertNotNull("the entry stays", findText(settings.getWindow().getDecorView(), title));
    }

    /**
     * Walks the view tree depth first and keeps every view with the ads_container id, since
     * findViewById would return only the first match across the pages.
     */
    private static void collectAdContainers(View view, List<ViewGroup> found) {
        if (view.getId() == R.id.ads_container) found.add((ViewGroup) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectAdContainers(((ViewGroup) view).getChildAt(i), found);
        }
    }

    @Test
    public void adPlacesShowNothingAndBackLeavesPastTheExitPopup() {
        MainActivity home = start(MainActivity.class);
        List<ViewGroup> banners = new ArrayList<>();
        collectAdContainers(home.getWindow().getDecorView(), banners);
        // The main pages are expected to hold at least one banner place, and every one of them
        // must be empty.
        assertFalse("the main pages have banner places", banners.isEmpty());
        for (ViewGroup banner : banners) assertEquals(0, banner.getChildCount());

        // Back shows no rate-us or exit popup and finishes the activity directly.
        home.onBackPressed();
        idle();
        assertNull(shownDialog(home, RateUsDialog.class));
        assertTrue("no exit popup: back leaves", home.isFinishing());
    }
}
