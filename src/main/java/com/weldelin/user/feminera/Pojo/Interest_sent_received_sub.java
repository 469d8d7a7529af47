/*
 * One row of an interest list, holding the other member's summary, the interest text and its
 * status, all read by Gson. It carries two photo strings and a photoprotectstatus flag, and this
 * class applies no rule among them. setInterestStatus is the only setter, so a row's status can be
 * changed in memory without parsing a new response.
 */
package com.weldelin.user.feminera.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Interest_sent_received_sub {
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("matrimony_id")
    @Expose
    private String matrimonyId;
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
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("education")
    @Expose
    private String education;
    @SerializedName("religion")
    @Expose
    private String religion;
    @SerializedName("interest")
    @Expose
    private String interest;
    @SerializedName("interest_status")
    @Expose
    private String interestStatus;
    /**
     * A Boolean wrapper with three states: true, false, or null when the key is absent. Unboxing
     * the null value throws NullPointerException, so test it with Boolean.TRUE.equals instead.
     */
    @SerializedName("photoprotectstatus")
    @Expose
    private Boolean photoprotectstatus;

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public String getMatrimonyId() {
        return matrimonyId;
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

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getEducation() {
        return education;
    }

    public String getReligion() {
        return religion;
    }

    public String getInterest() {
        return interest;
    }

    public String getInterestStatus() {
        return interestStatus;
    }

    /**
     * Changes only the in-memory object; nothing in this class sends the new status to the server.
     */
    public void setInterestStatus(String interestStatus) {
        this.interestStatus = interestStatus;
    }

    public Boolean getPhotoprotectstatus() {
        return photoprotectstatus;
    }
}
