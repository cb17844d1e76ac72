/*
 * A Gson model for one skill. The JSON key "value" holds the level, and both fields start empty,
 * so absent keys read as empty strings.
 */
package com.lanbenia.jianli.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One skill: its name and its level text (one of SkillInputDialog's level names).
 */
public class SkillInfo implements BriefInfoI {

    @SerializedName("name")
    private String name = "";

    @SerializedName("value")
    private String value = "";

    /**
     * "name | level", or the name alone when no level is set.
     */
    @Override
    public String displayBriefInfo() {
        // A null or empty level shows only the name; "Java" with "熟练" gives "Java | 熟练".
        return value == null || value.isEmpty() ? name : String.format("%s | %s", name, value);
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
