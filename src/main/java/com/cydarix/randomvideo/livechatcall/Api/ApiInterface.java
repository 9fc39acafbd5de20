/*
 * Declares the app's HTTP endpoints for Retrofit. Each one is a POST whose full address comes in
 * through the @Url argument, so the Retrofit base URL only matters for relative paths.
 * Form-encoded methods send @Field strings and multipart methods send RequestBody parts, with keys
 * mostly taken from App_RvcS_Constants. Gson parses each reply into the type named in Call<...>. A
 * proxy comes from Api_RvcS_Utils or Api_RvcS_Event_Utils, and nothing is sent until the returned
 * Call is executed or enqueued.
 */
package com.cydarix.randomvideo.livechatcall.Api;

import com.cydarix.randomvideo.livechatcall.CommonClass.App_RvcS_Constants;
import com.cydarix.randomvideo.livechatcall.Model.ReportResponse;
import com.cydarix.randomvideo.livechatcall.ResponseClass.Authenti_RvcS_cationn;
import com.cydarix.randomvideo.livechatcall.ResponseClass.Disconnect_RvcS_VideoCall;
import com.cydarix.randomvideo.livechatcall.ResponseClass.GetBu_RvcS_yCoin;
import com.cydarix.randomvideo.livechatcall.ResponseClass.GetRendo_RvcS_mCall;
import com.cydarix.randomvideo.livechatcall.ResponseClass.HelpListR_RvcS_esponse;
import com.cydarix.randomvideo.livechatcall.ResponseClass.HelpRe_RvcS_sponse;
import com.cydarix.randomvideo.livechatcall.ResponseClass.Home_RvcS_GetData;
import com.cydarix.randomvideo.livechatcall.ResponseClass.JoinRen_RvcS_domCall;
import com.cydarix.randomvideo.livechatcall.ResponseClass.Join_RvcS_Call;
import com.cydarix.randomvideo.livechatcall.ResponseClass.Profile_RvcS_Update;
import com.cydarix.randomvideo.livechatcall.ResponseClass.Purchase_RvcS_CoinResponse;
import com.cydarix.randomvideo.livechatcall.ResponseClass.Regi_RvcS_ster;
import com.cydarix.randomvideo.livechatcall.ResponseClass.StartV_RvcS_ideoCall;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Every method except ApiInstall, reportUser and offline ends with a p_name value, and new
 * endpoints follow the same pattern.
 */
public interface ApiInterface {

    @FormUrlEncoded
    @POST
    Call<Home_RvcS_GetData> getGetData(@Url String url
            , @Field(App_RvcS_Constants.u__RvcS_id) String uid
            , @Field(App_RvcS_Constants.lon_RvcS_g) String longitude
            , @Field(App_RvcS_Constants.la_RvcS_t) String latitude
            , @Field(App_RvcS_Constants.p_name) String pkg);

    @FormUrlEncoded
    @POST
    Call<Disconnect_RvcS_VideoCall> DisconnectCall(@Url String url,
                                                  @Field(App_RvcS_Constants.id__RvcS_u) String id_u,
                                                  @Field(App_RvcS_Constants.u__RvcS_id) String u_id,
                                                  @Field(App_RvcS_Constants.p_name) String pkg);

    @FormUrlEncoded
    @POST
    Call<Join_RvcS_Call> JoinCall(@Url String url,
                                 @Field(App_RvcS_Constants.u__RvcS_id) String u_id,
                                 @Field(App_RvcS_Constants.g__RvcS_status) String g_status,
                                 @Field(App_RvcS_Constants.p_name) String pkg);

    @FormUrlEncoded
    @POST
    Call<GetRendo_RvcS_mCall> getRendomCall(@Url String url,
                                           @Field(App_RvcS_Constants.p_name) String pkg);

    @FormUrlEncoded
    @POST
    Call<JoinRen_RvcS_domCall> getJoinRendomCall(@Url String url,
                                                @Field(App_RvcS_Constants.i_RvcS_d) String id,
                                                @Field(App_RvcS_Constants.u__RvcS_id) String u_id,
                                                @Field(App_RvcS_Constants.p_name) String pkg);

    @FormUrlEncoded
    @POST
    Call<StartV_RvcS_ideoCall> StartVideoCall(@Url String url,
                                             @Field(App_RvcS_Constants.u__RvcS_id) String u_id,
                                             @Field(App_RvcS_Constants.g__RvcS_status) String g_status,
                                             @Field( App_RvcS_Constants.call__RvcS_status) String call_status,
                                             @Field(App_RvcS_Constants.p_name) String pkg);

