/*
 * Keeps a separate cached Retrofit instance for Api_RvcS_Event_Utils, with its own OkHttpClient
 * built using the same timeouts as Api_RvcS_Client.
 */
package com.cydarix.randomvideo.livechatcall.Api;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;

public class Api_RvcS_Event_Client {

    private static Retrofit retrofit = null;

    private static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(600, TimeUnit.SECONDS)
            .writeTimeout(650, TimeUnit.SECONDS).build();

    public static Retrofit getClient(String baseUrl) {

        // Only the first baseUrl is kept, and later arguments are ignored once the instance
        // exists.
        if (retrofit==null) {
            retrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

}
