/*
 * Keeps the app's settings and server-supplied values in one private SharedPreferences file named
 * "Application_livU", exposed as static getter/setter pairs so any caller can use them without an
 * instance. Each entry's key is a private string constant. Each getter calls get() and returns a
 * fixed default when the key is absent, mostly an empty string. All values are strings except one
 * int and two booleans, so callers parse numbers and flags themselves. Every accessor shares the
 * same file, so a setter's value is visible to its matching getter on the next read, whether the
 * setter used commit() or apply().
 */
package com.cydarix.randomvideo.livechatcall.CommonClass;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds no instance state: every member is static, and the only storage is the preference file
 * reached through get().
 */
public class Preference {
    /**
     * Keys are case-sensitive, so "Install" here and "install" further down are two separate
     * entries.
     */
    private static final String Install = "Install";
    private static final String id_u = "id_u";
    private static final String p_image = "p_image";
    private static final String name = "name";
    private static final String age = "age";
    private static final String gender = "gender";
    private static final String selectGender = "selectGender";
    private static final String all_call = "all_call";
    private static final String female_call = "female_call";
    private static final String male_call = "male_call";
    private static final String rendom_girl_call = "rendom_girl_call";
    /**
     * Read by getIntallFlag, not getInstall; writing through one pair of methods never changes
     * what the other pair returns.
     */
    private static final String install = "install";
    /**
     * The constant's name differs from the stored key, and the entry is saved under "url". The key
     * string is what matters when inspecting or migrating stored data.
     */
    private static final String URL_RvcS_ = "url";
    private static final String balance = "balance";
    private static final String purchase = "purchase";
    private static final String serverUrl = "server_url";
    private static final String reportUrl = "report_url";
    private static final String termsOfService = "terms_of_service";
    private static final String privacyPolicy = "privacy_policy";
    private static final String policy = "policy";
    private static final String data_url = "data_url";
    private static final String iceServerUserName = "ice_server_user_name";
    /**
     * The stored key ends in a capital "P", so a lookup with an all-lowercase spelling would miss
     * this entry and get the default.
     */
    private static final String iceServerUserPassword = "ice_server_user_Password";
    private static final String iceServerUdpStun = "ice_server_udp_stun";
    private static final String iceServerUdpTurn = "ice_server_udp_turn";
    private static final String iceServerTcpTurn = "ice_server_tcp_turn";
    private static final String stunUri = "stun_uri";
    private static final String bod = "bod";
    private static final String u_id = "u_id";
    private static final String Auth = "Auth";
    private static final String ProfileUpdate = "ProfileUpdate";
    private static final String register = "register";
    private static final String GetData = "GetData";
    private static final String JoinCall = "JoinCall";
    private static final String StartVideoCall = "StartVideoCall";
    private static final String GetBuyCoin = "GetBuyCoin";
    private static final String PurchaseCoin = "PurchaseCoin";
    private static final String DisconnectCallVideoCall = "DisconnectCallVideoCall";
    private static final String JoinRendomCall = "JoinRendomCall";
    private static final String GetRendomCall = "GetRendomCall";
    private static final String ChatList = "ChatList";
    private static final String AddFeedback = "AddFeedback";
    private static final String InAppPurchaseScree = "InAppPurchaseScree";
    private static final String videoCallType = "video_call_type";
    private static final String demo_video = "demo_video";
    private static final String demo_video_thumb = "demo_video_thumb";
    private static final String ShowAd = "ShowAd";
    private static final String demo_sku = "demo_sku";
    private static final String userGender = "user_gender";
    private static final String userSelectedGender = "user_selected_gender";
    private static final String femaleSkuPurchase = "femaleSkuPurchase";
    private static final String fb_native = "fb_native";
    private static final String fb_full = "fb_full";
    private static final String fb_native_banner = "fb_native_banner";
    private static final String serverIp = "server_ip";
    private static final String event_url = "event_url";
    private static final String event_app_id = "event_app_id";

    private static final String inAppPurchaseScreenOpen = "inAppPurchaseScreenOpen";

    private static final String  appRtcUrl = "app_rtc_url";
    private static final String  appRtcOnline = "app_rtc_online";
    private static final String  appRtcOffline = "app_rtc_offline";


