package com.weldelin.user.feminera.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the "family" key; the list stays null when the key is absent.
 */
public class Family {
    @SerializedName("family")
    @Expose
    private List<Family_sub> family = null;

    public List<Family_sub> getFamily() {
        return family;
    }

    public void setFamily(List<Family_sub> family) {
        this.family = family;
    }
}
