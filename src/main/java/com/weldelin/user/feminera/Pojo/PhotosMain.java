/*
 * Gson model binding the JSON "photos" array to a list of Photosub. A response without that key
 * leaves the list null.
 */
package com.weldelin.user.feminera.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PhotosMain {


    @SerializedName("photos")
    @Expose
    private List<Photosub> photos = null;

    public List<Photosub> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photosub> photos) {
        this.photos = photos;
    }

}
