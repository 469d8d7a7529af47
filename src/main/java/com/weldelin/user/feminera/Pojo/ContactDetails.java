/*
 * Holds one contact card's summary as Strings read by Gson: photo, matrimony id, name, age,
 * height, education, religion, subcaste and location. ViewedContacts lists these directly, and
 * every value is read-only after parsing because there are no setters.
 */
package com.weldelin.user.feminera.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactDetails {
    /**
     * photo is whatever string the server sends under "photo"; nothing here checks that it is
     * non-empty or in any particular form.
     */
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("matrimony_id")
    @Expose
    private String matrimonyId;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * age stays a String, so comparing or sorting by age requires the caller to parse it.
     */
    @SerializedName("age")
    @Expose
    private String age;
    @SerializedName("height")
    @Expose
    private String height;
    @SerializedName("education")
    @Expose
    private String education;
    @SerializedName("religion")
    @Expose
    private String religion;
    @SerializedName("subcaste")
    @Expose
    private String subcaste;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("city")
    @Expose
    private String city;

    public String getPhoto() {
        return photo;
    }

    public String getMatrimonyId() {
        return matrimonyId;
    }

    public String getName() {
        return name;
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

    public String getReligion() {
        return religion;
    }

    public String getSubcaste() {
        return subcaste;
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
}
