package com.cydarix.randomvideo.livechatcall.ResponseClass;

import com.google.gson.annotations.SerializedName;

/**
 * The register answer: the auth answer's flag and user, with the server's message for a refusal.
 */
public class Regi_RvcS_ster extends Authenti_RvcS_cationn {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
