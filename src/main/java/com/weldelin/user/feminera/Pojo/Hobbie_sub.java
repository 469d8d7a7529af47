/*
 * Wraps one member's hobbies as a single String that Gson reads from the "hobbies" key; it is null
 * when the key is absent.
 */
package com.weldelin.user.feminera.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Hobbie_sub {
    @SerializedName("hobbies")
    @Expose
    private String hobbies;

    public String getHobbies() {
        return hobbies;
    }
}
