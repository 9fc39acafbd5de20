/*
 * Holds the call-start answer: id_u, which the end report sends back, and the balance after the
 * start.
 */
package com.cydarix.randomvideo.livechatcall.ResponseClass;

import com.google.gson.annotations.SerializedName;

public class StartV_RvcS_ideoCall {

    @SerializedName("id_u")
    private String id_u;

    @SerializedName("balance")
    private String balance;

    public String getId_u() {
        return id_u;
    }

    public String getBalance() {
        return balance;
    }
}
