/*
 * One caste entry that Gson reads as an id, a name and a nested list of Subcaste entries; MainCast
 * wraps a list of these.
 */
package com.weldelin.user.feminera.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class Caste implements Serializable {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Null, not empty, when the JSON has no "subcaste" key, because the field has no initializer.
     */
    @SerializedName("subcaste")
    @Expose
    private List<Subcaste> subcaste;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Subcaste> getSubcaste() {
        return subcaste;
    }
}
