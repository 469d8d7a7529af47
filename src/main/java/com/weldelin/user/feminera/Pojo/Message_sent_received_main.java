/*
 * Wraps a message list reply. Unlike InterestSendResponse, its "message" key holds an array of
 * Message_sent_received_sub rather than text, and status is null when absent.
 */
package com.weldelin.user.feminera.Pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Message_sent_received_main {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private List<Message_sent_received_sub> message;

    public Boolean getStatus() {
        return status;
    }

    public List<Message_sent_received_sub> getMessage() {
        return message;
    }
}