    /**
     * Looks up the preferences on every call instead of caching them in a field, so each accessor
     * depends on Application_RvcS_.getApp() returning a usable Context at that moment.
     * MODE_PRIVATE keeps the file readable only by this app's own user id.
     */
    private static SharedPreferences get() {
        return Application_RvcS_.getApp().getSharedPreferences("Application_livU", Context.MODE_PRIVATE);
    }

    /**
     * Returns "" until setInstall has stored a value. Passing null to a setter removes the key, so
     * reads fall back to this default again.
     */
    public static String getInstall() {
        return get().getString(Install, "");
    }

    /**
     * apply() updates the in-memory map at once and writes to disk in the background. It returns
     * nothing, so a failed write goes unreported.
     */
    public static void setInstall(String install) {
        get().edit().putString(Install, install).apply();
    }

    /**
     * Returns "" when unset, so callers building requests from it must handle an empty base
     * address.
     */
    public static String getURL() {
        return get().getString(URL_RvcS_, "");
    }

    /**
     * The parameter shadows the key constant, so the key must be qualified as
     * Preference.URL_RvcS_. Without the prefix, the URL itself would become the key. commit()
     * writes synchronously on the calling thread, and its boolean result is discarded.
     */
    public static void setURL(String URL_RvcS_) {
        get().edit().putString(Preference.URL_RvcS_, URL_RvcS_).commit();
    }

    /**
     * The only int entry. It was stored with putInt, so reading this key through getString would
     * throw ClassCastException. It defaults to 0 when no balance was ever saved.
     */
    public static int getBalance() {
        return get().getInt(balance, 0);
    }

    /**
     * Overwrites the whole balance, so callers adding or spending must read with getBalance first
     * and store the computed total.
     */
    public static void setBalance(int balance) {
        get().edit().putInt(Preference.balance, balance).commit();
    }

    public static String getId_u() {
        return get().getString(id_u, "");
    }

    public static void setId_u(String id_u) {
        get().edit().putString(Preference.id_u, id_u).commit();
    }

    public static String getpurchase() {
        return get().getString(purchase, "");
    }

    public static void setpurchase(String purchase) {
        get().edit().putString(Preference.purchase, purchase).apply();
    }

    public static String getUserName() {
        return get().getString(name, "");
    }

    public static void setUserName(String name) {
        get().edit().putString(Preference.name, name).commit();
    }

    public static String getAge() {
        return get().getString(age, "");
    }

    public static void setAge(String age) {
        get().edit().putString(Preference.age, age).commit();
    }

    public static String getUserSelectedGender() {
        return get().getString(userSelectedGender, "");
    }

    public static void setUserSelectedGender(String userSelectedGender) {
        get().edit().putString(Preference.userSelectedGender,userSelectedGender).commit();
    }

    /**
     * Unlike most getters here, the default is the string "0" rather than "". Callers that parse
     * it as a number get 0 before any selection is saved.
     */
    public static String getSelectGender() {
        return get().getString(selectGender, "0");
    }

    public static void setSelectGender(String selectGender) {
        get().edit().putString(Preference.selectGender,selectGender).commit();
    }

    public static String getGender() {
        return get().getString(gender, "");
    }

    public static void setGender(String gender) {
        get().edit().putString(Preference.gender, gender).commit();
    }

    /**
     * Defaults to "0" when unset, so a numeric parse before the first server value gives 0 instead
     * of failing on an empty string.
     */
    public static String getAll_call() {
        return get().getString(all_call, "0");
    }

    public static void setAll_call(String all_call) {
        get().edit().putString(Preference.all_call, all_call).commit();
    }
    /**
     * Defaults to the string "60" when nothing has been stored. Callers parsing it get 60 until a
     * setter replaces it.
     */
    public static String getMale_call() {
        return get().getString(male_call, "60");
    }

    public static void setMale_call(String male_call) {
        get().edit().putString(Preference.male_call, male_call).commit();
    }

    /**
     * Both the key constant and this method keep the name "InAppPurchaseScree" exactly, and the
     * stored entry uses that spelling.
     */
    public static String getInAppPurchaseScree(){
        return get().getString(InAppPurchaseScree,"");
    }
    public static void setInAppPurchaseScree(String url_id){
        get().edit().putString(Preference.InAppPurchaseScree,url_id).commit();
    }

