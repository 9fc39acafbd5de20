/*
 * Wraps the list of random-call entries under the JSON "data" key; when that key is missing, the
 * getter returns null.
 */
package com.cydarix.randomvideo.livechatcall.ResponseClass;

import com.cydarix.randomvideo.livechatcall.Model.ModelGetRendom_RvcS_Call;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetRendo_RvcS_mCall {

    @SerializedName("data")
    private List<ModelGetRendom_RvcS_Call> modelGetRendomCalls;

    public List<ModelGetRendom_RvcS_Call> getModelGetRendomCalls() {
        return modelGetRendomCalls;
    }
}
