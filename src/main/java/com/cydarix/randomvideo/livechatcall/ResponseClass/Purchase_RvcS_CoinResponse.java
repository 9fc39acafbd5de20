/*
 * Holds one balance string that Gson reads from the "balance" key; it is null when the key is
 * absent.
 */
package com.cydarix.randomvideo.livechatcall.ResponseClass;

import com.google.gson.annotations.SerializedName;

public class Purchase_RvcS_CoinResponse {

    @SerializedName("balance")
    private String balance;

    public String getBalance() {
        return balance;
    }
}
