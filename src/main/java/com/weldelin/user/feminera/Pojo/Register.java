/*
 * One registration result holding status, message and matrimony_id. status is a String here, not a
 * Boolean as in InterestSendResponse, so checks must compare text rather than unbox a flag.
 */
package com.weldelin.user.feminera.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Register {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("matrimony_id")
    @Expose
    private String matrimony_id;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getMatrimony_id() {
        return matrimony_id;
    }
}
