/*
 * Gson root of the template list. The list starts empty, and getTemplates returns the stored list
 * itself, not a copy.
 */
package com.lanbenia.jianli.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The bundled template list (assets/templates/templates.json).
 */
public class FileTemplates {

    @SerializedName("templates")
    private List<TemplateInfo> templates = new ArrayList<>();

    public List<TemplateInfo> getTemplates() {
        return templates;
    }
}
