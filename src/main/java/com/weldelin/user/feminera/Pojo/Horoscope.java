/*
 * Gson model holding the single string under the JSON "horoscope" key, which stays null when the
 * response omits it.
 */
package com.weldelin.user.feminera.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Horoscope {


    @SerializedName("horoscope")
    @Expose
    private String horoscope;


    public String getHoroscope() {
        return horoscope;
    }

    public void setHoroscope(String horoscope) {
        this.horoscope = horoscope;
    }
}
