/*
 * Checks that FileTemplateData.render() emits the whole resume as one JSON object wrapped in a
 * getJson( ... ) call, with snake_case keys such as base_info, edu_list and certificate_list. The
 * test sets one value in every kind of section, renders, strips the wrapper and reads each value
 * back through Gson's JsonParser.
 */
package com.lanbenia.jianli.data.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

/** The data a template page receives: render() wraps the resume's JSON, under the names index.html reads. */
public class FileTemplateDataTest {

    @Test
    public void renderWrapsTheResumeInGetJsonWithTheTemplateNames() {
        FileTemplateData data = new FileTemplateData();
        data.getBaseInfo().setUserName("张三");
        data.getBaseInfo().setIntention("Java 工程师");
        data.getExtraInfo().add(new JianliData.ExtraInfo("微信", "zs2024"));
        EduInfo edu = new EduInfo();
        edu.setSchool("北京大学");
        edu.setStartDate("2015/09");
        data.getEduList().add(edu);
        SkillInfo skill = new SkillInfo();
        skill.setName("Kotlin");
        skill.setValue("熟练");
        data.getSkillList().add(skill);
        CertificateInfo certificate = new CertificateInfo();
        certificate.setName("英语六级");
        certificate.setDate("2017/06");
        data.getCertificateList().add(certificate);
        data.setInterest("跑步，阅读");

        String rendered = data.render();

        assertTrue(rendered, rendered.startsWith("getJson(") && rendered.endsWith(")"));
        // The prefix getJson( has 8 characters, so substring(8, length - 1) drops it and the
        // closing parenthesis, leaving only the object for JsonParser.
        JsonObject json = JsonParser.parseString(rendered.substring(8, rendered.length() - 1)).getAsJsonObject();
        assertEquals("张三", json.getAsJsonObject("base_info").get("user_name").getAsString());
        assertEquals("Java 工程师", json.getAsJsonObject("base_info").get("intention").getAsString());
        assertEquals("zs2024", json.getAsJsonArray("extra_info").get(0).getAsJsonObject().get("value").getAsString());
        assertEquals("2015/09", json.getAsJsonArray("edu_list").get(0).getAsJsonObject().get("start_date").getAsString());
        assertEquals("熟练", json.getAsJsonArray("skill_list").get(0).getAsJsonObject().get("value").getAsString());
        assertEquals("2017/06", json.getAsJsonArray("certificate_list").get(0).getAsJsonObject().get("date").getAsString());
        assertEquals("跑步，阅读", json.get("interest").getAsString());
        // Sections left untouched are still written as keys, so work_list, project_list and about
        // exist even though this test fills none of them.
        assertTrue(json.has("work_list") && json.has("project_list") && json.has("about"));
    }
}
