/*
 * Holds one coin pack that Gson reads from the server's JSON: its sku, name and coin amount, all
 * kept as strings.
 */
package com.cydarix.randomvideo.livechatcall.Model;

import com.google.gson.annotations.SerializedName;

public class BuyCoi_RvcS_nModel {

    @SerializedName("sku")
    private String sku;

    @SerializedName("name")
    private String name;

    @SerializedName("coin")
    private String coin;

    public String getSku() {
        return sku;
    }

    public String getName() {
        return name;
    }

    public String getCoin() {
        return coin;
    }
}
