/*
 * One language option: the "language" string from JSON plus a checked flag that starts false. The
 * flag has no @Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation skips it; any
 * other Gson maps it to a "checked" key.
 */
package com.weldelin.user.feminera.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class LanguageSub implements Serializable {
    @SerializedName("language")
    @Expose
    private String language;
    // UI check flag, not from JSON.
    private boolean checked;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
