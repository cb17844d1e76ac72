/*
 * A Gson model for one certificate. Both fields start as empty strings, so a JSON object without
 * them still gives non-null values.
 */
package com.lanbenia.jianli.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One award or certificate: its name and the date it was obtained ("yyyy/MM").
 */
public class CertificateInfo implements BriefInfoI {

    @SerializedName("name")
    private String name = "";

    @SerializedName("date")
    private String date = "";

    /**
     * "name | date", or the name alone when no date is set.
     */
    @Override
    public String displayBriefInfo() {
        // A null date, from a JSON null or setDate(null), counts as no date. For example, "CET-6"
        // with "2020/05" gives "CET-6 | 2020/05".
        return date == null || date.isEmpty() ? name : String.format("%s | %s", name, date);
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setName(String name) {
        this.name = name;
    }
}
