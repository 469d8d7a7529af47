/*
 * Wraps the "horoscopes" array as a list of Horoscope; the list is null when the key is absent,
 * because the field has no initializer.
 */
package com.weldelin.user.feminera.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Horoscopesmain {
    @SerializedName("horoscopes")
    @Expose
    private List<Horoscope> horoscopes;

    public List<Horoscope> getHoroscopes() {
        return horoscopes;
    }
}
