/*
 * Gson model for one JSON object carrying a member's profile summary, activity counts and current
 * package details, along with a boolean status. Every value except status is a String, so the
 * caller must parse counts, prices and days before using them as numbers. @SerializedName matches
 * each field to its JSON key; some Java names copy the key with its underscores and others are
 * camel-cased. Keys absent from the response leave their fields null, and the accessors only read
 * or write them.
 */
package com.weldelin.user.feminera.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Home {


    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("age")
    @Expose
    private String age;
    @SerializedName("height")
    @Expose
    private String height;
    @SerializedName("weight")
    @Expose
    private String weight;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("photo")
    @Expose
    private String photo;
    /**
     * Counts such as shortlist_count arrive as text. A value like "3" can be shown directly, but
     * comparing or adding needs Integer.parseInt, which throws on null or non-numeric text.
     */
    @SerializedName("shortlist_count")
    @Expose
    private String shortlistCount;
    @SerializedName("msgsent_count")
    @Expose
    private String msgsentCount;
    @SerializedName("msgrec_count")
    @Expose
    private String msgrecCount;
    @SerializedName("intsend_count")
    @Expose
    private String intsendCount;
    @SerializedName("intrec_count")
    @Expose
    private String intrecCount;
    @SerializedName("gender")
    @Expose
    private String gender;
    /**
     * From here the Java names keep the JSON spelling, so request_count maps to a field of the
     * same name and to getRequest_count.
     */
    @SerializedName("request_count")
    @Expose
    private String request_count;

    @SerializedName("profile_status")
    @Expose
    private String profile_status;

    /**
     * The package details sit in separate strings, and nothing in this class ties packageid,
     * packagename and packagenumber together or checks them.
     */
    @SerializedName("packageid")
    @Expose
    private String packageid;

    @SerializedName("packagename")
    @Expose
    private String packagename;


    /**
     * Prices stay strings, so comparing packageprice with offerprice needs both parsed first. As
     * text, "999" above "799" happens to hold, but "1000" sorts before "799".
     */
    @SerializedName("packageprice")
    @Expose
    private String packageprice;

    @SerializedName("offerprice")
    @Expose
    private String offerprice;

    @SerializedName("packagedays")
    @Expose
    private String packagedays;

    /**
     * The expiry date is kept as raw text with no parsing, so its format is exactly what the JSON
     * holds.
     */
    @SerializedName("expiry_date")
    @Expose
    private String expiry_date;
    @SerializedName("viewed_count")
    @Expose
    private String viewed_count;
    @SerializedName("packagenumber")
    @Expose
    private String packagenumber;
    /**
     * status is a boxed Boolean that is null when the key is absent. Using it in an if without a
     * null check unboxes it and throws NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;

    /**
     * Accessor order does not matter to Gson, which by default binds fields directly by reflection
     * rather than through these getters and setters.
     */
    public String getViewed_count() {
        return viewed_count;
    }

    public void setViewed_count(String viewed_count) {
        this.viewed_count = viewed_count;
    }

    public String getPackagedays() {
        return packagedays;
    }

    public void setPackagedays(String packagedays) {
        this.packagedays = packagedays;
    }

    public String getPackageid() {
        return packageid;
    }

    public void setPackageid(String packageid) {
        this.packageid = packageid;
    }

    public String getPackagename() {
        return packagename;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public String getPackageprice() {
        return packageprice;
    }

    public void setPackageprice(String packageprice) {
        this.packageprice = packageprice;
    }

    public String getOfferprice() {
        return offerprice;
    }

    public void setOfferprice(String offerprice) {
        this.offerprice = offerprice;
    }

    public String getPackagenumber() {
        return packagenumber;
    }

    public void setPackagenumber(String packagenumber) {
        this.packagenumber = packagenumber;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getShortlistCount() {
        return shortlistCount;
    }

    public void setShortlistCount(String shortlistCount) {
        this.shortlistCount = shortlistCount;
    }

    public String getMsgsentCount() {
        return msgsentCount;
    }

    public void setMsgsentCount(String msgsentCount) {
        this.msgsentCount = msgsentCount;
    }

    public String getMsgrecCount() {
        return msgrecCount;
    }

    public void setMsgrecCount(String msgrecCount) {
        this.msgrecCount = msgrecCount;
    }

    public String getIntsendCount() {
        return intsendCount;
    }

    public void setIntsendCount(String intsendCount) {
        this.intsendCount = intsendCount;
    }

    public String getIntrecCount() {
        return intrecCount;
    }

    public void setIntrecCount(String intrecCount) {
        this.intrecCount = intrecCount;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getRequest_count() {
        return request_count;
    }

    public void setRequest_count(String request_count) {
        this.request_count = request_count;
    }

    public String getProfile_status() {
        return profile_status;
    }

    public void setProfile_status(String profile_status) {
        this.profile_status = profile_status;
    }
}
