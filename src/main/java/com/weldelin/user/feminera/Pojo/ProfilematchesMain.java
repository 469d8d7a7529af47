/*
 * Gson model for a response with a status flag, a count and three lists of ProfilematchesSub under
 * "matches", "request" and "shortlist". All three lists share one element type, and any key the
 * response lacks leaves its list null.
 */
package com.weldelin.user.feminera.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfilematchesMain {


    /**
     * A boxed Boolean that is null when "status" is absent, and unboxing it without a check then
     * throws NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * count is kept as text and is not derived from any list here, so it need not match the size
     * of matches.
     */
    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("matches")
    @Expose
    private List<ProfilematchesSub> matches = null;
    @SerializedName("request")
    @Expose
    private List<ProfilematchesSub> request = null;
    @SerializedName("shortlist")
    @Expose
    private List<ProfilematchesSub> shortlist = null;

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

    public List<ProfilematchesSub> getMatches() {
        return matches;
    }

    public void setMatches(List<ProfilematchesSub> matches) {
        this.matches = matches;
    }

    public List<ProfilematchesSub> getRequest() {
        return request;
    }

    public void setRequest(List<ProfilematchesSub> request) {
        this.request = request;
    }

    public List<ProfilematchesSub> getShortlist() {
        return shortlist;
    }

    public void setShortlist(List<ProfilematchesSub> shortlist) {
        this.shortlist = shortlist;
    }

}
