/*
 * Drives the editor screens under Robolectric through the shared steps of EditorTest and
 * TestSupport, checking each validation message the user sees as a toast and the order in which
 * entries come back. Every test starts from an emptied key-value store. It then either creates a
 * blank resume or first stores a sample through lastSaved, so the new resume takes that sample
 * over. Entry order is checked after each section's list screen is confirmed with btn_right and
 * its result is returned to the editor. The last test calls ResultParser directly, without any
 * screen.
 */
package com.lanbenia.jianli.jobs;

import static com.lanbenia.jianli.TestSupport.click;
import static com.lanbenia.jianli.TestSupport.clickRow;
import static com.lanbenia.jianli.TestSupport.inputOf;
import static com.lanbenia.jianli.TestSupport.pause;
import static com.lanbenia.jianli.TestSupport.returnResult;
import static com.lanbenia.jianli.TestSupport.settle;
import static com.lanbenia.jianli.TestSupport.shownDialog;
import static com.lanbenia.jianli.TestSupport.startNext;
import static com.lanbenia.jianli.TestSupport.texts;
import static com.lanbenia.jianli.TestSupport.toast;
import static com.lanbenia.jianli.jobs.EditorTest.answer;
import static com.lanbenia.jianli.jobs.EditorTest.choose;
import static com.lanbenia.jianli.jobs.EditorTest.dates;
import static com.lanbenia.jianli.jobs.EditorTest.edu;
import static com.lanbenia.jianli.jobs.EditorTest.lastSaved;
import static com.lanbenia.jianli.jobs.EditorTest.list;
import static com.lanbenia.jianli.jobs.EditorTest.newResume;
import static com.lanbenia.jianli.jobs.EditorTest.openSection;
import static com.lanbenia.jianli.jobs.EditorTest.previews;
import static com.lanbenia.jianli.jobs.EditorTest.sample;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.lanbenia.jianli.R;
import com.lanbenia.jianli.data.model.CertificateInfo;
import com.lanbenia.jianli.data.model.FileTemplateData;
import com.lanbenia.jianli.data.model.FileTemplateDataWarp;
import com.lanbenia.jianli.data.model.JianliData;
import com.lanbenia.jianli.data.model.JianliPreview;
import com.lanbenia.jianli.data.model.ProjectInfo;
import com.lanbenia.jianli.data.model.SkillInfo;
import com.lanbenia.jianli.data.model.WorkInfo;
import com.lanbenia.jianli.ui.activity.BriefInfoListActivity;
import com.lanbenia.jianli.ui.activity.EditBaseInfoActivity;
import com.lanbenia.jianli.ui.activity.EditHistoryActivity;
import com.lanbenia.jianli.ui.activity.EditJianliActivity;
import com.lanbenia.jianli.ui.activity.HistoryListActivity;
import com.lanbenia.jianli.ui.activity.InterestsActivity;

import app.core.AppServices;
import app.dialog.SimpleInputDialogFragment;
import app.misc.ResultParser;

