/*
 * Holds one entry of GetRendo_RvcS_mCall's data list, filled by Gson from the JSON key named on
 * each field. Every value is kept as a string, so callers parse what they need. With no setters,
 * the fields change only through deserialization, and a key missing from the JSON leaves its field
 * null.
 */
package com.cydarix.randomvideo.livechatcall.Model;

import com.google.gson.annotations.SerializedName;

public class ModelGetRendom_RvcS_Call {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("video")
    private String video;

    @SerializedName("thumb")
    private String thumb;

    @SerializedName("p_image")
    private String p_image;

    @SerializedName("like")
    private String like;

    @SerializedName("country")
    private String country;

    @SerializedName("live")
    private String live;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getVideo() {
        return video;
    }

    public String getThumb() {
        return thumb;
    }

    public String getP_image() {
        return p_image;
    }

    public String getLike() {
        return like;
    }

    public String getCountry() {
        return country;
    }

    public String getLive() {
        return live;
    }
}
