/*
 * Reply that wraps a status flag and the "contact" array of ContactDetails; both are null when
 * absent, because neither field has an initializer.
 */
package com.weldelin.user.feminera.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ViewedContacts {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("contact")
    @Expose
    private List<ContactDetails> contact;

    public Boolean getStatus() {
        return status;
    }

    public List<ContactDetails> getContact() {
        return contact;
    }
}
