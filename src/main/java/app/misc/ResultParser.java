/*
 * parse walks the preview sections once and fills a FileTemplateData. List sections append in
 * input order, single-value sections overwrite so the last one wins, and the base info and resume
 * name are held aside. It then validates those two, copies the base fields into the data's base
 * info, and adds the optional personal fields as labelled extra entries. convert only forwards to
 * parse. The Boolean in the returned Triple says which of the other two values is set.
 */
package app.misc;

import android.text.TextUtils;

import com.lanbenia.jianli.data.model.FileTemplateData;
import com.lanbenia.jianli.data.model.FileTemplateDataWarp;
import com.lanbenia.jianli.data.model.JianliBaseInfo;
import com.lanbenia.jianli.data.model.JianliData;
import com.lanbenia.jianli.data.model.JianliPreview;
import com.lanbenia.jianli.data.model.SingleUserInfo;

import java.util.List;

import kotlin.Triple;

/**
 * Turns the editor's sections into the data a template shows, plus the resume's name.
 */
public final class ResultParser {

    private ResultParser() {
    }

    /**
     * Returns (true, data and name, null), or (false, null, message) when the base info (name and
     * phone) or the resume name is missing.
     */
    public static Triple<Boolean, FileTemplateDataWarp, String> parse(List<JianliPreview> previews) {
        FileTemplateData data = new FileTemplateData();
        JianliBaseInfo base = null;
        String resumeName = "";
        for (JianliPreview preview : previews) {
            switch (preview.getType()) {
                // With several BASE_INFO sections only the last is kept, and the same holds for
                // RESUME_NAME.
                case BASE_INFO:
                    base = preview.getBaseInfo();
                    break;
                case RESUME_NAME:
                    resumeName = preview.getResumeName();
                    break;
                case INTENTION:
                    // The intention is written into the data's base info before the other base
                    // fields are copied. None of the setters below touch it, so it survives.
                    data.getBaseInfo().setIntention(preview.getIntention());
                    break;
                case EDU_INFO:
                    data.getEduList().add(preview.getEduInfo());
                    break;
                case WORK_INFO:
                    data.getWorkList().add(preview.getWorkInfo());
                    break;
                case PROJECT_INFO:
                    data.getProjectList().add(preview.getProjectInfo());
                    break;
                case SKILL_INFO:
                    data.getSkillList().add(preview.getSkillInfo());
                    break;
                case CERTIFICATE_INFO:
                    data.getCertificateList().add(preview.getCertificateInfo());
                    break;
                case INTEREST:
                    data.setInterest(preview.getInterest());
                    break;
                case ABOUT:
                    data.setAbout(preview.getAbout());
                    break;
                default:
                    // Section types with no case here add nothing to the data.
                    break;
            }
        }
        // The user name is tested before the phone, and both before the resume name. When several
        // are missing, only the message asking to complete the basic info comes back.
        if (base == null || TextUtils.isEmpty(base.getUserName()) || TextUtils.isEmpty(base.getPhoneNum())) {
            return new Triple<>(false, null, "请完善基本信息");
        }
        if (TextUtils.isEmpty(resumeName)) {
            return new Triple<>(false, null, "请输入简历名称");
        }

        // base is non-null from here on, because the check above returned otherwise.
        JianliData.BaseInfo info = data.getBaseInfo();
        info.setUserImg(base.getUserImg());
        info.setUserName(base.getUserName());
        info.setGender(base.getGender());
        info.setAge(base.getAge());
        info.setPhoneNum(base.getPhoneNum());
        info.setEmail(base.getEmail());
        info.setWorkState(base.getWorkState());
        // The other fields go out as name / value pairs; empty ones are left out.
        addExtra(data, SingleUserInfo.TYPE.WECHAT, base.getWechat(), "");
        addExtra(data, SingleUserInfo.TYPE.QQ, base.getQq(), "");
        addExtra(data, SingleUserInfo.TYPE.ID_CARD, base.getIdCard(), "");
        addExtra(data, SingleUserInfo.TYPE.EDU, base.getEdu(), "");
        addExtra(data, SingleUserInfo.TYPE.MARRIAGE, base.getMarriage(), "");
        addExtra(data, SingleUserInfo.TYPE.POLITICAL, base.getPolitical(), "");
        addExtra(data, SingleUserInfo.TYPE.NATION, base.getNation(), "");
        // Units are appended to the raw text, so a height of 175 becomes the value 175cm. An empty
        // height adds no entry at all.
        addExtra(data, SingleUserInfo.TYPE.HEIGHT, base.getHeight(), "cm");
        addExtra(data, SingleUserInfo.TYPE.WEIGHT, base.getWeight(), "kg");
        addExtra(data, SingleUserInfo.TYPE.ADDRESS, base.getAddress(), "");
        return new Triple<>(true, new FileTemplateDataWarp(data, resumeName), null);
    }

    /** The same as parse, under the name the template preview calls. */
    public static Triple<Boolean, FileTemplateDataWarp, String> convert(List<JianliPreview> previews) {
        return parse(previews);
    }

    /**
     * It takes JianliData, so FileTemplateData is passed as that type. type.getDesc supplies the
     * label, and entries are appended in call order.
     */
    private static void addExtra(JianliData data, SingleUserInfo.TYPE type, String value, String unit) {
        if (!TextUtils.isEmpty(value)) {
            data.getExtraInfo().add(new JianliData.ExtraInfo(type.getDesc(), value + unit));
        }
    }
}
