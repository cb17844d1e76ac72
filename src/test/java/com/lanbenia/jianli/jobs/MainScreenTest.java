/*
 * Drives MainActivity under Robolectric and checks its three tabs, what back does, and the three
 * buttons of the rate-us dialog. The rate state lives in the "rate_pref" preferences. exitsSoFar
 * seeds an exit count and a first-exit time before the activity is created. Back then either
 * finishes the activity or shows RateUsDialog. The tests then read the same preferences to see
 * what the exit or the dialog changed.
 */
package com.lanbenia.jianli.jobs;

import static com.lanbenia.jianli.TestSupport.app;
import static com.lanbenia.jianli.TestSupport.click;
import static com.lanbenia.jianli.TestSupport.idle;
import static com.lanbenia.jianli.TestSupport.nextStartedIntent;
import static com.lanbenia.jianli.TestSupport.shownDialog;
import static com.lanbenia.jianli.TestSupport.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.draveto.module.smartapp.base.SmartFragmentActivity;
import com.lanbenia.jianli.R;
import com.lanbenia.jianli.TestSupport;
import com.lanbenia.jianli.ui.activity.MainActivity;

import app.promo.FeedbackFragment;
import app.promo.RateUsDialog;
import app.promo.SettingsFragment;
import app.templates.ResumeListFragment;
import app.templates.TemplateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen: its tabs, back with the rate-us dialog, and that dialog's buttons. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Keys in "rate_pref" holding the number of counted exits and the time of the first one, in
     * milliseconds.
     */
    private static final String COUNT = "rate_condition_exit_app_count";
    private static final String FIRST_TIME = "rate_condition_exit_app_first_time";

    /**
     * Mode 0 is Context.MODE_PRIVATE, the same file the rate logic reads and writes.
     */
    private static SharedPreferences ratePrefs() {
        return app().getSharedPreferences("rate_pref", 0);
    }

    /** The bundled rate_config asks on the third exit, three minutes after the first. */
    private static void exitsSoFar(int count, long minutesAgo) {
        // commit writes synchronously, so the seeded values are stored before the activity is
        // built; for example count 2 and 4 minutes stores now minus 240000 ms, and the next back
        // becomes the third exit past three minutes.
        ratePrefs().edit().putInt(COUNT, count)
                .putLong(FIRST_TIME, new java.util.Date().getTime() - minutesAgo * 60_000L).commit();
    }

    private static MainActivity pressBackOnNewMainScreen() {
        // setup runs create, start and resume, so back acts on a live, resumed screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles before and after the press so startup work and the dialog or finish it causes have
        // run when the caller checks.
        idle();
        main.onBackPressed();
        idle();
        return main;
    }

    @Test
    public void threeTabsShowTheirTitlesAndPages() {
        MainActivity main = TestSupport.openMainScreen();
        String[] titles = {main.getString(R.string.my_jianli), main.getString(R.string.main_tab_templates),
                main.getString(R.string.main_tab_settings)};
        Class<?>[] pages = {ResumeListFragment.class, TemplateFragment.class, SettingsFragment.class};

        assertEquals(3, main.binding.tabLayout.getTabCount());
        // Walks from the last tab to the first, so each select moves the pager away from its
        // default page 0 rather than reselecting it.
        for (int i = 2; i >= 0; i--) {
            main.binding.tabLayout.getTabAt(i).select();
            idle();
            assertEquals(titles[i], main.binding.tabLayout.getTabAt(i).getText().toString());
            assertEquals(i, main.binding.viewPager.getCurrentItem());
            // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id,
            // which here is the position.
            Fragment page = main.getSupportFragmentManager().findFragmentByTag("f" + i);
            // isResumed singles out the page the pager made current, not one merely created beside
            // it.
            assertTrue("page " + i + " is " + page, pages[i].isInstance(page) && page.isResumed());
        }
    }

    @Test
    public void backLeavesWhileTheRateConditionsDoNotHold() {
        MainActivity main = TestSupport.openMainScreen();
        main.onBackPressed();
        idle();

        // With nothing seeded the count goes from 0 to 1, short of the bundled config, so back
        // just finishes.
        assertTrue(main.isFinishing());
        assertNull(shownDialog(main, RateUsDialog.class));
        assertEquals("the exit is counted", 1, ratePrefs().getInt(COUNT, 0));
    }

    @Test
    public void backShowsTheRateDialogWhenItsConditionsHold() {
        // Two earlier exits with the first four minutes ago, so this back is the third exit past
        // three minutes.
        exitsSoFar(2, 4);
        MainActivity main = TestSupport.openMainScreen();
        main.onBackPressed();
        idle();

        RateUsDialog dialog = shownDialog(main, RateUsDialog.class);
        assertNotNull(dialog);
        // While the dialog is up the activity stays open.
        assertFalse(main.isFinishing());
        String shown = TestSupport.texts(dialog.requireView());
        assertTrue(shown, shown.contains("给我们评分") && shown.contains("去评分") && shown.contains("意见反馈")
                && shown.contains("以后再说"));
    }

    /** The rate conditions: every condition's count and minutes must be reached, on a triggering event, while not rated. */
    @Test
    public void rateDialogNeedsCountMinutesTriggerAndNoRatingYet() {
        exitsSoFar(1, 4);
        assertTrue("count short", pressBackOnNewMainScreen().isFinishing());

        // The count is well past the threshold, but only two minutes have passed since the first
        // exit.
        exitsSoFar(5, 2);
        assertTrue("too soon", pressBackOnNewMainScreen().isFinishing());

        // Exactly three minutes still shows the dialog, so the minutes bound is reached at
        // equality.
        exitsSoFar(2, 3);
        MainActivity main = pressBackOnNewMainScreen();
        assertNotNull("third exit after 3 minutes", shownDialog(main, RateUsDialog.class));

        exitsSoFar(5, 10);
        // Once rated, back finishes even with count and time met, and the stored count is not
        // incremented.
        ratePrefs().edit().putBoolean("pref_key_rated", true).commit();
        assertTrue("already rated", pressBackOnNewMainScreen().isFinishing());
        assertEquals("a rated app stops counting", 5, ratePrefs().getInt(COUNT, 0));

        // Clearing removes the rated flag so only the trigger setting differs in the last case.
        ratePrefs().edit().clear().commit();
        exitsSoFar(5, 10);
        // A rate_config in "remote_config" takes the place of the bundled one; min_count 1 is met,
        // but trigger_check false means the exit event never raises the dialog.
        app().getSharedPreferences("remote_config", 0).edit().putString("rate_config",
                "{\"conditions\":[{\"name\":\"rate_condition_exit_app\",\"min_count\":1,\"trigger_check\":false}]}").commit();
        assertTrue("no trigger", pressBackOnNewMainScreen().isFinishing());
    }

    /**
     * Shared start of the button tests: seeds the third-exit state and returns the dialog that
     * back raised.
     */
    private RateUsDialog showRateDialog() {
        exitsSoFar(2, 4);
        MainActivity main = pressBackOnNewMainScreen();
        RateUsDialog dialog = shownDialog(main, RateUsDialog.class);
        assertNotNull(dialog);
        return dialog;
    }

    @Test
    public void rateMarksRatedAndOpensTheStorePage() {
        RateUsDialog dialog = showRateDialog();
        click(dialog.requireView().findViewById(R.id.btn_rate));

        assertTrue(ratePrefs().getBoolean("pref_key_rated", false));
        Intent store = nextStartedIntent();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page is the market details URI for this app's own package.
        assertEquals("market://details?id=" + app().getPackageName(), store.getDataString());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void feedbackMarksRatedAndOpensTheFeedbackPage() {
        RateUsDialog dialog = showRateDialog();
        click(dialog.requireView().findViewById(R.id.btn_feedback));

        assertTrue(ratePrefs().getBoolean("pref_key_rated", false));
        // startNext builds the activity the click queued, so its fragment and views can be
        // checked.
        SmartFragmentActivity page = startNext(SmartFragmentActivity.class);
        assertTrue(page.getSupportFragmentManager().findFragmentById(R.id.smart_fragment_container) instanceof FeedbackFragment);
        assertNotNull(page.findViewById(R.id.et_feedback));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void laterClearsTheRateCountsAndCloses() {
        RateUsDialog dialog = showRateDialog();
        click(dialog.requireView().findViewById(R.id.btn_later));

        // Later removes every rate_pref key, count and first time included, so counting starts
        // over, and it opens nothing.
        assertTrue(ratePrefs().getAll().isEmpty());
        assertNull(nextStartedIntent());
        assertFalse(dialog.isAdded());
    }
}
