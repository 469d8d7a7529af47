/*
 * Serializable Gson model binding the JSON "language" array to a list of LanguageSub. Java
 * serialization also needs LanguageSub and the list instance itself to be serializable.
 */
package com.weldelin.user.feminera.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Language implements Serializable {

    @SerializedName("language")
    @Expose
    private List<LanguageSub> language = null;

    public List<LanguageSub> getLanguage() {
        return language;
    }

    public void setLanguage(List<LanguageSub> language) {
        this.language = language;
    }

}
