/*
 * Gson model of a reply that carries a status flag and a count, with the count kept as the string
 * sent; it has only getters, so values come only from deserialization.
 */
package com.weldelin.user.feminera.Interface;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ViewedMemberCount {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("count")
    @Expose
    private String count;

    public Boolean getStatus() {
        return status;
    }

    public String getCount() {
        return count;
    }
}
