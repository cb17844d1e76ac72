/*
 * Drives the main screen under Robolectric to check the saved-resume list and the template gallery
 * tab end to end. Each test seeds resumes into the shared key-value store through saveResume,
 * opens MainActivity, then reads RecyclerView rows, shown dialogs and started intents. clearStore
 * runs before every test because the store, the tap guard and the EventBus default instance are
 * static and outlive a test. The page, rows and cards helpers find views by fragment type and by
 * whether a row carries a name field, which tells resume cards apart from the create tile.
 * openMain waits until the view model's resume LiveData holds a value, so every later assertion
 * sees a loaded list.
 */
package com.lanbenia.jianli.jobs;

import static com.lanbenia.jianli.TestSupport.app;
import static com.lanbenia.jianli.TestSupport.click;
import static com.lanbenia.jianli.TestSupport.findText;
import static com.lanbenia.jianli.TestSupport.idle;
import static com.lanbenia.jianli.TestSupport.toast;
import static com.lanbenia.jianli.TestSupport.pause;
import static com.lanbenia.jianli.TestSupport.settle;
import static com.lanbenia.jianli.TestSupport.saveResume;
import static com.lanbenia.jianli.TestSupport.shownDialog;
import static com.lanbenia.jianli.TestSupport.start;
import static com.lanbenia.jianli.TestSupport.startNext;
import static com.lanbenia.jianli.TestSupport.storedResumeIds;
import static com.lanbenia.jianli.TestSupport.texts;
import static com.lanbenia.jianli.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppServices;
import app.dialog.ConfirmDialog;
import app.dialog.SelectDialog;
import app.misc.MediaUtils;
import app.templates.ResumeListFragment;
import app.templates.TemplateFragment;

import com.lanbenia.jianli.R;
import com.lanbenia.jianli.data.model.TemplateInfo;
import com.lanbenia.jianli.ui.activity.EditJianliActivity;
import com.lanbenia.jianli.ui.activity.JianliPreviewActivity;
import com.lanbenia.jianli.ui.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My resumes (list, empty state, reload, delete) and the template gallery tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // room for two cards and the create tile
public class ResumeListTest {

