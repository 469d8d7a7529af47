package com.weldelin.user.feminera.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the "hobby" key; the list stays null when the key is absent.
 */
public class Hobbie {

    @SerializedName("hobby")
    @Expose
    private List<Hobbie_sub> hobby = null;

    public List<Hobbie_sub> getHobby() {
        return hobby;
    }

    public void setHobby(List<Hobbie_sub> hobby) {
        this.hobby = hobby;
    }

}
