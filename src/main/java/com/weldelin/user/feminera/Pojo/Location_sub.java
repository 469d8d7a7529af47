/*
 * Read-only holder for a member's address section, parsed by Gson into Strings. It mixes several
 * levels of detail, from countryname and statename down to village, taluk, panchayath and ward_no,
 * together with mobile and landline numbers. Unlike LoginResponse, which reads "country" and
 * "state", this class reads the keys "countryname" and "statename".
 */
package com.weldelin.user.feminera.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Location_sub {
    @SerializedName("house_name")
    @Expose
    private String houseName;
    @SerializedName("locality")
    @Expose
    private String locality;
    @SerializedName("post_office")
    @Expose
    private String postOffice;
    @SerializedName("countryname")
    @Expose
    private String countryname;
    @SerializedName("statename")
    @Expose
    private String statename;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("land_mark")
    @Expose
    private String landMark;
    @SerializedName("village")
    @Expose
    private String village;
    @SerializedName("taluk")
    @Expose
    private String taluk;
    /**
     * Phone numbers are kept as Strings, which keeps leading zeros and a leading plus sign that a
     * numeric type would drop; no format check is done here.
     */
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("landline_no")
    @Expose
    private String landlineNo;
    @SerializedName("panchayath")
    @Expose
    private String panchayath;
    /**
     * ward_no keeps its underscore in both the JSON key and the getter name getWard_no, so code
     * calling that getter must use that spelling.
     */
    @SerializedName("ward_no")
    @Expose
    private String ward_no;
    @SerializedName("neighborhood")
    @Expose
    private String neighborhood;

    public String getHouseName() {
        return houseName;
    }

    public String getLocality() {
        return locality;
    }

    public String getPostOffice() {
        return postOffice;
    }

    public String getCountryname() {
        return countryname;
    }

    public String getStatename() {
        return statename;
    }

    public String getCity() {
        return city;
    }

    public String getLocation() {
        return location;
    }

    public String getLandMark() {
        return landMark;
    }

    public String getVillage() {
        return village;
    }

    public String getTaluk() {
        return taluk;
    }

    public String getMobile() {
        return mobile;
    }

    public String getLandlineNo() {
        return landlineNo;
    }

    public String getPanchayath() {
        return panchayath;
    }

    public String getWard_no() {
        return ward_no;
    }

    public String getNeighborhood() {
        return neighborhood;
    }
}
