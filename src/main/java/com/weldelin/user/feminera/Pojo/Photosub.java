/*
 * One photo entry made of photo, status and password Strings, read by Gson and exposed only
 * through getters. status is text here, not a Boolean like photoprotectstatus in other classes.
 */
package com.weldelin.user.feminera.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Photosub {
    @SerializedName("photo")
    @Expose
    private String photo;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("password")
    @Expose
    private String password;

    public String getPhoto() {
        return photo;
    }

    public String getStatus() {
        return status;
    }

    public String getPassword() {
        return password;
    }
}
