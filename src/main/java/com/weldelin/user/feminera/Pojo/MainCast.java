/*
 * Top-level wrapper for the "caste" array of Caste entries; the list is null when the key is
 * absent.
 */
package com.weldelin.user.feminera.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class MainCast implements Serializable {
    @SerializedName("caste")
    @Expose
    private List<Caste> caste;

    public List<Caste> getCaste() {
        return caste;
    }
}
