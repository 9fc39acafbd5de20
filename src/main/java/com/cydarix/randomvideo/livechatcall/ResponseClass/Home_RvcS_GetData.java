/*
 * Holds two strings from the home answer, balance and rendom_girl_call; each is left null when its
 * key is absent.
 */
package com.cydarix.randomvideo.livechatcall.ResponseClass;

import com.google.gson.annotations.SerializedName;

public class Home_RvcS_GetData {

    @SerializedName("balance")
    private String balance;

    @SerializedName("rendom_girl_call")
    private String rendom_girl_call;

    public String getBalance() {
        return balance;
    }

    public String getRendom_girl_call() {
        return rendom_girl_call;
    }
}
