/*
 * Gson model binding the JSON "partner" array to a list of Partner_sub. The list stays null until
 * Gson fills it or setPartner runs.
 */
package com.weldelin.user.feminera.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Partner {


    @SerializedName("partner")
    @Expose
    private List<Partner_sub> partner = null;

    public List<Partner_sub> getPartner() {
        return partner;
    }

    public void setPartner(List<Partner_sub> partner) {
        this.partner = partner;
    }
}