import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules the editor's jobs rest on: required fields, lengths, limits, date ranges, sorting, the save checks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class EditorRulesTest {

    @Before
    public void emptyStore() {
        // Clearing here keeps a last-saved sample or an id list written by one test from changing
        // what the next test's new resume starts with.
        AppServices.keyValueStore().clear(true);
    }

    @Test
    public void baseInfoNeedsTheStarredFieldsAndAnElevenDigitPhone() {
        EditJianliActivity editor = newResume();
        EditBaseInfoActivity form = openSection(editor, "基本信息", EditBaseInfoActivity.class);
        View rows = list(form);

        // The checks stop at the first failure, so with everything empty only the name is
        // reported; each later toast appears only once the fields before it are set.
        click(form, R.id.save);
        assertEquals("姓名不能为空", toast());
        inputOf(rows, "姓名").setText("李四");
        choose(form, rows, "性别", "男");
        inputOf(rows, "年龄").setText("30");
        click(form, R.id.save);
        assertEquals("手机号码不能为空", toast());
        // Ten digits are reported as invalid rather than empty; the eleven-digit number on the
        // next try passes.
        inputOf(rows, "手机号码").setText("1391234567");
        click(form, R.id.save);
        assertEquals("手机号码不合法", toast());
        inputOf(rows, "手机号码").setText("13912345678");
        // btn_right runs the same checks as the save button, as the following toasts show.
        click(form, R.id.btn_right);
        assertEquals("邮箱不能为空", toast());
        inputOf(rows, "邮箱").setText("li@example.com");
        click(form, R.id.btn_right);
        assertEquals("求职状态不能为空", toast());
        assertFalse(form.isFinishing());

        choose(form, rows, "求职状态", "应届毕业生");
        click(form, R.id.btn_right);
        assertTrue("the optional fields may stay empty", form.isFinishing());
    }

    @Test
    public void entryDatesAreRequiredAndStartNoLaterThanEnd() {
        EditJianliActivity editor = newResume();
        HistoryListActivity entries = openSection(editor, "教育经历", HistoryListActivity.class);
        clickRow(list(entries), "添加教育经历");
        EditHistoryActivity form = startNext(EditHistoryActivity.class);
        inputOf(list(form), "学校名称").setText("清华大学");
        inputOf(list(form), "所学专业").setText("数学");
        choose(form, list(form), "学历", "硕士");

        // School, major and degree are already set, so this save fails only on the missing dates.
        click(form, R.id.save);
        assertEquals("在校时间不能为空", toast());
        // Start 2020/05 against end 2019/01: a later start year is refused.
        dates(form, "在校时间", "2020", "05", "2019", "01");
        click(form, R.id.save);
        assertEquals("开始时间不能大于结束时间", toast());
        // Same year, with start month 06 after end month 03: the months are compared when the
        // years match.
        dates(form, "在校时间", "2019", "06", "2019", "03");
        click(form, R.id.save);
        assertEquals("开始时间不能大于结束时间", toast());
        // 至今 takes no month; as a start it is refused even when the end is 至今 as well.
        dates(form, "在校时间", "至今", null, "至今", null);
        click(form, R.id.save);
        assertEquals("开始时间不能选至今", toast());
        assertFalse(form.isFinishing());

        // 1990以前 is accepted as a start without a month, and the row joins major, degree and range
        // as 数学 | 硕士 | 1990以前-2019/03.
        dates(form, "在校时间", "1990以前", null, "2019", "03");
        click(form, R.id.save);
        returnResult(form, entries);
        assertTrue(texts(list(entries)).contains("数学 | 硕士 | 1990以前-2019/03"));
    }

    @Test
    public void entriesComeBackNewestFirst() {
        List<JianliPreview> saved = sample("排序"); // each section stored oldest first
        // sample puts the education title at 3 and 北京大学 at 4, so index 5 places 复旦大学 right after
        // it. The later inserts land the same way: under the work title, which is now at 6, and
        // under the project title, which is at 9 after the work entries. Each pair is stored
        // oldest first.
        saved.add(5, new JianliPreview(edu("复旦大学", "2019/09", "2022/06")));
        saved.add(7, new JianliPreview(work("甲公司", "2016/07")));
        saved.add(8, new JianliPreview(work("乙公司", "2020/03")));
        saved.add(10, new JianliPreview(project("旧项目", "2017/01")));
        saved.add(11, new JianliPreview(project("新项目", "2021/05")));
        lastSaved(saved);
        EditJianliActivity editor = newResume();

        for (String section : new String[] {"教育经历", "工作经历", "项目经历"}) {
            HistoryListActivity entries = openSection(editor, section, HistoryListActivity.class);
            // No entry is edited; confirming each list and returning it to the editor is the only
            // step between storing and checking the order.
            click(entries, R.id.btn_right);
            returnResult(entries, editor);
        }

        // Each section comes back with the newest start date first: 2019/09 before 2015/09,
        // 2020/03 before 2016/07, 2021/05 before 2017/01. The work and project helpers give every
        // entry the end 至今, so only the start decides.
        assertEquals("[复旦大学, 北京大学, 乙公司, 甲公司, 新项目, 旧项目]", titles(previews(editor)));
    }

    @Test
    public void anEditedEntryKeepsItsPlaceInTheList() {
        List<JianliPreview> saved = sample("两段教育");
        saved.add(5, new JianliPreview(edu("复旦大学", "2019/09", "2022/06")));
        lastSaved(saved);
        EditJianliActivity editor = newResume();
        HistoryListActivity entries = openSection(editor, "教育经历", HistoryListActivity.class);

        // In stored order 北京大学 comes first and 复旦大学 second; this entry is the one renamed below.
        clickRow(list(entries), "北京大学");
        EditHistoryActivity form = startNext(EditHistoryActivity.class);
        inputOf(list(form), "学校名称").setText("清华大学");
        click(form, R.id.save);
        returnResult(form, entries);

        String rows = texts(list(entries));
        // The renamed entry still leads. An edit therefore neither moves the entry to the end nor
        // re-sorts the list by date, which would put 复旦大学, with the later start, first.
        assertTrue(rows, rows.indexOf("清华大学") >= 0 && rows.indexOf("清华大学") < rows.indexOf("复旦大学"));
    }

    @Test
    public void skillsComeBackByLevelAndCertificatesByDate() {
        List<JianliPreview> saved = sample("排序");
        // Without the extra education entry, the skill title sits at 7 and the certificate title
        // at 8. Word, Java and SQL go in at 8 to 10 and push the certificate title to 11, so the
        // certificates go in at 12 and 13, oldest date first.
        saved.add(8, new JianliPreview(skill("Word", "一般")));
        saved.add(9, new JianliPreview(skill("Java", "精通")));
        saved.add(10, new JianliPreview(skill("SQL", "熟练")));
        saved.add(12, new JianliPreview(certificate("驾照", "2014/08")));
        saved.add(13, new JianliPreview(certificate("英语六级", "2018/06")));
        lastSaved(saved);
        EditJianliActivity editor = newResume();

        for (String section : new String[] {"职业技能", "获奖证书"}) {
            BriefInfoListActivity entries = openSection(editor, section, BriefInfoListActivity.class);
            click(entries, R.id.btn_right);
            returnResult(entries, editor);
        }

        // Skills come back by level, 精通 before 熟练 before 一般, whatever their stored order, and
        // certificates come back newest first. The sample's 北京大学 entry is removed from the string
        // so that only these two sections are compared.
        assertEquals("[Java | 精通, SQL | 熟练, Word | 一般, 英语六级 | 2018/06, 驾照 | 2014/08]", titles(previews(editor)).replace("北京大学, ", ""));
    }

    @Test
    public void interestsMustBeNonEmptyAndAtMostTen() {
        EditJianliActivity editor = newResume();
        InterestsActivity page = openSection(editor, "兴趣爱好", InterestsActivity.class);
        EditText input = page.findViewById(R.id.input);

        click(page, R.id.add);
        // An empty input is refused before anything is added.
        assertEquals("请输入兴趣爱好", toast());
        for (int i = 1; i <= 10; i++) {
            input.setText("爱好" + i);
            click(page, R.id.add);
        }
        input.setText("爱好11");
        click(page, R.id.add);
        // The eleventh interest is refused and stays in the input, while an accepted one clears
        // it.
        assertEquals("兴趣爱好不能超过10个", toast());
        assertEquals("爱好11", input.getText().toString());

        click(page, R.id.btn_right);
        returnResult(page, editor);
        String shown = texts(list(editor));
        // The editor joins the interests with the full-width comma ， and shows only the ten that
        // were accepted.
        assertTrue(shown, shown.contains("爱好1，爱好2，") && shown.contains("爱好10") && !shown.contains("爱好11"));
    }

    @Test
    public void nameTakesOneToTenCharactersAndIntentionAtMostTwenty() {
        EditJianliActivity editor = newResume();

        clickRow(list(editor), "简历名称");
        // btn_left closes the dialog without running any check.
        click(shownDialog(editor, SimpleInputDialogFragment.class).requireView().findViewById(R.id.btn_left));
        assertNull("取消 closes it", shownDialog(editor, SimpleInputDialogFragment.class));
        clickRow(list(editor), "简历名称");
        SimpleInputDialogFragment dialog = shownDialog(editor, SimpleInputDialogFragment.class);
        answer(dialog, "");
        assertEquals("请输入简历名称", toast());
        // Eleven characters is one over the limit; exactly ten on the next answer is accepted and
        // closes the dialog.
        answer(dialog, "一二三四五六七八九十一");
        assertEquals("简历名称长度不能大于10", toast());
        assertNotNull("the dialog stays open", shownDialog(editor, SimpleInputDialogFragment.class));
        answer(dialog, "一二三四五六七八九十");
        assertNull(shownDialog(editor, SimpleInputDialogFragment.class));

        clickRow(list(editor), "应聘职位");
        dialog = shownDialog(editor, SimpleInputDialogFragment.class);
        answer(dialog, "");
        assertEquals("请输入应聘职位", toast());
        answer(dialog, "一二三四五六七八九十一二三四五六七八九十一");
        // The intention limit is twenty: twenty-one characters are refused and twenty are
        // accepted.
        assertEquals("应聘职位长度不能大于20", toast());
        answer(dialog, "一二三四五六七八九十一二三四五六七八九十");
        assertNull(shownDialog(editor, SimpleInputDialogFragment.class));

        // Accepted texts land in the previews at fixed positions: 1 holds the resume name and 2
        // the intention.
        assertEquals("一二三四五六七八九十", previews(editor).get(1).getResumeName());
        assertEquals("一二三四五六七八九十一二三四五六七八九十", previews(editor).get(2).getIntention());
    }

    @Test
    public void saveNeedsTheBaseInfoAndAName() {
        EditJianliActivity blank = newResume();
        pause();
        click(blank, R.id.btn_right);
        settle();
        // A blank resume fails on its base info before the name is looked at.
        assertEquals("请完善基本信息", toast());

        // sample("") fills in the base info but leaves the name empty, so this save fails on the
        // name.
        lastSaved(sample(""));
        EditJianliActivity unnamed = newResume();
        pause();
        click(unnamed, R.id.btn_right);
        settle();
        assertEquals("请输入简历名称", toast());
        // Neither failed save added an id, so the id list still reads its default.
        assertEquals("nothing was stored", "[]", AppServices.keyValueStore().getString("KEY_JIANLI_ID_LIST", "[]"));
    }

    @Test
    public void parsedResumeCarriesTheFilledExtrasWithTheirUnits() {
        List<JianliPreview> previews = sample("完整简历");
        previews.get(0).getBaseInfo().setHeight("172");
        previews.get(0).getBaseInfo().setQq("12345");
        previews.add(new JianliPreview("读书，跑步", JianliPreview.Type.INTEREST));

        // parse works on the previews alone, without any screen; the test reads the Triple's
        // success flag and wrapped template data and ignores its string.
        Triple<Boolean, FileTemplateDataWarp, String> result = ResultParser.parse(previews);

        assertTrue(result.getFirst());
        FileTemplateDataWarp warp = result.getSecond();
        assertEquals("完整简历", warp.getResumeName());
        FileTemplateData data = warp.getFileTemplateData();
        assertEquals("张三", data.getBaseInfo().getUserName());
        assertEquals("工程师", data.getBaseInfo().getIntention());
        assertEquals(1, data.getEduList().size());
        assertEquals("读书，跑步", data.getInterest());
        List<String> extras = new ArrayList<>();
        for (JianliData.ExtraInfo extra : data.getExtraInfo()) extras.add(extra.getName() + "=" + extra.getValue());
        // Only the two extras set here appear, QQ before height, and the height gains its unit:
        // 172 becomes 172cm. The phone, email and other required fields that sample fills are not
        // among the extras.
        assertEquals("[QQ=12345, 身高=172cm]", extras.toString());
    }

    // ---- data ----

    private static String titles(List<JianliPreview> previews) {
        // Builds one string in List.toString form "[a, b]" from entry rows only: history entries
        // give displayTitle, skills and certificates give displayBriefInfo, and title, base, name,
        // intention and interest rows are skipped.
        List<String> out = new ArrayList<>();
        for (JianliPreview p : previews) {
            switch (p.getType()) {
                case EDU_INFO: out.add(p.getEduInfo().displayTitle()); break;
                case WORK_INFO: out.add(p.getWorkInfo().displayTitle()); break;
                case PROJECT_INFO: out.add(p.getProjectInfo().displayTitle()); break;
                case SKILL_INFO: out.add(p.getSkillInfo().displayBriefInfo()); break;
                case CERTIFICATE_INFO: out.add(p.getCertificateInfo().displayBriefInfo()); break;
                default: break;
            }
        }
        return out.toString();
    }

    private static WorkInfo work(String name, String start) {
        // Every work entry has the same job and the end 至今, so two of them differ only in name and
        // in the start date the sort uses.
        WorkInfo info = new WorkInfo();
        info.setName(name);
        info.setJob("工程师");
        info.setStartDate(start);
        info.setEndDate("至今");
        return info;
    }

    private static ProjectInfo project(String name, String start) {
        // Same as work, for a project with a fixed role.
        ProjectInfo info = new ProjectInfo();
        info.setName(name);
        info.setRole("成员");
        info.setStartDate(start);
        info.setEndDate("至今");
        return info;
    }

    private static SkillInfo skill(String name, String level) {
        // The level is passed as the display word (精通, 熟练, 一般), which is what the skill sort
        // orders by.
        SkillInfo info = new SkillInfo();
        info.setName(name);
        info.setValue(level);
        return info;
    }

    private static CertificateInfo certificate(String name, String date) {
        CertificateInfo info = new CertificateInfo();
        info.setName(name);
        info.setDate(date);
        return info;
    }
}