    @FormUrlEncoded
    @POST
    Call<HelpListR_RvcS_esponse> ChatList(@Url String url,
                                         @Field(App_RvcS_Constants.u__RvcS_id) String u_id,
                                         @Field(App_RvcS_Constants.p_name) String pkg);

    @FormUrlEncoded
    @POST
    Call<HelpRe_RvcS_sponse> AddFeedback(@Url String url,
                                        @Field(App_RvcS_Constants.u__RvcS_id) String u_id,
                                        @Field(App_RvcS_Constants.m_RvcS_sg) String msg,
                                        @Field(App_RvcS_Constants.p_name) String pkg);

    @FormUrlEncoded
    @POST
    Call<GetBu_RvcS_yCoin> GetBuyCoin(@Url String url,
                                     @Field(App_RvcS_Constants.u__RvcS_id) String u_id,
                                     @Field(App_RvcS_Constants.p_name) String pkg);

    @FormUrlEncoded
    @POST
    Call<Purchase_RvcS_CoinResponse> PurchaseCoin(@Url String url,
                                                 @Field(App_RvcS_Constants.u__RvcS_id) String u_id,
                                                 @Field(App_RvcS_Constants.sk_RvcS_u) String sku,
                                                 @Field(App_RvcS_Constants.to_RvcS_ken) String token,
                                                 @Field(App_RvcS_Constants.p_name) String pkg);

    @Multipart
    @POST
    Call<Regi_RvcS_ster> Register(@Url String url,
                                 @Part(App_RvcS_Constants.g_code_RvcS_) RequestBody g_code_RvcS_,
                                 @Part(App_RvcS_Constants.f__RvcS_code) RequestBody f__RvcS_code,
                                 @Part MultipartBody.Part p_image,
                                 @Part(App_RvcS_Constants.name_RvcS_) RequestBody name_RvcS_,
                                 @Part(App_RvcS_Constants.bo_RvcS_d) RequestBody bo_RvcS_d,
                                 @Part(App_RvcS_Constants.gend_RvcS_er) RequestBody gend_RvcS_er,
                                 @Part(App_RvcS_Constants.gcm__RvcS_id) RequestBody gcm__RvcS_id,
                                 @Part(App_RvcS_Constants.p_name) RequestBody pkg,
                                 @Part("sku_paid") RequestBody sku_paid);

    @FormUrlEncoded
    @POST
    Call<Authenti_RvcS_cationn> postAuthLogin(@Url String url,
                                             @Field(App_RvcS_Constants.g_code_RvcS_) String g_code_RvcS_,
                                             @Field(App_RvcS_Constants.f__RvcS_code) String f__RvcS_code,
                                             @Field(App_RvcS_Constants.p_name) String pkg,
                                             @Field("sku_paid") String sku_paid);

    @Multipart
    @POST
    Call<Profile_RvcS_Update> ProfileUpdate(@Url String url,
                                           @Part(App_RvcS_Constants.u__RvcS_id) RequestBody u_id,
                                           @Part(App_RvcS_Constants.name_RvcS_) RequestBody name_RvcS_,
                                           @Part MultipartBody.Part p_image,
                                           @Part(App_RvcS_Constants.bo_RvcS_d) RequestBody bo_RvcS_d,
                                           @Part(App_RvcS_Constants.p_name) RequestBody pkg);

    @Multipart
    @POST
    Call<Profile_RvcS_Update> ProfileUpdateNot(@Url String url,
                                              @Part(App_RvcS_Constants.u__RvcS_id) RequestBody u_id,
                                              @Part(App_RvcS_Constants.name_RvcS_) RequestBody name_RvcS_,
                                              @Part(App_RvcS_Constants.bo_RvcS_d) RequestBody bo_RvcS_d,
                                              @Part(App_RvcS_Constants.p_name) RequestBody pkg);

    @FormUrlEncoded
    @POST
    Call<FaildLoadResponse_Animation> ApiInstall(@Url String url,
                                                @Field("app_id") String app_id);

    @FormUrlEncoded
    @POST
    Call<ReportResponse> reportUser(@Url String url,
                                   @Field("u_id") long Uid,
                                   @Field("report") String report);

    @FormUrlEncoded
    @POST
    Call<VideoCallResponse> online(@Url String url,
                                  @Field("uid") long Uid,
                                  @Field("channel") String channelName,
                                  @Field(App_RvcS_Constants.u__RvcS_id) String u_id,
                                  @Field(App_RvcS_Constants.gend_RvcS_er) String my_gender,
                                  @Field("look_gender") String look_gender,
                                  @Field(App_RvcS_Constants.p_name) String pkg);
    @FormUrlEncoded
    @POST
    Call<VideoCallResponse> offline(@Url String url,
                                  @Field("uid") long Uid,
                                  @Field("channel") String channelName);
}
