/*
 * Holds the help chat rows as Gson reads them: a "data" list of status and msg strings, which
 * Chat_RvcS_Activity copies into maps. A missing list stays null, and that screen checks for it.
 */
package com.cydarix.randomvideo.livechatcall.ResponseClass;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HelpListR_RvcS_esponse {

    @SerializedName("data")
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        @SerializedName("status")
        private String status;

        @SerializedName("msg")
        private String msg;

        public String getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }
    }
}
