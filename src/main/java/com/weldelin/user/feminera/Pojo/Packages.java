/*
 * Serializable Gson model for the JSON "package" array of PackageList entries. The field is named
 * _package because package is a reserved word in Java.
 */
package com.weldelin.user.feminera.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

// Packages Model
public class Packages implements Serializable {

    @SerializedName("package")
    @Expose
    private List<PackageList> _package = null;

    public List<PackageList> getPackage() {
        return _package;
    }

    public void setPackage(List<PackageList> _package) {
        this._package = _package;
    }
}
