/*
 * Returns an ApiInterface proxy backed by Api_RvcS_Event_Client, and the private constructor
 * blocks instantiation.
 */
package com.cydarix.randomvideo.livechatcall.Api;

public class Api_RvcS_Event_Utils {

    private Api_RvcS_Event_Utils() {}

    public static ApiInterface getAPIService(String baseUrl) {
        return Api_RvcS_Event_Client.getClient(baseUrl).create(ApiInterface.class);
    }
}
