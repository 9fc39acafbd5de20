/*
 * Holds the server's authentication answer as Gson reads it: a flag string and a nested Data with
 * the user's u_id, name, p_image, age, bod and gender. Regi_RvcS_ster extends it with a message,
 * and Profile_RvcS_Update reuses that shape. Every value is a string, and a key absent from the
 * JSON leaves its field null.
 */
package com.cydarix.randomvideo.livechatcall.ResponseClass;

import com.google.gson.annotations.SerializedName;

public class Authenti_RvcS_cationn {

    @SerializedName("flag")
    private String flag;

    @SerializedName("data")
    private Data data;

    public String getFlag() {
        return flag;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("u_id")
        private String u_id;

        @SerializedName("name")
        private String name;

        @SerializedName("p_image")
        private String p_image;

        @SerializedName("age")
        private String age;

        @SerializedName("bod")
        private String bod;

        @SerializedName("gender")
        private String gender;

        public String getU_id() {
            return u_id;
        }

        public String getName() {
            return name;
        }

        public String getP_image() {
            return p_image;
        }

        public String getAge() {
            return age;
        }

        public String getBod() {
            return bod;
        }

        public String getGender() {
            return gender;
        }
    }
}
