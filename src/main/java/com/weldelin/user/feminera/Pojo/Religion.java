/*
 * Serializable Gson model binding the JSON "religion" array to a list of ReligionList, which is
 * null when absent. Java serialization also requires ReligionList to be serializable.
 */
package com.weldelin.user.feminera.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Religion implements Serializable {

    @SerializedName("religion")
    @Expose
    private List<ReligionList> religion = null;

    public List<ReligionList> getReligion() {
        return religion;
    }

    public void setReligion(List<ReligionList> religion) {
        this.religion = religion;
    }

}
