/*
 * Top-level wrapper for the "country" array, which is the root of the country tree; an absent key
 * leaves an empty list, not null.
 */
package com.weldelin.user.feminera.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class CountryMain implements Serializable {
    @SerializedName("country")
    @Expose
    private List<Country> country = new ArrayList<>();

    public List<Country> getCountry() {
        return country;
    }
}
