/*
 * Gson model for a JSON object whose "education" array binds to a list of Education_sub. The
 * getter returns that same list, or null if the key is absent.
 */
package com.weldelin.user.feminera.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Education {

    @SerializedName("education")
    @Expose
    private List<Education_sub> education = null;

    public List<Education_sub> getEducation() {
        return education;
    }

    public void setEducation(List<Education_sub> education) {
        this.education = education;
    }

}