    /**
     * A boolean entry read with getBoolean. It defaults to false, so the flag counts as not set
     * until setInAppPurchaseScreenOpen(true) runs.
     */
    public static boolean getInAppPurchaseScreenOpen(){
        return get().getBoolean(inAppPurchaseScreenOpen,false);
    }
    public static void setInAppPurchaseScreenOpen(boolean inAppOpen){
        get().edit().putBoolean(Preference.inAppPurchaseScreenOpen,inAppOpen).commit();
    }

    /**
     * Also boolean and false by default. The setter's parameter is named inAppOpen but writes only
     * this key.
     */
    public static boolean getFemaleSkuPurchase(){
        return get().getBoolean(femaleSkuPurchase,false);
    }
    public static void setFemaleSkuPurchase(boolean inAppOpen){
        get().edit().putBoolean(Preference.femaleSkuPurchase,inAppOpen).commit();
    }

    /**
     * Shares the "60" default with getMale_call, but the two keys are stored and changed
     * independently.
     */
    public static String getFemale_call() {
        return get().getString(female_call, "60");
    }

    public static void setFemale_call(String female_call) {
        get().edit().putString(Preference.female_call, female_call).commit();
    }

    public static String getAddFeedback() {
        return get().getString(AddFeedback, "");
    }

    public static void setAddFeedback(String AddFeedback) {
        get().edit().putString(Preference.AddFeedback, AddFeedback).commit();
    }

    public static String getUserGender() {
        return get().getString(userGender, "");
    }

    public static void setUserGender(String userGender) {
        get().edit().putString(Preference.userGender,userGender).commit();
    }

    /**
     * Returns "" when unset, so an empty string is the only sign that no value has been saved.
     */
    public static String getRendom_girl_call() {
        return get().getString(rendom_girl_call, "");
    }

    public static void setRendom_girl_call(String rendom_girl_call) {
        get().edit().putString(Preference.rendom_girl_call, rendom_girl_call).commit();
    }

    /**
     * Like the other address getters, this returns "" before the server value is stored, and
     * callers must check for that before building a request.
     */
    public static String getServerUrl() {
        return get().getString(serverUrl, "");
    }

    public static void setServerUrl(String serverUrl) {
        get().edit().putString(Preference.serverUrl, serverUrl).commit();
    }

    public static String getServerIp() {
        return get().getString(serverIp, "");
    }

    public static void setServerIp(String serverIp) {
        get().edit().putString(Preference.serverIp, serverIp).commit();
    }
    public static String getEvent_url() {
        return get().getString(event_url, "");
    }

    /**
     * Uses apply(), so the value is in memory immediately, but a process kill right after may lose
     * the disk write.
     */
    public static void setEvent_url(String event_url) {
        get().edit().putString(Preference.event_url, event_url).apply();
    }

    public static String getEvent_app_id() {
        return get().getString(event_app_id, "");
    }

    /**
     * Also written with apply(), matching setEvent_url, so the two event values are persisted
     * asynchronously.
     */
    public static void setEvent_app_id(String event_app_id) {

        get().edit().putString(Preference.event_app_id, event_app_id).apply();
    }

    public static String getReportUrl() {
        return get().getString(reportUrl, "");
    }

    public static void setReportUrl(String reportUrl) {
        get().edit().putString(Preference.reportUrl, reportUrl).commit();
    }

    public static String getTermsOfService() {
        return get().getString(termsOfService, "");
    }

    public static void setTermsOfService(String termsOfService) {
        get().edit().putString(Preference.termsOfService, termsOfService).commit();
    }

    public static String getPrivacyPolicy() {
        return get().getString(privacyPolicy, "");
    }

    public static void setPrivacyPolicy(String privacyPolicy) {
        get().edit().putString(Preference.privacyPolicy, privacyPolicy).commit();
    }

    public static String getPolicy() {
        return get().getString(policy, "");
    }

    public static void setPolicy(String policy) {
        get().edit().putString(Preference.policy, policy).commit();
    }

    public static String getData_url() {
        return get().getString(data_url, "");
    }

    /**
     * Uses apply() while most neighbouring setters use commit(). In-memory reads behave the same
     * either way.
     */
    public static void setData_url(String data_url) {
        get().edit().putString(Preference.data_url, data_url).apply();
    }

    public static String getIceServerUserName() {
        return get().getString(iceServerUserName, "");
    }

    public static void setIceServerUserName(String iceServerUserName) {
        get().edit().putString(Preference.iceServerUserName, iceServerUserName).commit();
    }

