/*
 * Holds one education entry whose fields map to snake_case JSON keys through Gson's
 * SerializedName, and supplies the title, introduction and description texts its interface asks
 * for. Every field starts as an empty string, so a new or partly filled entry yields empty text
 * rather than null.
 */
package com.lanbenia.jianli.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class EduInfo implements HistoryInfoI {

    @SerializedName("school")
    private String school = "";

    @SerializedName("specialty")
    private String specialty = "";

    @SerializedName("edu_bg")
    private String eduBg = "";

    @SerializedName("start_date")
    private String startDate = "";

    @SerializedName("end_date")
    private String endDate = "";

    @SerializedName("desc")
    private String desc = "";

    @Override
    public String displayIntroduction() {
        // Joins the non-empty major and degree, each followed by " | ", and adds the date range
        // only when both dates are set: CS, BSc, 2015 and 2019 give "CS | BSc | 2015-2019", while
        // missing dates leave "CS | BSc | ".
        StringBuilder sb = new StringBuilder();
        // TextUtils.isEmpty treats null as empty, so a value set to null through a setter is
        // skipped like an empty one.
        if (!TextUtils.isEmpty(specialty)) {
            sb.append(specialty);
            sb.append(" | ");
        }
        if (!TextUtils.isEmpty(eduBg)) {
            sb.append(eduBg);
            sb.append(" | ");
        }
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            sb.append(String.format("%s-%s", startDate, endDate));
        }
        return sb.toString();
    }

    @Override
    public String displayDesc() {
        return desc;
    }

    @Override
    public String displayTitle() {
        return school;
    }

    public String getDesc() {
        return desc;
    }

    public String getEduBg() {
        return eduBg;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getSchool() {
        return school;
    }

    public String getSpecialty() {
        return specialty;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEduBg(String eduBg) {
        this.eduBg = eduBg;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
