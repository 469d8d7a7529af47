/*
 * Read-only holder for a member's basic profile section, filled by Gson from snake_case JSON keys
 * into the camelCase fields that the @SerializedName annotations name. Every value stays a String
 * exactly as the server sent it, including dob, height and weight, so any parsing into dates or
 * numbers is left to the caller. There are no setters, so the values cannot be changed through
 * this class once Gson has built an instance.
 */
package com.weldelin.user.feminera.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Basic_sub {
    /**
     * Gson leaves a field null whenever its key is missing from the JSON, and each getter returns
     * that null unchanged, so code that displays these values must handle null.
     */
    @SerializedName("created_by")
    @Expose
    private String createdBy;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("birth_place")
    @Expose
    private String birthPlace;
    @SerializedName("marital_status")
    @Expose
    private String maritalStatus;
    /**
     * Height and weight arrive as text, not numbers, and no unit or format is checked here, so
     * "5.6" and "170 cm" would both be stored as given.
     */
    @SerializedName("height")
    @Expose
    private String height;
    @SerializedName("weight")
    @Expose
    private String weight;
    @SerializedName("body_type")
    @Expose
    private String bodyType;
    @SerializedName("complexion")
    @Expose
    private String complexion;
    @SerializedName("physical_status")
    @Expose
    private String physicalStatus;
    @SerializedName("religion")
    @Expose
    private String religion;
    @SerializedName("caste")
    @Expose
    private String caste;
    /**
     * subcaste is a single String here, while in Caste the same key holds a list of Subcaste
     * objects, so the key carries different shapes in different classes.
     */
    @SerializedName("subcaste")
    @Expose
    private String subcaste;
    @SerializedName("mother_tongue")
    @Expose
    private String motherTongue;
    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("star")
    @Expose
    private String star;
    @SerializedName("gothra")
    @Expose
    private String gothra;
    @SerializedName("jadhakam")
    @Expose
    private String jadhakam;
    @SerializedName("eating")
    @Expose
    private String eating;
    @SerializedName("smoking")
    @Expose
    private String smoking;
    @SerializedName("drinking")
    @Expose
    private String drinking;
    /**
     * aboutMe holds free text, and this class applies no length or content rule to it.
     */
    @SerializedName("about_me")
    @Expose
    private String aboutMe;
    @SerializedName("raasi")
    @Expose
    private String raasi;

    public String getCreatedBy() {
        return createdBy;
    }

    public String getName() {
        return name;
    }

    public String getDob() {
        return dob;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getBodyType() {
        return bodyType;
    }

    public String getComplexion() {
        return complexion;
    }

    public String getPhysicalStatus() {
        return physicalStatus;
    }

    public String getReligion() {
        return religion;
    }

    public String getCaste() {
        return caste;
    }

    public String getSubcaste() {
        return subcaste;
    }

    public String getMotherTongue() {
        return motherTongue;
    }

    public String getLanguage() {
        return language;
    }

    public String getStar() {
        return star;
    }

    public String getGothra() {
        return gothra;
    }

    public String getJadhakam() {
        return jadhakam;
    }

    public String getEating() {
        return eating;
    }

    public String getSmoking() {
        return smoking;
    }

    public String getDrinking() {
        return drinking;
    }

    public String getAboutMe() {
        return aboutMe;
    }

    public String getRaasi() {
        return raasi;
    }
}
