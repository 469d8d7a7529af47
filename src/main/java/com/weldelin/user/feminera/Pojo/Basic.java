/*
 * Gson model for a JSON object whose "basic" array binds to a list of Basic_sub entries, which
 * stays null when the key is absent.
 */
package com.weldelin.user.feminera.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Basic {
    @SerializedName("basic")
    @Expose
    private List<Basic_sub> basic = null;

    public List<Basic_sub> getBasic() {
        return basic;
    }

    public void setBasic(List<Basic_sub> basic) {
        this.basic = basic;
    }
}
