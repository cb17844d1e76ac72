/*
 * Walks each job of the resume editor end to end under Robolectric. A resume is created from
 * MainActivity or opened from its saved list, and each section screen is opened by clicking the
 * section's row in the editor. The section is filled in through forms, dialogs and year/month
 * pickers, and its result is returned to the editor, whose view-model previews and shown row texts
 * are then checked. The static steps at the top are shared with EditorRulesTest and rest on
 * TestSupport for starting, clicking and waiting. Resumes live in the app key-value store as Gson
 * JSON of the preview list.
 */
package com.lanbenia.jianli.jobs;

import static com.lanbenia.jianli.TestSupport.app;
import static com.lanbenia.jianli.TestSupport.click;
import static com.lanbenia.jianli.TestSupport.clickRow;
import static com.lanbenia.jianli.TestSupport.findText;
import static com.lanbenia.jianli.TestSupport.idle;
import static com.lanbenia.jianli.TestSupport.inputOf;
import static com.lanbenia.jianli.TestSupport.nextStartedIntent;
import static com.lanbenia.jianli.TestSupport.pause;
import static com.lanbenia.jianli.TestSupport.returnResult;
import static com.lanbenia.jianli.TestSupport.shownDialog;
import static com.lanbenia.jianli.TestSupport.start;
import static com.lanbenia.jianli.TestSupport.startNext;
import static com.lanbenia.jianli.TestSupport.texts;
import static com.lanbenia.jianli.TestSupport.toast;
import static com.lanbenia.jianli.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.lanbenia.jianli.R;
import com.lanbenia.jianli.data.model.EduInfo;
import com.lanbenia.jianli.data.model.JianliBaseInfo;
import com.lanbenia.jianli.data.model.JianliPreview;
import com.lanbenia.jianli.ui.activity.BriefInfoListActivity;
import com.lanbenia.jianli.ui.activity.EditAboutActivity;
import com.lanbenia.jianli.ui.activity.EditBaseInfoActivity;
import com.lanbenia.jianli.ui.activity.EditHistoryActivity;
import com.lanbenia.jianli.ui.activity.EditJianliActivity;
import com.lanbenia.jianli.ui.activity.HistoryListActivity;
import com.lanbenia.jianli.ui.activity.InterestsActivity;
import com.lanbenia.jianli.ui.activity.MainActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import app.core.AppServices;
import app.dialog.ConfirmDialog;
import app.dialog.InputDialogFragment;
import app.dialog.SimpleInputDialogFragment;
import app.dialog.SelectDialog;
import app.dialog.SkillInputDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The resume editor (issue 5): create, open, name and intention, every section, save and leave. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class EditorTest {

    // ---- steps shared with EditorRulesTest ----

    /** Opens a new resume from the my-resumes tab, as the user does. */
    static EditJianliActivity newResume() {
        // The editor only exists after the create button on MainActivity starts it; startNext
        // takes the screen that click started, and loaded waits for its sections.
        MainActivity main = start(MainActivity.class);
        pause();
        click(main, R.id.create_jianli);
        return loaded(startNext(EditJianliActivity.class));
    }

    static EditJianliActivity loaded(EditJianliActivity editor) {
        // The previews LiveData stays null until the sections are loaded, so no step may read rows
        // before this wait; the idle afterwards lets the list draw the rows the tests search by
        // text.
        waitUntil("the sections", () -> editor.getViewModel().getPreviews().getValue() != null);
        idle();
        return editor;
    }

    static View list(Activity screen) {
        // Every screen tested here shows its rows in the view with the id recycler_view, which the
        // row helpers search by text.
        return screen.findViewById(R.id.recycler_view);
    }

    static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.action_bar_title)).getText().toString();
    }

    static List<JianliPreview> previews(EditJianliActivity editor) {
        // Index 0 holds the base info, 1 the resume name and 2 the intention, followed by each
        // section title with its entries after it.
        return editor.getViewModel().getPreviews().getValue();
    }

    /** Opens the screen of an editor section by its title row. */
    static <T extends Activity> T openSection(EditJianliActivity editor, String section, Class<T> screen) {
        clickRow(list(editor), section);
        return startNext(screen);
    }

    /** A saved resume: base info, name, intention and one education entry. */
    static List<JianliPreview> sample(String name) {
        // The base info fills every field the save checks require, so a resume built from it gets
        // past those checks. Only the name varies, and sample("") leaves it empty.
        JianliBaseInfo base = new JianliBaseInfo();
        base.setUserName("张三");
        base.setGender("男");
        base.setAge("28");
        base.setPhoneNum("13800000000");
        base.setEmail("zhang@example.com");
        base.setWorkState("应届毕业生");
        List<JianliPreview> list = new ArrayList<>();
        list.add(new JianliPreview(base));
        list.add(new JianliPreview(name, JianliPreview.Type.RESUME_NAME));
        list.add(new JianliPreview("工程师", JianliPreview.Type.INTENTION));
        // The education title comes first, followed by its one entry, and the other titles follow
        // empty. This gives 11 previews where a blank resume has 10, and EditorRulesTest inserts
        // entries by index into this layout.
        list.add(new JianliPreview(JianliPreview.Type.EDU_INFO_TITLE));
        list.add(new JianliPreview(edu("北京大学", "2015/09", "2019/06")));
        for (JianliPreview.Type t : Arrays.asList(JianliPreview.Type.WORK_INFO_TITLE, JianliPreview.Type.PROJECT_INFO_TITLE,
                JianliPreview.Type.SKILL_INFO_TITLE, JianliPreview.Type.CERTIFICATE_INFO_TITLE,
                JianliPreview.Type.INTEREST_TITLE, JianliPreview.Type.ABOUT_TITLE)) {
            list.add(new JianliPreview(t));
        }
        return list;
    }

    static EduInfo edu(String school, String start, String end) {
        EduInfo info = new EduInfo();
        info.setSchool(school);
        // Major and degree are fixed, so editor rows for these entries read 计算机 | 本科 | start-end.
        info.setSpecialty("计算机");
        info.setEduBg("本科");
        info.setStartDate(start);
        info.setEndDate(end);
        return info;
    }

    /** Stores the previews as the last saved resume, which a new resume takes over. */
    static void lastSaved(List<JianliPreview> previews) {
        AppServices.keyValueStore().put("KEY_LAST_SAVE_JIANLI_DATA", AppServices.getGson().toJson(previews));
    }

    /** Types the text into a shown dialog's input and confirms. */
    static void answer(androidx.fragment.app.DialogFragment dialog, String text) {
        // Fails at once with a message when the expected dialog did not show, instead of a null
        // pointer in requireView.
        assertNotNull("no dialog", dialog);
        ((EditText) dialog.requireView().findViewById(R.id.input)).setText(text);
        // btn_right is the confirm button; a refused answer leaves the dialog open with a toast,
        // as EditorRulesTest checks.
        click(dialog.requireView().findViewById(R.id.btn_right));
    }

    /** Picks a choice of a choice row through the select sheet. */
    static void choose(FragmentActivity screen, View root, String row, String choice) {
        clickRow(root, row);
        SelectDialog<?> sheet = shownDialog(screen, SelectDialog.class);
        assertNotNull("no choices for " + row, sheet);
        clickRow(sheet.requireView(), choice);
        // The sheet closes on a choice, so a sheet that is still open means the choice was not
        // taken.
        assertNull(shownDialog(screen, SelectDialog.class));
    }

    /** Picks a start and an end in a date row of an entry form ("至今" and "1990以前" take no month). */
    static void dates(Activity form, String row, String startYear, String startMonth, String endYear, String endMonth) {
        View line = findText(list(form), row);
        assertNotNull("no row " + row, line);
        while (line.findViewById(R.id.start_date) == null) line = (View) line.getParent();
        click(line.findViewById(R.id.start_date));
        // Each button opens its own picker, which pick confirms before the next button is clicked.
        pick(startYear, startMonth);
        click(line.findViewById(R.id.end_date));
        pick(endYear, endMonth);
    }

    /** Turns the two wheels of the shown year/month picker and confirms. */
    static void pick(String year, String month) {
        // Takes the newest dialog Robolectric saw, so this must be called right after the click
        // that opened the picker.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are gathered depth-first in layout order, so the first is the year and the second
        // the month; with a null month, as for 至今 or 1990以前, only the year wheel turns.
        collect(picker.getWindow().getDecorView(), wheels);
        turn(wheels.get(0), year);
        if (month != null) turn(wheels.get(1), month);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void turn(NumberPicker wheel, String label) {
        // Looks the label up among the wheel's displayed strings; the index is then used as the
        // wheel value, which matches only while the wheel's minimum value is 0.
        int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(label);
        assertTrue(label + " not on the wheel", index >= 0);
        // NumberPicker.setValue does not notify the value-change listener, so the private
        // setValueInternal is called with notify true to act like a user's scroll that the
        // picker's owner hears.
        ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                ClassParameter.from(int.class, index), ClassParameter.from(boolean.class, true));
    }

    private static void collect(View v, List<NumberPicker> out) {
        // A NumberPicker is added and not searched further; any other ViewGroup is searched child
        // by child.
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Clicks the view with the id in the row that shows the text (a row's delete button). */
    static void clickIn(View root, String text, int id) {
        View row = findText(root, text);
        assertNotNull("no row " + text, row);
        while (row.findViewById(id) == null) row = (View) row.getParent();
        click(row.findViewById(id));
    }

    /** The resumes store (utilcode's SPUtils) outlives a test's application: start each test empty. */
    @Before
    public void emptyStore() {
        AppServices.keyValueStore().clear(true);
    }

    // ---- the jobs ----

    @Test
    public void createStartsFromTheDefaultSections() {
        EditJianliActivity editor = newResume();

        assertEquals("创建简历", title(editor));
        // A blank resume has exactly one preview per section, ten in all, with no entries.
        assertEquals(10, previews(editor).size());
        String shown = texts(list(editor));
        for (String section : new String[] {"基本信息", "简历名称", "应聘职位", "教育经历", "工作经历", "项目经历", "职业技能", "获奖证书", "兴趣爱好", "自我评价"}) {
            assertTrue(section + " missing in " + shown, shown.contains(section));
        }
        // Without a last-saved resume there is nothing to take over, so the takeover notice never
        // shows.
        assertFalse("已自动带入上一份简历信息".equals(toast()));
    }

    @Test
    public void createTakesOverTheLastSavedResumeWithANotice() {
        // Storing a sample under the last-save key is what makes the new resume start from it.
        lastSaved(sample("上一份简历"));

        EditJianliActivity editor = newResume();

        // The notice may come after the sections load, so the test waits for it rather than
        // reading the toast once.
        waitUntil("the notice", () -> "已自动带入上一份简历信息".equals(toast()));
        String shown = texts(list(editor));
        assertTrue(shown, shown.contains("上一份简历"));
        // The base info row shows name | gender | age with 岁 | work state.
        assertTrue(shown, shown.contains("张三 | 男 | 28岁 | 应届毕业生"));
        assertTrue(shown, shown.contains("北京大学"));
    }

    @Test
    public void openingASavedResumeLoadsItsSections() {
        AppServices.keyValueStore().put(AppServices.jianliDataKey("saved1"), AppServices.getGson().toJson(sample("求职简历")));
        // A saved resume needs both its JSON under its jianliDataKey and its id in the JSON array
        // stored under KEY_JIANLI_ID_LIST; my resumes lists it only with both in place.
        AppServices.keyValueStore().put("KEY_JIANLI_ID_LIST", "[\"saved1\"]");
        MainActivity main = start(MainActivity.class);
        View screen = main.getWindow().getDecorView();
        waitUntil("the saved resume in my resumes", () -> findText(screen, "求职简历") != null);
        pause();

        clickRow(screen, "求职简历");
        EditJianliActivity editor = loaded(startNext(EditJianliActivity.class));

        // The test expects extra_type 13 when the editor is opened from a saved row; the
        // rebuilt-screen test starts a new resume with 12.
        assertEquals(13, editor.getIntent().getIntExtra("extra_type", 0));
        assertEquals("编辑简历", title(editor));
        String shown = texts(list(editor));
        assertTrue(shown, shown.contains("求职简历") && shown.contains("工程师") && shown.contains("北京大学"));
    }

    @Test
    public void renameAndIntentionGoThroughTheirDialogs() {
        EditJianliActivity editor = newResume();

        clickRow(list(editor), "简历名称");
        answer(shownDialog(editor, SimpleInputDialogFragment.class), "我的简历");
        assertNull(shownDialog(editor, SimpleInputDialogFragment.class));
        clickRow(list(editor), "应聘职位");
        answer(shownDialog(editor, SimpleInputDialogFragment.class), "产品经理");
        assertNull(shownDialog(editor, SimpleInputDialogFragment.class));

        String shown = texts(list(editor));
        assertTrue(shown, shown.contains("我的简历") && shown.contains("产品经理"));
        // An accepted answer closes its dialog and updates the previews at index 1 and 2.
        assertEquals("我的简历", previews(editor).get(1).getResumeName());
        assertEquals("产品经理", previews(editor).get(2).getIntention());
    }

    @Test
    public void baseInfoIsFilledInAndComesBackToTheEditor() {
        List<JianliPreview> saved = sample("上一份简历");
        // An avatar path is set here so the test can check that saving the form leaves it
        // unchanged.
        saved.get(0).getBaseInfo().setUserImg("/data/images/face.png");
        lastSaved(saved);
        EditJianliActivity editor = newResume();
        EditBaseInfoActivity form = openSection(editor, "基本信息", EditBaseInfoActivity.class);
        View rows = list(form);
        // The form shows 16 rows for this base info.
        assertEquals(16, ((androidx.recyclerview.widget.RecyclerView) rows).getAdapter().getItemCount());
        assertEquals("张三", inputOf(rows, "姓名").getText().toString());

        inputOf(rows, "姓名").setText("李四");
        inputOf(rows, "年龄").setText("30");
        inputOf(rows, "手机号码").setText("13912345678");
        inputOf(rows, "邮箱").setText("li@example.com");
        inputOf(rows, "身高").setText("180");
        choose(form, rows, "性别", "女");
        choose(form, rows, "求职状态", "在职-考虑机会");
        choose(form, rows, "最高学历", "硕士");
        click(form, R.id.save);
        returnResult(form, editor);

        String shown = texts(list(editor));
        // The editor's base row shows only name, gender, age and work state, so 最高学历 and 身高 are
        // read back from the previews instead.
        assertTrue(shown, shown.contains("李四 | 女 | 30岁 | 在职-考虑机会") && shown.contains("13912345678") && shown.contains("li@example.com"));
        JianliBaseInfo info = previews(editor).get(0).getBaseInfo();
        assertEquals("硕士", info.getEdu());
        assertEquals("180", info.getHeight());
        assertEquals("the avatar stays", "/data/images/face.png", info.getUserImg());
    }

    @Test
    public void avatarIsPickedFromTheGalleryAndDeleted() throws Exception {
        shadowOf(app()).checkActivities(true); // each start resolves against the app's manifest, as on a phone
        EditJianliActivity editor = newResume();

        // The avatar view opens a choice sheet. Without storage permission, 选择头像 starts utilcode's
        // permission activity instead of the gallery.
        click(editor.findViewById(R.id.iv));
        clickRow(shownDialog(editor, SelectDialog.class).requireView(), "选择头像");
        Intent ask = nextStartedIntent();
        assertNotNull("no permission screen without storage access", ask);
        assertTrue(ask.getComponent().getClassName(), ask.getComponent().getClassName().startsWith("com.blankj.utilcode.util.UtilsTransActivity"));

        // With both storage permissions granted, the same choice starts the PictureSelector
        // gallery.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(editor.findViewById(R.id.iv));
        clickRow(shownDialog(editor, SelectDialog.class).requireView(), "选择头像");
        Intent gallery = nextStartedIntent();
        assertNotNull("选择头像 started nothing", gallery);
        assertTrue(gallery.getComponent().getClassName(), gallery.getComponent().getClassName().startsWith("com.luck.picture.lib.PictureSelector"));

        // what the gallery hands back after the crop
        File picked = new File(app().getFilesDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // The bytes come from a fixed Base64 string; later only their length is compared with
            // the stored copy.
            out.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==", Base64.DEFAULT));
        }
        LocalMedia media = new LocalMedia();
        media.setPath(picked.getAbsolutePath());
        media.setCutPath(picked.getAbsolutePath());
        // The gallery itself is never run. Its result listener, held in PictureSelectionConfig, is
        // called directly with a media whose path and crop path are both the written file.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        JianliBaseInfo info = previews(editor).get(0).getBaseInfo();
        // The path is set some time after the result arrives, so the test waits for it.
        waitUntil("the avatar", () -> !info.getUserImg().isEmpty());
        File stored = new File(info.getUserImg());
        assertTrue(stored.exists());
        assertEquals(picked.length(), stored.length());
        // The stored image is a copy of the same size inside a directory named images, separate
        // from the picked file in the files directory.
        assertEquals("images", stored.getParentFile().getName());

        click(editor.findViewById(R.id.iv));
        clickRow(shownDialog(editor, SelectDialog.class).requireView(), "删除头像");
        // Deleting clears the path right away, with no wait needed.
        assertEquals("", info.getUserImg());
    }

    @Test
    public void educationEntryIsAddedEditedAndComesBack() {
        EditJianliActivity editor = newResume();
        HistoryListActivity entries = openSection(editor, "教育经历", HistoryListActivity.class);
        assertEquals("教育经历", title(entries));

        clickRow(list(entries), "添加教育经历");
        EditHistoryActivity form = startNext(EditHistoryActivity.class);
        assertEquals("编辑教育经历", title(form));
        inputOf(list(form), "学校名称").setText("清华大学");
        inputOf(list(form), "所学专业").setText("计算机");
        choose(form, list(form), "学历", "本科");
        // Each date button's picker takes a year and then a month: 2016/09 to 2020/06.
        dates(form, "在校时间", "2016", "09", "2020", "06");
        click(form, R.id.save);
        returnResult(form, entries);
        assertTrue(texts(list(entries)).contains("清华大学"));

        // Clicking the entry's row reopens the form filled in with its values, the start date
        // shown as 2016/09.
        clickRow(list(entries), "清华大学");
        form = startNext(EditHistoryActivity.class);
        EditText school = inputOf(list(form), "学校名称");
        assertEquals("清华大学", school.getText().toString());
        assertEquals("2016/09", ((TextView) form.findViewById(R.id.start_date)).getText().toString());
        school.setText("北京大学");
        choose(form, list(form), "学历", "硕士");
        dates(form, "在校时间", "2020", "09", "2023", "06");
        click(form, R.id.save);
        returnResult(form, entries);
        String rows = texts(list(entries));
        // Editing replaces the entry; it does not add a second one.
        assertTrue(rows, rows.contains("北京大学") && !rows.contains("清华大学"));

        click(entries, R.id.btn_right);
        returnResult(entries, editor);
        String shown = texts(list(editor));
        // The editor row joins major, degree and range as 计算机 | 硕士 | 2020/09-2023/06.
        assertTrue(shown, shown.contains("北京大学") && shown.contains("计算机 | 硕士 | 2020/09-2023/06"));
    }

    @Test
    public void workAndProjectEntriesComeBackToTheEditor() {
        EditJianliActivity editor = newResume();

        // Work and project entries use the same list and form screens as education; only the
        // labels and the form title differ.
        HistoryListActivity works = openSection(editor, "工作经历", HistoryListActivity.class);
        clickRow(list(works), "添加工作经历");
        EditHistoryActivity form = startNext(EditHistoryActivity.class);
        assertEquals("编辑工作经历", title(form));
        inputOf(list(form), "公司名称").setText("星辰科技");
        inputOf(list(form), "职位名称").setText("后端工程师");
        // 至今 as the end takes no month, and the editor later shows the range as 2020/07-至今.
        dates(form, "在职时间", "2020", "07", "至今", null);
        click(form, R.id.save);
        returnResult(form, works);
        click(works, R.id.btn_right);
        returnResult(works, editor);

        HistoryListActivity projects = openSection(editor, "项目经历", HistoryListActivity.class);
        clickRow(list(projects), "添加项目经历");
        form = startNext(EditHistoryActivity.class);
        assertEquals("编辑项目经历", title(form));
        inputOf(list(form), "项目名称").setText("简历助手");
        inputOf(list(form), "担任角色").setText("负责人");
        dates(form, "项目时间", "2021", "03", "2022", "01");
        click(form, R.id.save);
        returnResult(form, projects);
        click(projects, R.id.btn_right);
        returnResult(projects, editor);

        String shown = texts(list(editor));
        assertTrue(shown, shown.contains("星辰科技") && shown.contains("2020/07-至今"));
        assertTrue(shown, shown.contains("简历助手") && shown.contains("负责人"));
    }

    @Test
    public void deletingAnEntryAsksFirst() {
        List<JianliPreview> saved = sample("两段教育");
        // Index 5 puts 复旦大学 right after the sample's 北京大学, inside the education section.
        saved.add(5, new JianliPreview(edu("复旦大学", "2019/09", "2022/06")));
        lastSaved(saved);
        EditJianliActivity editor = newResume();
        HistoryListActivity entries = openSection(editor, "教育经历", HistoryListActivity.class);

        clickIn(list(entries), "复旦大学", R.id.delete);
        ConfirmDialog ask = shownDialog(entries, ConfirmDialog.class);
        assertNotNull("no question", ask);
        // texts joins the dialog's texts with " | ": title, question, then the cancel and delete
        // buttons.
        assertTrue(texts(ask.requireView()).startsWith("删除教育经历 | 确认删除这条教育经历吗？ | 取消 | 删除"));
        // btn_left cancels and keeps the entry; btn_right on the second ask deletes it.
        click(ask.requireView().findViewById(R.id.btn_left));
        assertNull(shownDialog(entries, ConfirmDialog.class));
        assertTrue(texts(list(entries)).contains("复旦大学"));

        clickIn(list(entries), "复旦大学", R.id.delete);
        click(shownDialog(entries, ConfirmDialog.class).requireView().findViewById(R.id.btn_right));
        assertFalse(texts(list(entries)).contains("复旦大学"));

        click(entries, R.id.btn_right);
        returnResult(entries, editor);
        String shown = texts(list(editor));
        assertTrue(shown, shown.contains("北京大学") && !shown.contains("复旦大学"));
    }

    @Test
    public void skillsAndCertificatesGoThroughTheirDialogs() {
        EditJianliActivity editor = newResume();

        BriefInfoListActivity skills = openSection(editor, "职业技能", BriefInfoListActivity.class);
        // Each pair is a name and a level button: jt shows as 精通 and yb as 一般, and sl, used below,
        // shows as 熟练.
        for (String[] skill : new String[][] {{"Java", "jt"}, {"Kotlin", "yb"}}) {
            clickRow(list(skills), "添加职业技能");
            View dialog = shownDialog(skills, SkillInputDialog.class).requireView();
            ((EditText) dialog.findViewById(R.id.input)).setText(skill[0]);
            click(dialog.findViewById(skill[1].equals("jt") ? R.id.jt : R.id.yb));
            click(dialog.findViewById(R.id.btn_right));
            assertNull(shownDialog(skills, SkillInputDialog.class));
        }
        assertTrue(texts(list(skills)).contains("Java | 精通") && texts(list(skills)).contains("Kotlin | 一般"));
        clickRow(list(skills), "添加职业技能");
        click(shownDialog(skills, SkillInputDialog.class).requireView().findViewById(R.id.btn_left));
        assertNull("cancel closes the dialog", shownDialog(skills, SkillInputDialog.class));
        // Clicking an existing skill reopens the dialog with its name and level already set;
        // confirming a new level replaces the old one.
        clickRow(list(skills), "Kotlin | 一般");
        View dialog = shownDialog(skills, SkillInputDialog.class).requireView();
        assertEquals("Kotlin", ((EditText) dialog.findViewById(R.id.input)).getText().toString());
        assertTrue(((RadioButton) dialog.findViewById(R.id.yb)).isChecked());
        click(dialog.findViewById(R.id.sl));
        click(dialog.findViewById(R.id.btn_right));
        // Deleting a skill goes through the same confirm dialog as history entries.
        clickIn(list(skills), "Java | 精通", R.id.delete);
        click(shownDialog(skills, ConfirmDialog.class).requireView().findViewById(R.id.btn_right));
        click(skills, R.id.btn_right);
        returnResult(skills, editor);

        BriefInfoListActivity certificates = openSection(editor, "获奖证书", BriefInfoListActivity.class);
        clickRow(list(certificates), "添加获奖证书");
        // Certificates use an input dialog whose date button opens the same year/month picker as
        // the entry forms.
        InputDialogFragment cert = shownDialog(certificates, InputDialogFragment.class);
        click(cert.requireView().findViewById(R.id.date));
        pick("2018", "06");
        assertEquals("2018/06", ((TextView) cert.requireView().findViewById(R.id.date)).getText().toString());
        answer(cert, "英语四级");
        // Clicking the certificate row edits it, and the new date and name replace 英语四级 | 2018/06.
        clickRow(list(certificates), "英语四级 | 2018/06");
        cert = shownDialog(certificates, InputDialogFragment.class);
        click(cert.requireView().findViewById(R.id.date));
        pick("2019", "12");
        answer(cert, "英语六级");
        assertNull(shownDialog(certificates, InputDialogFragment.class));
        click(certificates, R.id.btn_right);
        returnResult(certificates, editor);

        String shown = texts(list(editor));
        assertTrue(shown, shown.contains("Kotlin | 熟练") && !shown.contains("Java"));
        assertTrue(shown, shown.contains("英语六级 | 2019/12"));
    }

    @Test
    public void interestsAreAddedAndDeleted() {
        EditJianliActivity editor = newResume();
        InterestsActivity page = openSection(editor, "兴趣爱好", InterestsActivity.class);
        EditText input = page.findViewById(R.id.input);
        View tags = page.findViewById(R.id.tag_flow_layout);

        for (String interest : new String[] {"读书", "跑步", "摄影"}) {
            input.setText(interest);
            click(page, R.id.add);
        }
        // Each add clears the input, so it is empty after the three adds.
        assertEquals("", input.getText().toString());
        // Each tag has its own delete button, found by climbing up from the tag's text.
        clickIn(tags, "读书", R.id.delete);
        String shown = texts(tags);
        assertTrue(shown, shown.contains("跑步") && shown.contains("摄影") && !shown.contains("读书"));

        click(page, R.id.btn_right);
        returnResult(page, editor);
        // Confirming returns the remaining interests joined with the full-width comma.
        assertTrue(texts(list(editor)).contains("跑步，摄影"));
    }

    @Test
    public void selfEvaluationTextComesBack() {
        EditJianliActivity editor = newResume();
        EditAboutActivity page = openSection(editor, "自我评价", EditAboutActivity.class);

        ((EditText) page.findViewById(R.id.input)).setText("认真负责，善于沟通");
        click(page, R.id.btn_right);
        returnResult(page, editor);

        // The text comes back unchanged as the section's row in the editor.
        assertTrue(texts(list(editor)).contains("认真负责，善于沟通"));
    }

    @Test
    public void saveStoresTheResumeUnderItsKey() {
        lastSaved(sample("上一份简历"));
        EditJianliActivity editor = newResume();
        clickRow(list(editor), "简历名称");
        answer(shownDialog(editor, SimpleInputDialogFragment.class), "新简历");
        pause();

        // btn_right saves without leaving the editor. The uuid is read afterwards, and the test
        // waits until it appears in the id list because the save finishes later.
        click(editor, R.id.btn_right);
        String uuid = editor.getViewModel().getJianliUuid();
        String key = AppServices.jianliDataKey(uuid);
        waitUntil("the save", () -> AppServices.keyValueStore().getString("KEY_JIANLI_ID_LIST").contains(uuid));

        String json = AppServices.keyValueStore().getString(key);
        assertTrue(json.contains("新简历"));
        // A save also writes the same JSON under the last-save key, which the next new resume
        // takes over.
        assertEquals(json, AppServices.keyValueStore().getString("KEY_LAST_SAVE_JIANLI_DATA"));
        assertFalse(editor.isFinishing());

        // nothing changed since: leaving asks nothing
        click(editor, R.id.iv_back);
        assertNull(shownDialog(editor, ConfirmDialog.class));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aRebuiltScreenKeepsItsResumeAndClosesItsDialog() {
        lastSaved(sample("上一份简历"));
        // Built through a controller instead of from the main screen, so the activity can be
        // recreated below.
        ActivityController<EditJianliActivity> screen = Robolectric.buildActivity(EditJianliActivity.class,
                new Intent(app(), EditJianliActivity.class).putExtra("extra_type", 12)).setup();
        String uuid = loaded(screen.get()).getViewModel().getJianliUuid();
        // Back on an unsaved resume taken over from the last save shows the save question.
        screen.get().onBackPressed();
        idle();
        assertNotNull(shownDialog(screen.get(), ConfirmDialog.class));

        screen.recreate(); // as on a rotation: the view model stays, the dialog is made anew
        idle();
        EditJianliActivity editor = screen.get();
        assertEquals("the same resume", uuid, editor.getViewModel().getJianliUuid());
        assertNull(shownDialog(editor, ConfirmDialog.class));

        pause();
        clickRow(list(editor), "职业技能");
        // The skill list is built from the intent the editor just started, again through a
        // controller so it can be recreated; its open skill dialog does not survive the rebuild.
        ActivityController<BriefInfoListActivity> skills = Robolectric.buildActivity(BriefInfoListActivity.class, nextStartedIntent()).setup();
        clickRow(list(skills.get()), "添加职业技能");
        skills.recreate();
        idle();
        assertNull(shownDialog(skills.get(), SkillInputDialog.class));

        // After the rebuild the editor still asks on back, and saving stores the resume under the
        // uuid kept from before.
        editor.onBackPressed();
        idle();
        click(shownDialog(editor, ConfirmDialog.class).requireView().findViewById(R.id.btn_right));
        waitUntil("saved and closed", editor::isFinishing);
        assertTrue(AppServices.keyValueStore().getString("KEY_JIANLI_ID_LIST").contains(uuid));
    }

    @Test
    public void leavingAfterChangesAsksToSave() {
        lastSaved(sample("上一份简历"));
        EditJianliActivity dropped = newResume();
        // Both onBackPressed here and the iv_back button below lead to the same question for an
        // unsaved resume.
        dropped.onBackPressed();
        idle();
        ConfirmDialog ask = shownDialog(dropped, ConfirmDialog.class);
        assertNotNull("no question", ask);
        assertTrue(texts(ask.requireView()).startsWith("保存简历 | 保存当前编辑的简历内容吗？ | 不保存 | 保存"));
        click(ask.requireView().findViewById(R.id.btn_left));
        assertTrue(dropped.isFinishing());
        // 不保存 closes the editor without storing anything under the dropped resume's key.
        assertEquals("", AppServices.keyValueStore().getString(AppServices.jianliDataKey(dropped.getViewModel().getJianliUuid())));

        EditJianliActivity kept = newResume();
        click(kept, R.id.iv_back);
        click(shownDialog(kept, ConfirmDialog.class).requireView().findViewById(R.id.btn_right));
        waitUntil("saved and closed", kept::isFinishing);
        // 保存 stores the resume before closing, and the stored JSON holds the name taken over from
        // the last save.
        assertTrue(AppServices.keyValueStore().getString(AppServices.jianliDataKey(kept.getViewModel().getJianliUuid())).contains("上一份简历"));
    }
}
