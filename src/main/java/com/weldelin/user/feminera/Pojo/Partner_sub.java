/*
 * Read-only holder for the partner preference section, parsed by Gson. age and height are single
 * Strings, and this class does no splitting or parsing, so any range format in them is left to the
 * caller.
 */
package com.weldelin.user.feminera.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Partner_sub {
    /**
     * Each field is null when its key is absent from the JSON, and the getters return that null
     * unchanged.
     */
    @SerializedName("marital_status")
    @Expose
    private String maritalStatus;
    @SerializedName("age")
    @Expose
    private String age;
    @SerializedName("height")
    @Expose
    private String height;
    @SerializedName("physical_status")
    @Expose
    private String physicalStatus;
    /**
     * subcaste and caste are plain Strings here, not the Caste and Subcaste objects that MainCast
     * holds.
     */
    @SerializedName("subcaste")
    @Expose
    private String subcaste;
    @SerializedName("caste")
    @Expose
    private String caste;
    @SerializedName("religion")
    @Expose
    private String religion;
    @SerializedName("star")
    @Expose
    private String star;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("district")
    @Expose
    private String district;
    @SerializedName("country")
    @Expose
    private String country;
    /**
     * The "partner" value is stored as given; this class applies no length or format rule to it.
     */
    @SerializedName("partner")
    @Expose
    private String partner;

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getAge() {
        return age;
    }

    public String getHeight() {
        return height;
    }

    public String getPhysicalStatus() {
        return physicalStatus;
    }

    public String getSubcaste() {
        return subcaste;
    }

    public String getCaste() {
        return caste;
    }

    public String getReligion() {
        return religion;
    }

    public String getStar() {
        return star;
    }

    public String getState() {
        return state;
    }

    public String getDistrict() {
        return district;
    }

    public String getCountry() {
        return country;
    }

    public String getPartner() {
        return partner;
    }
}
