/*
 * Holds one project entry mapped to JSON keys through SerializedName, giving its name as title,
 * its description as body and a role-and-dates line as introduction. Fields default to empty
 * strings, so an untouched entry renders all three as empty text.
 */
package com.lanbenia.jianli.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ProjectInfo implements HistoryInfoI {

    @SerializedName("name")
    private String name = "";

    @SerializedName("role")
    private String role = "";

    @SerializedName("start_date")
    private String startDate = "";

    @SerializedName("end_date")
    private String endDate = "";

    @SerializedName("desc")
    private String desc = "";

    @Override
    public String displayIntroduction() {
        // Adds the role plus " | " when set, then the date range only if both ends exist: role
        // Lead with 2020 and 2021 gives "Lead | 2020-2021", and with no role just "2020-2021".
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(role)) {
            sb.append(role);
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

    public String getDesc() {
        return desc;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
