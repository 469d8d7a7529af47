/*
 * One profile match row holding the member's summary, location, a requestid and photo fields, all
 * read by Gson. Its subcaste key is spelled "subcast", unlike "subcaste" in ContactDetails and
 * Partner_sub, and the field and getter keep that spelling. requestid is a String and is null for
 * any row whose JSON has no "requestid" key.
 */
package com.weldelin.user.feminera.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfilematchesSub {
    @SerializedName("matrimony_id")
    @Expose
    private String matrimonyId;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * photo and actualphoto are two separate strings; this class applies no rule among photo,
     * actualphoto and photoprotectstatus, so choosing between them is left to the caller.
     */
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("actualphoto")
    @Expose
    private String actualphoto;
    @SerializedName("age")
    @Expose
    private String age;
    @SerializedName("height")
    @Expose
    private String height;
    @SerializedName("education")
    @Expose
    private String education;
    @SerializedName("occupation")
    @Expose
    private String occupation;
    @SerializedName("religion")
    @Expose
    private String religion;
    /**
     * Changing this annotation to "subcaste" would leave the field null for responses that send
     * the "subcast" key.
     */
    @SerializedName("subcast")
    @Expose
    private String subcast;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("requestid")
    @Expose
    private String requestid;
    /**
     * A Boolean wrapper that is null when the key is absent;
     * Boolean.TRUE.equals(getPhotoprotectstatus()) treats null as false without an unboxing
     * exception.
     */
    @SerializedName("photoprotectstatus")
    @Expose
    private Boolean photoprotectstatus;

    public String getMatrimonyId() {
        return matrimonyId;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getActualphoto() {
        return actualphoto;
    }

    public String getAge() {
        return age;
    }

    public String getHeight() {
        return height;
    }

    public String getEducation() {
        return education;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getReligion() {
        return religion;
    }

    public String getSubcast() {
        return subcast;
    }

    public String getCountry() {
        return country;
    }

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public String getRequestid() {
        return requestid;
    }

    public Boolean getPhotoprotectstatus() {
        return photoprotectstatus;
    }
}
