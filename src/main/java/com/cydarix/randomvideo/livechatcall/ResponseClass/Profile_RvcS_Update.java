package com.cydarix.randomvideo.livechatcall.ResponseClass;

import com.google.gson.annotations.SerializedName;

public class Profile_RvcS_Update {

    @SerializedName("flag")
    private String flag;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private Data data;

    public String getFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("name")
        private String name;

        @SerializedName("p_image")
        private String p_image;

        @SerializedName("bod")
        private String bod;

        @SerializedName("gender")
        private String gender;

        public String getName() {
            return name;
        }

        public String getP_image() {
            return p_image;
        }

        public String getBod() {
            return bod;
        }

        public String getGender() {
            return gender;
        }
    }
}
