/*
 * Describes a resume template by id and preview image name, and makes sure the template's asset
 * folder is unpacked into app storage before use.
 */
package com.lanbenia.jianli.data.model;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.lanbenia.jianli.InitApp;

import java.io.File;

import com.google.gson.annotations.SerializedName;

public class TemplateInfo {
    @SerializedName("id")
    private String id;
    @SerializedName("preview")
    private String preview;

    public TemplateInfo(String id, String preview) {
        this.id = id;
        this.preview = preview;
    }

    /**
     * Copies assets/templates/<id> into templates/<id> under the external files directory unless a
     * finish marker is already there; the marker is created only after the copy, so an interrupted
     * copy leaves none and the folder is deleted and copied again on the next call. With id a1 the
     * result is .../templates/a1.
     */
    public File getTemplateRootFile() {
        File templateFiles = InitApp.getContext().getExternalFilesDir("templates");
        File templateRootFile = new File(templateFiles, id);
        File finishFile = new File(templateFiles, String.format("%s/finish", id));
        if (!FileUtils.isFileExists(finishFile)) {
            FileUtils.delete(templateRootFile);
            ResourceUtils.copyFileFromAssets(String.format("templates/%s", id), templateRootFile.getAbsolutePath());
            FileUtils.createOrExistsFile(new File(templateRootFile, "finish"));
        }
        return templateRootFile;
    }

    public String getId() {
        return id;
    }

    public String getPreview() {
        return preview;
    }

    /**
     * Points into the APK's assets under templates/preview, not into the unpacked copy.
     */
    public String getPreviewFilePath() {
        return String.format("file:///android_asset/templates/preview/%s", preview);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }
}
