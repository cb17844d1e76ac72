/*
 * Serializes the resume data with the app's shared Gson and wraps the JSON text in a getJson( ...
 * ) call string.
 */
package com.lanbenia.jianli.data.model;

import app.core.AppServices;

public class FileTemplateData extends JianliData {

    public static final String PREFIX = "getJson(";
    public static final String SUFFIX = ")";

    public String render() {
        return String.format("%s%s%s", PREFIX, AppServices.getGson().toJson(this), SUFFIX);
    }

}
