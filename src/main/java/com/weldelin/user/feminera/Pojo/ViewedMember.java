/*
 * Reply that wraps a status flag and the "members" array, parsed as MemberDetails; both are null
 * when absent, because neither field has an initializer.
 */
package com.weldelin.user.feminera.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ViewedMember {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("members")
    @Expose
    private List<MemberDetails> members;

    public Boolean getStatus() {
        return status;
    }

    public List<MemberDetails> getMembers() {
        return members;
    }
}
