/*
 * Holds one job entry mapped to JSON keys through SerializedName: the employer name is the title,
 * the description is the body, and department, job and dates form the introduction line. All
 * fields start as empty strings, so a new entry renders empty text instead of null.
 */
package com.lanbenia.jianli.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class WorkInfo implements HistoryInfoI {

    @SerializedName("name")
    private String name = "";

    @SerializedName("department")
    private String department = "";

    @SerializedName("job")
    private String job = "";

    @SerializedName("start_date")
    private String startDate = "";

    @SerializedName("end_date")
    private String endDate = "";

    @SerializedName("desc")
    private String desc = "";

    @Override
    public String displayIntroduction() {
        // Adds department and job, each followed by " | " when non-empty, then the date range only
        // when both dates are set: Sales, Manager, 2018 and 2020 give "Sales | Manager |
        // 2018-2020"; without dates the text keeps its trailing separator. Null values count as
        // empty.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(department)) {
            sb.append(department);
            sb.append(" | ");
        }
        if (!TextUtils.isEmpty(job)) {
            sb.append(job);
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
        return name;
    }

    public String getDepartment() {
        return department;
    }

    public String getDesc() {
        return desc;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getJob() {
        return job;
    }

    public String getName() {
        return name;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