    /**
     * Returned exactly as stored, with no transformation, so the getter yields whatever string
     * setIceServerUserPassword last wrote.
     */
    public static String getIceServerUserPassword() {
        return get().getString(iceServerUserPassword, "");
    }

    public static void setIceServerUserPassword(String iceServerUserPassword) {
        get().edit().putString(Preference.iceServerUserPassword, iceServerUserPassword).commit();
    }

    /**
     * The three ICE server entries are separate keys, so each defaults to "" on its own and may be
     * set independently.
     */
    public static String getIceServerUdpStun() {
        return get().getString(iceServerUdpStun, "");
    }

    public static void setIceServerUdpStun(String iceServerUdpStun) {
        get().edit().putString(Preference.iceServerUdpStun, iceServerUdpStun).commit();
    }

    public static String getIceServerUdpTurn() {
        return get().getString(iceServerUdpTurn, "");

    }

    public static void setIceServerUdpTurn(String iceServerUdpTurn) {
        get().edit().putString(Preference.iceServerUdpTurn, iceServerUdpTurn).commit();
    }

    public static String getIceServerTcpTurn() {
        return get().getString(iceServerTcpTurn, "");
    }

    public static void setIceServerTcpTurn(String iceServerTcpTurn) {
        get().edit().putString(Preference.iceServerTcpTurn, iceServerTcpTurn).commit();
    }

    /**
     * Kept under its own key, "stun_uri", separate from the "ice_server_udp_stun" entry read by
     * getIceServerUdpStun.
     */
    public static String getStunUri() {
        return get().getString(stunUri, "");
    }

    public static void setStunUri(String stunUri) {
        get().edit().putString(Preference.stunUri, stunUri).commit();
    }

    public static String getBod() {
        return get().getString(bod, "");
    }

    public static void setBod(String bod) {
        get().edit().putString(Preference.bod, bod).commit();
    }

    public static String getP_image() {
        return get().getString(p_image, "");
    }

    public static void setP_image(String p_image) {
        get().edit().putString(Preference.p_image,p_image).commit();
    }
    public static String getU_id() {
        return get().getString(u_id, "");
    }

    public static void setU_id(String u_id) {
        get().edit().putString(Preference.u_id, u_id).commit();
    }

    public static String getAuth() {
        return get().getString(Auth, "");
    }

    public static void setAuth(String Auth) {
        get().edit().putString(Preference.Auth, Auth).commit();
    }

    public static String getProfileUpdate() {
        return get().getString(ProfileUpdate, "");
    }

    public static void setProfileUpdate(String ProfileUpdate) {
        get().edit().putString(Preference.ProfileUpdate, ProfileUpdate).commit();
    }

    public static String getRegister() {
        return get().getString(register, "");
    }

    public static void setRegister(String register) {
        get().edit().putString(Preference.register, register).commit();
    }

    /**
     * The doubled "Get" is needed because the key constant itself is named GetData.
     */
    public static String getGetData() {
        return get().getString(GetData, "");
    }

    public static void setGetData(String GetData) {
        get().edit().putString(Preference.GetData, GetData).commit();
    }

    public static String getJoinCall() {
        return get().getString(JoinCall, "");
    }

    /**
     * The parameter is lowercase joinCall, so it does not shadow the key. The Preference. prefix
     * is kept for consistency with the other setters.
     */
    public static void setJoinCall(String joinCall) {
        get().edit().putString(Preference.JoinCall , joinCall).commit();
    }


    public static String getStartVideoCall() {
        return get().getString(StartVideoCall, "");
    }

    public static void setStartVideoCall(String startVideoCall) {
        get().edit().putString(Preference.StartVideoCall, startVideoCall).commit();
    }


    public static String getGetBuyCoin() {
        return get().getString(GetBuyCoin, "");
    }

    public static void setGetBuyCoin(String getBuyCoin) {
        get().edit().putString(Preference.GetBuyCoin, getBuyCoin).commit();
    }


    public static String getPurchaseCoin() {
        return get().getString(PurchaseCoin, "");
    }

    public static void setPurchaseCoin(String purchaseCoin) {
        get().edit().putString(Preference.PurchaseCoin, purchaseCoin).commit();
    }

    public static String getDisconnectCallVideoCall() {
        return get().getString(DisconnectCallVideoCall, "");
    }

