/*
 * Gson target for the online and offline replies, mapping the JSON keys flag, channel, u_id and
 * host_u_id onto fields that have getters only.
 */
package com.cydarix.randomvideo.livechatcall.Api;

import com.google.gson.annotations.SerializedName;

public class VideoCallResponse {

    /**
     * When a key is missing from the reply, the field keeps its default: false for flag and null
     * for the strings.
     */
    @SerializedName("flag")
    private boolean flag;

    @SerializedName("channel")
    private String channel;

    @SerializedName("u_id")
    private String uId;

    @SerializedName("host_u_id")
    private String host_u_id;

    public String getChannel() {
        return channel;
    }

    public String getHost_u_id() {
        return host_u_id;
    }

    public String getuId() {
        return uId;
    }

    public boolean isFlag() {
        return flag;
    }
}
