/*
 * Gson model for a response carrying a status flag, a count and two lists of
 * Interest_sent_received_sub, one under "interestsent" and one under "interestreceived". Either
 * list stays null when its key is absent, so callers must check it before iterating.
 */
package com.weldelin.user.feminera.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Interest_sent_received_main {

    /**
     * A boxed Boolean that is null when "status" is missing, so unboxing it without a check throws
     * NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * count is text, and nothing here ties it to the size of either list.
     */
    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("interestsent")
    @Expose
    private List<Interest_sent_received_sub> interestsent = null;
    @SerializedName("interestreceived")
    @Expose
    private List<Interest_sent_received_sub> interestreceived = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<Interest_sent_received_sub> getInterestsent() {
        return interestsent;
    }

    public void setInterestsent(List<Interest_sent_received_sub> interestsent) {
        this.interestsent = interestsent;
    }

    public List<Interest_sent_received_sub> getInterestreceived() {
        return interestreceived;
    }

    public void setInterestreceived(List<Interest_sent_received_sub> interestreceived) {
        this.interestreceived = interestreceived;
    }

}
