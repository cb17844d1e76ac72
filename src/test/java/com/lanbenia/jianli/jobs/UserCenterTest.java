/*
 * Tests the user center pages against a local account server started before and stopped after each
 * test: which page opens for a guest, with WeChat enabled or when logged in, then the phone check,
 * registration, password and SMS log in, password reset, WeChat log in, log out and account
 * deletion. openFromSettings builds one MainActivity per test, turns to the settings page and
 * clicks the user center row, returning the newly started SmartFragmentActivity on every call.
 * Accounts needed up front are made through the app's own AccountApi so the server holds them, and
 * the local login record is then cleared. Server calls are asynchronous, so steps wait for the
 * loading dialog to close or for a target view to show before asserting.
 */
package com.lanbenia.jianli.jobs;

import static com.lanbenia.jianli.TestSupport.alertMessage;
import static com.lanbenia.jianli.TestSupport.app;
import static com.lanbenia.jianli.TestSupport.click;
import static com.lanbenia.jianli.TestSupport.clickRow;
import static com.lanbenia.jianli.TestSupport.idle;
import static com.lanbenia.jianli.TestSupport.latestDialog;
import static com.lanbenia.jianli.TestSupport.remoteConfig;
import static com.lanbenia.jianli.TestSupport.shownDialog;
import static com.lanbenia.jianli.TestSupport.start;
import static com.lanbenia.jianli.TestSupport.startNext;
import static com.lanbenia.jianli.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.draveto.module.smartapp.base.SmartFragmentActivity;
import com.lanbenia.jianli.R;
import com.lanbenia.jianli.TestSupport;
import com.lanbenia.jianli.ui.activity.MainActivity;
import com.lanbenia.jianli.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import app.account.AccountApi;
import app.account.AccountServer;
import app.account.LoginHelper;
import app.pay.config.UserPrefs;
import app.promo.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user center against the account server stand-in: routing, phone step, log in, register, reset, WeChat, personal info. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    /**
     * Package-private so other tests in the package can reuse the same registered number and
     * password.
     */
    static final String PHONE = "13800138000";
    static final String PASSWORD = "secret1";
    private static final String NEW_PHONE = "13900139000";

    private AccountServer server;
    /**
     * Built on the first openFromSettings call of a test and reused, so every later user center
     * visit starts from the same settings page.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = com.lanbenia.jianli.TestSupport.startAccountServer();
    }

    @After
    public void tearDown() {
        // Stops the server after every test, pass or fail.
        server.stop();
    }

    /** The user center as the settings tab's entry opens it. */
    private SmartFragmentActivity openUserCenter() {
        return openFromSettings(R.string.smartapp_default_style_settings_user_center);
    }

    private SmartFragmentActivity openFromSettings(int title) {
        if (main == null) {
            main = start(MainActivity.class);
            // Page index 2 is settings; idle lets its rows be created before clickRow searches
            // them.
            main.binding.viewPager.setCurrentItem(2, false);
            idle();
        }
        // The settings row is found by its title text.
        clickRow(main, main.getString(title));
        return startNext(SmartFragmentActivity.class);
    }

    static boolean shows(Activity activity, int id) {
        View view = activity.findViewById(id);
        // isShown also needs every ancestor to be visible, so a view on a hidden page counts as
        // not shown.
        return view != null && view.isShown();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void enter(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits until the account server answered (the loading dialog is gone). */
    static void waitForAnswer(FragmentActivity activity) {
        // Takes the loading dialog as the sign of a request in flight, so its absence is read as
        // the answer having arrived.
        waitUntil("the account server's answer", () -> shownDialog(activity, LoadingDialog.class) == null);
    }

    static void pressOk() {
        // The newest dialog must be an AlertDialog; the cast fails otherwise.
        click(((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** An account made through the app's own account API, as on another device; nobody is logged in here. */
    static void registerAccount(AccountServer server, String phone, String password) throws Exception {
        AccountApi api = LoginHelper.createAccountApi(app());
        String pkg = app().getPackageName();
        // A register code is requested first so the server has one for the number, which lastCode
        // then reads back.
        api.sendRegisterCode(pkg, phone).execute();
        // The trailing four arguments are passed empty; only a successful response lets the setup
        // go on.
        assertTrue(api.register(pkg, phone, password, server.lastCode(phone), "", "", "", "").execute().body().isSuccess());
        // Clearing user_info_pref drops any login record the register call left, so the test
        // itself starts logged out.
        app().getSharedPreferences("user_info_pref", 0).edit().clear().commit();
    }

    /** The phone step with a registered number. */
    static void toLoginPage(FragmentActivity userCenter, String phone) {
        enter(userCenter, R.id.edit_text_phone, phone);
        click(userCenter, R.id.btn_next);
        // A registered number leads to the login page, recognised by its login button.
        waitUntil("the login page", () -> shows(userCenter, R.id.btn_login));
    }

    /** The phone step, then log in with the password. */
    static void logIn(FragmentActivity userCenter, String phone, String password) {
        toLoginPage(userCenter, phone);
        enter(userCenter, R.id.edit_text_password, password);
        // Only taps log in; callers wait for the outcome they expect.
        click(userCenter, R.id.btn_login);
    }

    private static void assertCountingDown(Activity activity) {
        assertFalse(activity.findViewById(R.id.btn_get_sms).isEnabled());
        // After a code is sent the SMS button is disabled and its label counts down as digits
        // followed by 秒后重新获取.
        assertTrue(text(activity, R.id.btn_get_sms), text(activity, R.id.btn_get_sms).matches("\\d+秒后重新获取"));
    }

    @Test
    public void theUserCenterRoutesByLoginAndWeChatSupport() {
        // With the default config and nobody logged in, the first page is the phone step.
        assertTrue("the phone step", shows(openUserCenter(), R.id.btn_next));

        remoteConfig("pay_config", "{\"support_wechat_pay\":true}");
        // support_wechat_pay set to true in the pay config makes the guest page offer WeChat
        // login.
        assertTrue("WeChat login", shows(openUserCenter(), R.id.btn_wechat_login));

        UserPrefs.setLoggedIn(app(), true);
        // A logged-in flag sends the user center straight to personal info, which has the log out
        // button.
        assertTrue("personal info", shows(openUserCenter(), R.id.btn_logout));
    }

    @Test
    public void thePhoneStepChecksTheNumberThenGoesToLogInOrRegister() throws Exception {
        registerAccount(server, PHONE, PASSWORD);
        SmartFragmentActivity uc = openUserCenter();

        // A five-digit number fails the local check: an alert shows and the phone step stays.
        enter(uc, R.id.edit_text_phone, "12345");
        click(uc, R.id.btn_next);
        assertEquals(uc.getString(R.string.smartapp_default_style_user_center_error_phone_number), alertMessage());
        assertTrue(shows(uc, R.id.btn_next));

        // An unregistered number goes to the register page with the number carried over.
        enter(uc, R.id.edit_text_phone, NEW_PHONE);
        click(uc, R.id.btn_next);
        waitUntil("the register page", () -> shows(uc, R.id.btn_register));
        assertEquals(NEW_PHONE, text(uc, R.id.edit_text_phone));

        // Back returns from register to the phone step.
        uc.getOnBackPressedDispatcher().onBackPressed();
        idle();
        toLoginPage(uc, PHONE);
        assertEquals(PHONE, text(uc, R.id.edit_text_phone));
        // A registered account with a password gets the password field, not the code row.
        assertTrue("a number with a password logs in by password", shows(uc, R.id.edit_text_password));
        assertFalse(shows(uc, R.id.verify_code));
    }

    @Test
    public void registerNeedsConsentPasswordAndTheRightCode() {
        SmartFragmentActivity uc = openUserCenter();
        enter(uc, R.id.edit_text_phone, NEW_PHONE);
        click(uc, R.id.btn_next);
        waitUntil("the register page", () -> shows(uc, R.id.btn_register));

        // The checks run in a fixed order, consent, then password, then code, each stopping the
        // register tap before the next is looked at.
        click(uc, R.id.btn_register);
        assertEquals(uc.getString(R.string.smartapp_default_style_user_center_register_error_not_agree), alertMessage());
        click(uc, R.id.check_privacy);
        click(uc, R.id.btn_register);
        assertEquals(uc.getString(R.string.smartapp_default_style_user_center_register_error_empty_password), alertMessage());
        enter(uc, R.id.edit_text_password, PASSWORD);
        click(uc, R.id.btn_register);
        assertEquals(uc.getString(R.string.smartapp_default_style_user_center_register_error_empty_verify_code), alertMessage());

        click(uc, R.id.btn_get_sms);
        waitForAnswer(uc);
        // The code was issued by the server for this number, so it can be entered below.
        assertNotNull("the stand-in issued a code", server.lastCode(NEW_PHONE));
        assertCountingDown(uc);

        // A wrong code is refused by the server and nobody is logged in.
        enter(uc, R.id.et_sms_code, "wrong");
        click(uc, R.id.btn_register);
        waitForAnswer(uc);
        assertTrue("a wrong code keeps the register page", shows(uc, R.id.btn_register));
        assertFalse(UserPrefs.isLoggedIn(app()));

        // The code the server issued completes registration and logs in.
        enter(uc, R.id.et_sms_code, server.lastCode(NEW_PHONE));
        click(uc, R.id.btn_register);
        waitUntil("personal info", () -> shows(uc, R.id.btn_logout));
        assertTrue(UserPrefs.isLoggedIn(app()));
        assertEquals(NEW_PHONE, text(uc, R.id.phone_number));
    }

    @Test
    public void logInByPasswordShowsThePersonalInfo() throws Exception {
        registerAccount(server, PHONE, PASSWORD);
        SmartFragmentActivity uc = openUserCenter();
        logIn(uc, PHONE, PASSWORD);
        waitUntil("personal info", () -> shows(uc, R.id.btn_logout));

        assertTrue(UserPrefs.isLoggedIn(app()));
        assertEquals(PHONE, text(uc, R.id.phone_number));
        // The creation date shows as yyyy/MM/dd in the default locale; the account was made during
        // this test, so it is today's date.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date()), text(uc, R.id.create_timestamp));
        assertNotNull("the default avatar", ((ImageView) uc.findViewById(R.id.avatar)).getDrawable());
        // A phone login hides the WeChat nickname row.
        assertFalse(shows(uc, R.id.wechat_nickname_container));
    }

    @Test
    public void aWrongPasswordTurnsToTheSmsCodeWhichLogsIn() throws Exception {
        registerAccount(server, PHONE, PASSWORD);
        SmartFragmentActivity uc = openUserCenter();
        logIn(uc, PHONE, "not-it");
        waitForAnswer(uc);
        // A failed password login shows this toast and turns the page to SMS code log in.
        assertEquals("密码或验证码错误，请用短信验证码登录", TestSupport.toast());
        assertTrue("the code row replaces the password", shows(uc, R.id.verify_code));
        assertFalse(shows(uc, R.id.edit_text_password));
        assertFalse(UserPrefs.isLoggedIn(app()));

        click(uc, R.id.btn_get_sms);
        waitForAnswer(uc);
        assertCountingDown(uc);

        // Picks a code that differs from the issued one: 111111 if the server issued 000000,
        // otherwise 000000.
        enter(uc, R.id.et_sms_code, "000000".equals(server.lastCode(PHONE)) ? "111111" : "000000");
        click(uc, R.id.btn_login);
        waitForAnswer(uc);
        assertFalse("a wrong code logs nobody in", UserPrefs.isLoggedIn(app()));

        // The code the server really issued logs in.
        enter(uc, R.id.et_sms_code, server.lastCode(PHONE));
        click(uc, R.id.btn_login);
        waitUntil("personal info", () -> shows(uc, R.id.btn_logout));
        assertTrue(UserPrefs.isLoggedIn(app()));
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() throws Exception {
        registerAccount(server, PHONE, PASSWORD);
        SmartFragmentActivity uc = openUserCenter();
        toLoginPage(uc, PHONE);
        click(uc, R.id.forget_pwd);
        // The reset page opens with the phone number already filled in.
        assertTrue("the reset page", shows(uc, R.id.btn_reset_password));
        assertEquals(PHONE, text(uc, R.id.edit_text_phone));

        click(uc, R.id.btn_reset_password);
        // Reset checks the password, then the code, before calling the server.
        assertEquals(uc.getString(R.string.smartapp_default_style_user_center_register_error_empty_password), alertMessage());
        enter(uc, R.id.edit_text_password, "newpass2");
        click(uc, R.id.btn_reset_password);
        assertEquals(uc.getString(R.string.smartapp_default_style_user_center_register_error_empty_verify_code), alertMessage());

        click(uc, R.id.btn_get_sms);
        waitForAnswer(uc);
        assertCountingDown(uc);
        enter(uc, R.id.et_sms_code, server.lastCode(PHONE));
        click(uc, R.id.btn_reset_password);
        // A successful reset returns to the login page, where the new password must work.
        waitUntil("back on the login page", () -> shows(uc, R.id.btn_login));

        enter(uc, R.id.edit_text_password, "newpass2");
        click(uc, R.id.btn_login);
        waitUntil("personal info", () -> shows(uc, R.id.btn_logout));
    }

    /** The intent WeChat starts the app's entry activity with when it answers. */
    static Intent weChatAnswer(Class<? extends Activity> entry, BaseResp resp) {
        Bundle bundle = new Bundle();
        // The SendAuth response is written into the bundle in the form the entry activity reads
        // back.
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=wx_account_stand_in";
        int sdkVersion = 0x28000000;
        // Every value passed to the checksum call is also put as its own extra, so the content,
        // SDK version and package must stay equal in both places.
        return new Intent(app(), entry).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdkVersion, "com.tencent.mm"));
    }

    @Test
    public void weChatLoginTakesTheCodeTheEntryActivityPassesOn() {
        remoteConfig("pay_config", "{\"support_wechat_pay\":true}");
        SmartFragmentActivity uc = openUserCenter();
        click(uc, R.id.btn_wechat_login);
        // WeChat login first needs the privacy box ticked, as registration does.
        assertEquals(uc.getString(R.string.smartapp_default_style_user_center_register_error_not_agree), alertMessage());
        click(uc, R.id.check_privacy);
        click(uc, R.id.btn_wechat_login);
        // The wait covers the request; no WeChat app answers under the test, so the answer is
        // delivered by hand below.
        waitForAnswer(uc);

        // Without WeChat the request goes nowhere; WeChat's answer comes back through the entry activity.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        // Building the entry activity with this intent hands the code on; the activity finishes at
        // once afterwards.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(WXEntryActivity.class, resp)).setup().get();
        assertTrue(entry.isFinishing());
        waitUntil("personal info", () -> shows(uc, R.id.btn_logout));
        assertTrue(UserPrefs.isLoggedIn(app()));
        // A WeChat login shows the nickname row and hides the phone row.
        assertEquals("微信用户1", text(uc, R.id.wechat_nickname));
        assertFalse(shows(uc, R.id.phone_number_container));
    }

    @Test
    public void logOutSignsOutAndClosesTheUserCenter() throws Exception {
        registerAccount(server, PHONE, PASSWORD);
        SmartFragmentActivity uc = openUserCenter();
        logIn(uc, PHONE, PASSWORD);
        waitUntil("personal info", () -> shows(uc, R.id.btn_logout));

        click(uc, R.id.btn_logout);
        // Log out asks for confirmation first.
        assertEquals(uc.getString(R.string.smartapp_default_style_user_center_personal_info_dialog_logout_message), alertMessage());
        pressOk();
        // Confirming logs out and finishes the user center.
        waitUntil("the user center closes", uc::isFinishing);
        assertFalse(UserPrefs.isLoggedIn(app()));
        // main is reused, so this opens the user center again from the same settings page, now at
        // the phone step.
        assertTrue("the next visit starts at the phone step", shows(openUserCenter(), R.id.btn_next));
    }

    @Test
    public void deleteTheAccountRemovesItFromTheServer() throws Exception {
        registerAccount(server, PHONE, PASSWORD);
        SmartFragmentActivity uc = openUserCenter();
        logIn(uc, PHONE, PASSWORD);
        waitUntil("personal info", () -> shows(uc, R.id.btn_logout));

        click(uc, R.id.delete_user_container);
        // Deleting the account also asks for confirmation first.
        assertEquals(uc.getString(R.string.smartapp_default_style_user_center_personal_info_dialog_delete_message), alertMessage());
        pressOk();
        waitUntil("the user center closes", uc::isFinishing);
        assertFalse(UserPrefs.isLoggedIn(app()));

        SmartFragmentActivity again = openUserCenter();
        enter(again, R.id.edit_text_phone, PHONE);
        click(again, R.id.btn_next);
        // After deletion the server no longer knows the number, so the phone step leads to
        // register instead of log in.
        waitUntil("the number is new again: register", () -> shows(again, R.id.btn_register));
    }
}
