/*
 * Root model of a resume that Gson maps to JSON: a nested basic-info block, name/value extras,
 * lists of education, work, project, skill and certificate entries, and two free-text fields.
 * Every field starts non-null (empty strings, empty ArrayLists, a fresh BaseInfo), so a new
 * instance serializes to a complete skeleton and readers need no null checks unless a setter
 * stores null. Getters hand out the held objects themselves, so adding to a returned list changes
 * this resume.
 */
package com.lanbenia.jianli.data.model;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class JianliData {

    /**
     * Personal and contact fields, each an empty string by default; age and phone number are kept
     * as text, not numbers.
     */
    public static class BaseInfo {
        @SerializedName("user_img")
        private String userImg = "";

        @SerializedName("user_name")
        private String userName = "";

        @SerializedName("intention")
        private String intention = "";

        @SerializedName("gender")
        private String gender = "";

        @SerializedName("age")
        private String age = "";

        @SerializedName("phone_num")
        private String phoneNum = "";

        @SerializedName("email")
        private String email = "";

        @SerializedName("work_state")
        private String workState = "";

        public String getAge() {
            return age;
        }

        public String getEmail() {
            return email;
        }

        public String getGender() {
            return gender;
        }

        public String getIntention() {
            return intention;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getUserImg() {
            return userImg;
        }

        public String getUserName() {
            return userName;
        }

        public String getWorkState() {
            return workState;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setIntention(String intention) {
            this.intention = intention;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setWorkState(String workState) {
            this.workState = workState;
        }
    }

    /**
     * One custom name/value pair kept in the extra_info list.
     */
    public static class ExtraInfo {
        @SerializedName("name")
        private String name = "";
        @SerializedName("value")
        private String value = "";

        /**
         * Declared explicitly because adding the two-argument constructor removes Java's implicit
         * no-arg one; with it, Gson builds instances through this constructor, so keys missing
         * from the JSON keep their empty-string defaults.
         */
        public ExtraInfo() {
        }

        public ExtraInfo(String name, String value) {
            this.name = name;
            this.value = value;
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

    /**
     * Starts as a fresh BaseInfo so getBaseInfo().setX(...) works on a new resume without first
     * calling setBaseInfo.
     */
    @SerializedName("base_info")
    private BaseInfo baseInfo = new BaseInfo();

    /**
     * Ordered name/value pairs; the list's order is the order they are written to JSON.
     */
    @SerializedName("extra_info")
    private List<ExtraInfo> extraInfo = new ArrayList<>();

    @SerializedName("edu_list")
    private List<EduInfo> eduList = new ArrayList<>();

    @SerializedName("work_list")
    private List<WorkInfo> workList = new ArrayList<>();

    @SerializedName("project_list")
    private List<ProjectInfo> projectList = new ArrayList<>();

    @SerializedName("skill_list")
    private List<SkillInfo> skillList = new ArrayList<>();

    @SerializedName("certificate_list")
    private List<CertificateInfo> certificateList = new ArrayList<>();

    /**
     * Free-text sections stored as single strings rather than lists.
     */
    @SerializedName("interest")
    private String interest = "";

    @SerializedName("about")
    private String about = "";

    public String getAbout() {
        return about;
    }

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    /**
     * Returns the stored list itself, not a copy; changes made through it change this object and
     * its later JSON.
     */
    public List<CertificateInfo> getCertificateList() {
        return certificateList;
    }

    public List<EduInfo> getEduList() {
        return eduList;
    }

    public List<ExtraInfo> getExtraInfo() {
        return extraInfo;
    }

    public String getInterest() {
        return interest;
    }

    public List<ProjectInfo> getProjectList() {
        return projectList;
    }

    public List<SkillInfo> getSkillList() {
        return skillList;
    }

    public List<WorkInfo> getWorkList() {
        return workList;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public void setBaseInfo(BaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    /**
     * Stores the given reference as is; passing null replaces the empty default, and getters then
     * return null.
     */
    public void setCertificateList(List<CertificateInfo> certificateList) {
        this.certificateList = certificateList;
    }

    public void setEduList(List<EduInfo> eduList) {
        this.eduList = eduList;
    }

    public void setExtraInfo(List<ExtraInfo> extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public void setProjectList(List<ProjectInfo> projectList) {
        this.projectList = projectList;
    }

    public void setSkillList(List<SkillInfo> skillList) {
        this.skillList = skillList;
    }

    public void setWorkList(List<WorkInfo> workList) {
        this.workList = workList;
    }
}