    @Before
    public void clearStore() throws Exception {
        // The utilcode store and the double-tap guard are static and outlive a test.
        AppServices.keyValueStore().clear();
        // Zero makes the first tap of the next test count as far apart from any earlier one, so
        // the guard does not swallow it.
        MediaUtils.lastClickTime = 0;
        // So is EventBus's default instance, whose main-thread poster holds an earlier test's looper.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        // The field is private, so access checks must be lifted before set can write it; set with
        // a null target writes the static field.
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * Returns the first fragment of the given type held by the activity's fragment manager. It
     * fails the test instead of returning null, so callers can chain on the result.
     */
    private static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " page");
    }

    /**
     * The wait is on the LiveData, not on the RecyclerView, so a list that loaded empty still
     * counts as loaded; the empty-state test relies on that.
     */
    private static MainActivity openMain() {
        MainActivity main = start(MainActivity.class);
        ResumeListFragment list = page(main, ResumeListFragment.class);
        waitUntil("the resume list loaded", () -> list.getViewModel().getResumes().getValue() != null);
        return main;
    }

    /** The shown rows of a list, in order. */
    private static List<View> rows(RecyclerView recycler) {
        List<View> rows = new ArrayList<>();
        // Only attached children are read, so rows scrolled out of view are missed; the tall
        // screen qualifier on the class keeps two cards and the create tile in view.
        for (int i = 0; i < recycler.getChildCount(); i++) rows.add(recycler.getChildAt(i));
        return rows;
    }

    private static List<View> cards(MainActivity main) {
        List<View> cards = new ArrayList<>();
        // A row counts as a resume card only if it has a name_tv view. The create tile has none,
        // so with two resumes this returns two of the three rows.
        for (View row : rows(page(main, ResumeListFragment.class).binding.recyclerView)) {
            if (row.findViewById(R.id.name_tv) != null) cards.add(row);
        }
        return cards;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /**
     * Reads the top-left pixel of the card's avatar. The cast throws if the image view holds a
     * drawable other than a BitmapDrawable.
     */
    private static int avatarPixel(View card) {
        return ((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv)).getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void myResumesShowEachSavedResumeWithItsAvatarThenTheCreateTile() throws IOException {
        // The image goes into the app's external files directory so the saved resume can point at
        // a real file path for the list to load.
        File avatar = new File(app().getExternalFilesDir("images"), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            out.write(Base64.decode( // a 1x1 red PNG
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0));
        }
        // The first resume carries the written image path and the second an empty path, so one
        // card should show the stored picture and the other a default.
        saveResume("u1", "求职简历", "Java 工程师", "张三", "13800138000", avatar.getAbsolutePath());
        saveResume("u2", "设计简历", "UI 设计师", "李四", "13900139000", "");

        MainActivity main = openMain();

        List<View> cards = cards(main);
        assertEquals(2, cards.size());
        // The info line is built from more than the name passed to saveResume: the other three
        // parts, joined by " | ", are not arguments here.
        assertEquals(Arrays.asList("求职简历", "Java 工程师", "张三 | 男 | 25岁 | 在职", "13800138000"), Arrays.asList(
                text(cards.get(0), R.id.name_tv), text(cards.get(0), R.id.job_tv), text(cards.get(0), R.id.info_tv), text(cards.get(0), R.id.phone_tv)));
        assertEquals("设计简历", text(cards.get(1), R.id.name_tv));
        // Avatars load asynchronously, so the pixel checks wait until both image views have a
        // drawable.
        waitUntil("the avatars loaded", () -> ((ImageView) cards.get(0).findViewById(R.id.iv)).getDrawable() != null
                && ((ImageView) cards.get(1).findViewById(R.id.iv)).getDrawable() != null);
        assertEquals("the stored avatar (a red dot)", Color.RED, avatarPixel(cards.get(0)));
        // The second card only has to differ from red, which shows its picture did not come from
        // the first resume's file.
        assertNotEquals("the default picture", Color.RED, avatarPixel(cards.get(1)));
        List<View> rows = rows(page(main, ResumeListFragment.class).binding.recyclerView);
        // Three rows: the two resume cards, then the create tile appended last.
        assertEquals(3, rows.size());
        assertNotNull("the last row is the create tile", findText(rows.get(2), main.getString(R.string.create_jianli)));
        // With any resume present the empty layout must be gone, not merely invisible.
        assertEquals(View.GONE, page(main, ResumeListFragment.class).binding.emptyLayout.getVisibility());
    }

    @Test
    public void withNoResumeTheEmptyStateShowsAndASaveFromTheEditorReloadsTheList() {
        // A resume saved earlier and since deleted: the editor starts from it (auto-import).
        String sections = saveResume("old", "旧简历", "测试工程师", "王五", "13700137000", "");
        // Clearing the store removes the resume and its id, while re-putting the last-saved
        // sections keeps what the editor imports, so the list starts empty yet the editor has
        // data.
        AppServices.keyValueStore().clear();
        AppServices.keyValueStore().put("KEY_LAST_SAVE_JIANLI_DATA", sections);

        MainActivity main = openMain();
        ResumeListFragment list = page(main, ResumeListFragment.class);
        assertEquals(View.VISIBLE, list.binding.emptyLayout.getVisibility());
        assertTrue(cards(main).isEmpty());

        // Tapping create opens the editor; startNext builds the activity the click started.
        click(list.binding.createJianli);
        EditJianliActivity editor = startNext(EditJianliActivity.class);
        waitUntil("the editor loaded", () -> editor.getViewModel().getPreviews().getValue() != null);
        pause(); // the double-tap guard lets a tap through 500 ms after the last
        // btnRight saves. The list must reload by itself, without reopening MainActivity.
        click(editor.binding.btnRight);

        // The reload is asynchronous; waiting for exactly one card also fails if the save produced
        // a duplicate.
        waitUntil("the list reloaded", () -> cards(main).size() == 1);
        assertEquals("旧简历", text(cards(main).get(0), R.id.name_tv));
        assertEquals(View.GONE, list.binding.emptyLayout.getVisibility());
        // The store holds exactly one resume id after the save.
        assertEquals(1, storedResumeIds().size());
    }

    @Test
    public void deleteAsksFirstThenRemovesTheResumeAndAfterTheLastShowsTheEmptyState() {
        saveResume("u1", "求职简历", "Java 工程师", "张三", "13800138000", "");
        saveResume("u2", "设计简历", "UI 设计师", "李四", "13900139000", "");
        MainActivity main = openMain();

        // The first delete is answered with the left button, which must close the dialog and leave
        // both ids stored.
        click(cards(main).get(0).findViewById(R.id.delete));
        ConfirmDialog confirm = shownDialog(main, ConfirmDialog.class);
        assertNotNull("the delete asks first", confirm);
        // The confirm message quotes the name of the resume on the tapped card.
        assertEquals("确定删除简历“求职简历”吗？", confirm.binding.input.getText().toString());
        click(confirm.binding.btnLeft);
        assertNull(shownDialog(main, ConfirmDialog.class));
        assertEquals(Arrays.asList("u1", "u2"), storedResumeIds());

        click(cards(main).get(0).findViewById(R.id.delete));
        // The right button confirms the delete.
        click(shownDialog(main, ConfirmDialog.class).binding.btnRight);
        waitUntil("the card removed", () -> cards(main).size() == 1);
        assertEquals("设计简历", text(cards(main).get(0), R.id.name_tv));
        assertEquals(Arrays.asList("u2"), storedResumeIds());
        // The deleted resume's data key now reads back as an empty string, so its data entry is
        // removed along with its id.
        assertEquals("", AppServices.keyValueStore().getString(AppServices.jianliDataKey("u1")));

        click(cards(main).get(0).findViewById(R.id.delete));
        click(shownDialog(main, ConfirmDialog.class).binding.btnRight);
        ResumeListFragment list = page(main, ResumeListFragment.class);
        // Deleting the last resume turns to the empty layout, and no rows remain, not even the
        // create tile.
        waitUntil("the empty state", () -> list.binding.emptyLayout.getVisibility() == View.VISIBLE);
        assertTrue(rows(list.binding.recyclerView).isEmpty());
        assertTrue(storedResumeIds().isEmpty());
        assertEquals("", AppServices.keyValueStore().getString(AppServices.jianliDataKey("u2")));
    }

    /** The clickable row holding the view. */
    private static View rowOf(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // Climbs from the given view to the nearest ancestor with a click listener, because the
        // text view itself does not handle the tap; it assumes such an ancestor exists.
        return view;
    }

    private static View firstTemplate(MainActivity main) {
        // Switches the pager to the second page without animation, then idles the looper so the
        // template fragment is created and laid out before its list is read.
        main.binding.viewPager.setCurrentItem(1, false);
        idle();
        RecyclerView templates = page(main, TemplateFragment.class).getView().findViewById(R.id.recycler_view);
        // An empty gallery fails here rather than with an index error on getChildAt.
        assertTrue("the gallery shows the templates", templates.getChildCount() > 0);
        return templates.getChildAt(0);
    }

    @Test
    public void galleryTabPreviewsTheTappedTemplateWithThePickedResume() {
        saveResume("u1", "求职简历", "Java 工程师", "张三", "13800138000", "");
        saveResume("u2", "设计简历", "UI 设计师", "李四", "13900139000", "");
        MainActivity main = openMain();

        // Tapping a template while resumes exist opens a picker sheet of resumes.
        click(firstTemplate(main));
        SelectDialog<?> sheet = shownDialog(main, SelectDialog.class);
        assertNotNull("the resume picker shows", sheet);
        // texts puts " | " after every row, so the trailing separator belongs to the cancel row;
        // only the two saved resume names and cancel are listed.
        assertEquals("only saved resumes to pick, then cancel", "求职简历 | 设计简历 | 取消 | ", texts(sheet.binding.recyclerView));
        // Picks the second resume so the preview must carry that resume's data, not the first
        // one's.
        click(rowOf(findText(sheet.binding.recyclerView, "设计简历")));

        // The preview is started from a later looper task, so the test waits until an activity
        // start is recorded.
        waitUntil("the preview started", () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent preview = startNext(JianliPreviewActivity.class).getIntent();
        assertEquals("设计简历", preview.getStringExtra("extra_jianli_name"));
        // extra_data is a getJson( call text holding the picked resume's content, checked here
        // through the person name saved with the second resume.
        assertTrue(preview.getStringExtra("extra_data"), preview.getStringExtra("extra_data").startsWith("getJson(")
                && preview.getStringExtra("extra_data").contains("李四"));
        // The template extra is JSON of a TemplateInfo; t1 is expected as the id of the first
        // gallery template, the one tapped above.
        assertEquals("t1", AppServices.getGson().fromJson(preview.getStringExtra("extra_template"), TemplateInfo.class).getId());
    }

    @Test
    public void galleryTabWithNoResumeGoesToMyResumesAndAsksToCreateOne() {
        MainActivity main = openMain();

        click(firstTemplate(main));

        // With no resume, the tap moves the pager back to page 0, shows a toast and opens no
        // picker.
        assertEquals(0, main.binding.viewPager.getCurrentItem());
        assertEquals("请先创建简历", toast());
        assertNull(shownDialog(main, SelectDialog.class));
    }
}
