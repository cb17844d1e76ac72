/*
 * Gives the tests one way to drive the app. Time moves through idle, settle, waitUntil and pause,
 * and screens open through start, startNext and openMainScreen. Views are found by their visible
 * text and clicked. Stored data is seeded directly in the app's preferences and key-value store,
 * in the form the app writes itself. Results, dialogs, toasts and web pages are read back through
 * Robolectric's shadows. Nothing is kept between calls.
 */
package com.lanbenia.jianli;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.account.AccountServer;
import app.account.LoginHelper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Helpers the tests share: run the main looper, start activities as the app starts them, find and click views. */
public final class TestSupport {
    private TestSupport() {}

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        // Only tasks already due run; delayed posts stay queued until settle, waitUntil or pause
        // moves the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper 2 s ahead while background threads (DialogTask, Glide, OkHttp) get real time. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            sleep(20);
        }
    }

    /** Idles the main looper until the condition holds (background work included), failing after 10 s. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // Up to 500 rounds: 25 s of looper time and about 10 s of real sleep. The condition is
        // checked after each idle, so one that already holds returns after the first 50 ms step.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // The interrupt becomes an unchecked exception that fails the test.
            throw new RuntimeException(e);
        }
    }

    /** Creates, starts and resumes the intent's activity. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        // idle runs what the activity posted while starting.
        idle();
        return activity;
    }

    public static <T extends Activity> T start(Class<T> cls) {
        // Builds an explicit intent with no extras; screens that need extras take the other
        // overload.
        return start(cls, new Intent(app(), cls));
    }

    /** The next activity the app started (as the app's own intent asked), or null. */
    public static Intent nextStartedIntent() {
        // Each call removes the intent it returns, so a second call yields the next intent or
        // null.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Starts the activity the app asked for last, with the app's own intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startNext(Class<T> expected) {
        Intent intent = nextStartedIntent();
        assertNotNull("no activity was started", intent);
        // Only the class name is compared; the intent's extras reach the new activity unchanged.
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return start(expected, intent);
    }

    /** Clicks the view and runs the main looper. */
    public static void click(View view) {
        assertNotNull("nothing to click", view);
        // performClick calls the listener at once, and idle then runs what the listener posted.
        view.performClick();
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The visible view under root whose text is exactly the text, or null. */
    public static View findText(View root, CharSequence text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        // The match is by equality, not containment: "Save" does not match "Save all". The first
        // match in depth-first child order wins.
        if (root instanceof TextView && text.toString().equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Every visible text under root, joined by " | ". */
    public static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        // Every text is followed by the separator, so the result ends in " | "; toast strips it.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }

    /** The latest dialog shown (alert or DialogFragment), or null. */
    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The shown DialogFragment of this type among the activity's fragments and their children, or null. */
    public static <T extends DialogFragment> T shownDialog(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends DialogFragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            // A dialog fragment that is added but not showing is passed over, and the search goes
            // on into its children.
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return type.cast(f);
            }
            // getChildFragmentManager throws on a fragment that is not attached, hence the isAdded
            // check.
            if (f.isAdded()) {
                T child = find(f.getChildFragmentManager(), type);
                if (child != null) return child;
            }
        }
        return null;
    }

    /** Starts the local account server stand-in and points the app's account API at it. */
    public static AccountServer startAccountServer() throws Exception {
        AccountServer server = new AccountServer();
        server.start(0);
        // The property is set before any screen starts, so screens started afterwards see this
        // server's base URL.
        System.setProperty(LoginHelper.BASE_URL_PROPERTY, server.baseUrl());
        return server;
    }

    /** Starts the app from its launcher with the consent already given; returns the main screen it opens. */
    public static com.lanbenia.jianli.ui.activity.MainActivity openMainScreen() {
        // The consent flag is written before IndexActivity is built, so that activity finds it
        // already stored.
        app.prefs.PrivacyPrefs.putBoolean(app(), "privacy_policy_approved", true);
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Robolectric.buildActivity(IndexActivity.class, intent).setup();
        // settle lets the launcher's delayed work run, such as starting the next screen; startNext
        // then fails if that screen is not MainActivity.
        settle();
        return startNext(com.lanbenia.jianli.ui.activity.MainActivity.class);
    }

    /** The HTML the activity's WebView was given to show (WebView renders nothing here). */
    public static String shownHtml(Activity activity) {
        android.webkit.WebView web = findWebView(activity.getWindow().getDecorView());
        assertNotNull("no web page shown", web);
        // The shadow keeps the last data passed to loadDataWithBaseURL; pages loaded by URL are
        // not seen here.
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    private static android.webkit.WebView findWebView(View v) {
        // Unlike findText, this search also enters hidden views.
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView found = findWebView(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    // --- added for the editor tests (EditorTest, EditorRulesTest) ---

    /** Clicks the nearest clickable ancestor of the visible text under root (a list row, a sheet choice). */
    public static void clickRow(View root, CharSequence text) {
        View v = findText(root, text);
        assertNotNull("no row " + text + " in: " + texts(root), v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    /** The first EditText in the row of the visible label under root. */
    public static android.widget.EditText inputOf(View root, CharSequence label) {
        View v = findText(root, label);
        assertNotNull("no field " + label + " in: " + texts(root), v);
        // Each level up searches its whole subtree, so the closest enclosing group that holds an
        // EditText decides. In a row of a label and an input, that is the row itself.
        while (v.getParent() instanceof ViewGroup) {
            v = (View) v.getParent();
            android.widget.EditText input = firstEditText(v);
            if (input != null) return input;
        }
        fail("no input next to " + label);
        // fail throws, so this return only satisfies the compiler.
        return null;
    }

    private static android.widget.EditText firstEditText(View v) {
        if (v instanceof android.widget.EditText) return (android.widget.EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.EditText e = firstEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /** Clicks the clickable row (a preference, a list item) that holds the visible text. */
    public static void clickRow(Activity activity, CharSequence text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no row " + text, view);
        while (!view.isClickable()) view = (View) view.getParent();
        click(view);
    }

    /** The message of the latest dialog if it is still showing, else null. */
    public static String alertMessage() {
        Dialog dialog = latestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        // In platform alert dialogs the message lives under android.R.id.message; a dialog without
        // that view yields null.
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Stores a remote config value as the update check would (the "remote_config" store). */
    public static void remoteConfig(String key, String json) {
        // commit writes at once, so the value is there before the next step reads it; 0 is
        // MODE_PRIVATE.
        app().getSharedPreferences("remote_config", 0).edit().putString(key, json).commit();
    }

    /**
     * Stores a resume as the editor's save leaves it (its sections under its key, its id at the end of
     * KEY_JIANLI_ID_LIST, the sections as the last saved) and returns the stored sections' JSON.
     */
    public static String saveResume(String uuid, String name, String job, String userName, String phone, String image) {
        com.lanbenia.jianli.data.model.JianliBaseInfo base = new com.lanbenia.jianli.data.model.JianliBaseInfo();
        base.setUserName(userName);
        // Gender, age and work state are fixed sample values; only the arguments vary between
        // calls.
        base.setGender("男");
        base.setAge("25");
        base.setPhoneNum(phone);
        base.setWorkState("在职");
        base.setUserImg(image);
        // Three sections, in this order: the base info, the resume name and the job intention.
        java.util.List<com.lanbenia.jianli.data.model.JianliPreview> sections = java.util.Arrays.asList(
                new com.lanbenia.jianli.data.model.JianliPreview(base),
                new com.lanbenia.jianli.data.model.JianliPreview(name, com.lanbenia.jianli.data.model.JianliPreview.Type.RESUME_NAME),
                new com.lanbenia.jianli.data.model.JianliPreview(job, com.lanbenia.jianli.data.model.JianliPreview.Type.INTENTION));
        String json = app.core.AppServices.getGson().toJson(sections);
        com.blankj.utilcode.util.SPUtils store = app.core.AppServices.keyValueStore();
        store.put(app.core.AppServices.jianliDataKey(uuid), json);
        store.put("KEY_LAST_SAVE_JIANLI_DATA", json);
        java.util.List<String> ids = storedResumeIds();
        // The id is appended even if it is already present, so saving one uuid twice lists it
        // twice.
        ids.add(uuid);
        store.put("KEY_JIANLI_ID_LIST", app.core.AppServices.getGson().toJson(ids));
        return json;
    }

    /** The ids in KEY_JIANLI_ID_LIST, in order. */
    public static java.util.List<String> storedResumeIds() {
        // A missing list reads as "[]", giving an empty list that saveResume can still append to.
        return app.core.AppServices.getGson().fromJson(app.core.AppServices.keyValueStore().getString("KEY_JIANLI_ID_LIST", "[]"),
                new com.google.gson.reflect.TypeToken<java.util.List<String>>() {}.getType());
    }

    /** Hands the closed child's result to the parent that launched it for a result, as the system would. */
    public static void returnResult(Activity child, Activity parent) {
        // A child that is still open fails the test before any result is passed.
        if (!child.isFinishing()) fail(child.getClass().getSimpleName() + " did not close");
        org.robolectric.shadows.ShadowActivity closed = shadowOf(child);
        // The child's own intent lets the parent's shadow match the request it was started with,
        // so onActivityResult sees the right request code.
        shadowOf(parent).receiveResult(child.getIntent(), closed.getResultCode(), closed.getResultIntent());
        idle();
    }

    /** Waits out the app's 500 ms double-click guard (it reads the real clock), running the main looper. */
    public static void pause() {
        // 550 ms of real time clears the 500 ms window; the looper then moves 600 ms, so anything
        // posted meanwhile runs.
        sleep(550);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The text of the latest toast, or null. */
    public static String toast() {
        android.widget.Toast latest = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (latest == null) return null;
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        // utilcode's ToastUtils writes its text into the toast's own view
        if ((text == null || text.isEmpty()) && latest.getView() != null) text = texts(latest.getView()).replaceAll(" \\| $", "");
        return text;
    }
}
