/*
 * Gson model that binds the JSON "location" array to a list of Location_sub, returned as the same
 * list instance, or null when absent.
 */
package com.weldelin.user.feminera.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Location {


    @SerializedName("location")
    @Expose
    private List<Location_sub> location = null;

    public List<Location_sub> getLocation() {
        return location;
    }

    public void setLocation(List<Location_sub> location) {
        this.location = location;
    }

}
