/*
 * Holds the balance string from the call-end answer; CallSingleActivity parses it to an integer.
 */
package com.cydarix.randomvideo.livechatcall.ResponseClass;

import com.google.gson.annotations.SerializedName;

public class Disconnect_RvcS_VideoCall {

    @SerializedName("balance")
    private String balance;

    public String getBalance() {
        return balance;
    }
}
