/*
 * Wraps the coin pack list under the JSON "data" key; a missing key leaves the list null, not
 * empty.
 */
package com.cydarix.randomvideo.livechatcall.ResponseClass;

import com.cydarix.randomvideo.livechatcall.Model.BuyCoi_RvcS_nModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetBu_RvcS_yCoin {

    @SerializedName("data")
    private List<BuyCoi_RvcS_nModel> buyCoinModelList;

    public List<BuyCoi_RvcS_nModel> getBuyCoinModelList() {
        return buyCoinModelList;
    }
}
