/*
 * Returns ApiInterface proxies: getAPIService uses the first cached Retrofit and getAPI uses the
 * second, so each keeps the base URL it first received.
 */
package com.cydarix.randomvideo.livechatcall.Api;

public class Api_RvcS_Utils {
    private Api_RvcS_Utils(){}


    public static ApiInterface getAPIService(String baseUrl) {

        return Api_RvcS_Client.getClient(baseUrl).create(ApiInterface.class);
    }
    public static ApiInterface getAPI(final String baseUrl){
        return Api_RvcS_Client.getMore(baseUrl).create(ApiInterface.class);
    }
}