    public static void setDisconnectCallVideoCall(String disconnectCallVideoCall) {
        get().edit().putString(Preference.DisconnectCallVideoCall, disconnectCallVideoCall).commit();
    }


    public static String getJoinRendomCall() {
        return get().getString(JoinRendomCall, "");
    }

    public static void setJoinRendomCall(String joinRendomCall) {
        get().edit().putString(Preference.JoinRendomCall, joinRendomCall).commit();
    }


    public static String getGetRendomCall() {
        return get().getString(GetRendomCall, "");
    }

    /**
     * Here the parameter does shadow the GetRendomCall constant, so the Preference. qualification
     * is what keeps the key correct.
     */
    public static void setGetRendomCall(String GetRendomCall) {
        get().edit().putString(Preference.GetRendomCall, GetRendomCall).commit();
    }

    public static String getChatList() {
        return get().getString(ChatList, "");
    }

    public static void setChatList(String chatList) {
        get().edit().putString(Preference.ChatList, chatList).commit();
    }

    public static String getVideoCallType() {
        return get().getString(videoCallType, "");
    }

    public static void setVideoCallType(String videoCallType) {
        get().edit().putString(Preference.videoCallType, videoCallType).commit();
    }

    public static String getDemo_video() {
        return get().getString(demo_video, "");
    }

    public static void setDemo_video(String demo_video) {
        get().edit().putString(Preference.demo_video, demo_video).commit();
    }

    public static String getDemo_video_thumb() {
        return get().getString(demo_video_thumb, "");
    }

    public static void setDemo_video_thumb(String demo_video_thumb) {
        get().edit().putString(Preference.demo_video_thumb, demo_video_thumb).commit();
    }

    /**
     * Defaults to the string "true", not a boolean. Callers must compare the text, and an unset
     * value reads as "true".
     */
    public static String getShowAd() {
        return get().getString(ShowAd, "true");
    }

    /**
     * Written with apply() and stored as text, so any string, such as "false" or "0", is saved
     * exactly as given.
     */
    public static void setShowAd(String ShowAd) {
        get().edit().putString(Preference.ShowAd, ShowAd).apply();
    }

    public static String getDemo_sku() {
        return get().getString(demo_sku, "");
    }

    public static void setDemo_sku(String demo_sku) {
        get().edit().putString(Preference.demo_sku, demo_sku).commit();
    }

    /**
     * Reads the lowercase "install" key and defaults to "". It is independent of getInstall.
     */
    public static String getIntallFlag() {
        return get().getString(install, "");
    }

    /**
     * Persists asynchronously via apply(), like setInstall, although the two write different keys.
     */
    public static void setIntallFlag(String install) {
        get().edit().putString(Preference.install, install).apply();
    }

    public static String getFb_native() {
        return get().getString(fb_native, "");
    }

    public static void setFb_native(String fb_native) {
        get().edit().putString(Preference.fb_native, fb_native).commit();
    }
    public static String getFb_native_banner() {
        return get().getString(fb_native_banner, "");
    }

    /**
     * The short parameter name fnb carries the value stored under "fb_native_banner".
     */
    public static void setFb_native_banner(String fnb) {
        get().edit().putString(Preference.fb_native_banner, fnb).commit();
    }

    public static String getFb_full() {
        return get().getString(fb_full, "");
    }

    public static void setFb_full(String fb_full) {
        get().edit().putString(Preference.fb_full, fb_full).commit();
    }

    /**
     * The three app_rtc entries default to "" independently, so each must be checked on its own
     * before use.
     */
    public static String getAppRtcUrl() {
        return get().getString(appRtcUrl, "");
    }

    public static void setAppRtcUrl(String url) {
        get().edit().putString(Preference.appRtcUrl, url).commit();
    }

    public static String getAppRtcOnline() {
        return get().getString(appRtcOnline, "");
    }

    public static void setAppRtcOnline(String url) {
        get().edit().putString(Preference.appRtcOnline, url).commit();
    }

    public static String getAppRtcOffline() {
        return get().getString(appRtcOffline, "");
    }

    /**
     * commit() blocks until the write finishes. Calling it on the main thread adds disk I/O
     * latency to that thread.
     */
    public static void setAppRtcOffline(String url) {
        get().edit().putString(Preference.appRtcOffline, url).commit();
    }
}
