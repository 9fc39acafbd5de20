package com.cydarix.randomvideo.livechatcall.Activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.h0;
import androidx.appcompat.app.e_2;

import com.facebook.ads.InterstitialAd;
import com.google.firebase.database.c_2;
import com.google.firebase.database.i_2;
import com.google.firebase.database.w;
import com.cydarix.randomvideo.livechatcall.Api.Api_RvcS_Event_Utils;
import com.cydarix.randomvideo.livechatcall.Api.FaildLoadResponse_Animation;
import com.cydarix.randomvideo.livechatcall.CommonClass.ManageAds;
import com.cydarix.randomvideo.livechatcall.CommonClass.Preference;
import com.cydarix.randomvideo.livechatcall.Fit.ACTIVITY.My_StartActivity;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_AppPreference;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_Constants;
import com.cydarix.randomvideo.livechatcall.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import l.d_2;
import l.f_2;
import l.t;

/**
 * Splash screen: reads remote settings from the "RendomVideoCall_Jamie" node, stores them in
 * Preference and My_AppPreference, then opens My_StartActivity.
 */
public class Splash_RvcS_Screen extends e_2 {
    private final static String TAG = Splash_RvcS_Screen.class.getSimpleName();
    private InterstitialAd interstitial_RvcS_Ad;
    /**
     * Other screens read these delay values as strings. They stay "0" until remote data arrives,
     * and become "3" and "5" when the remote value is null.
     */
    public static String second = "0";
    public static String g_second = "0";


    /**
     * Sends the one-time install event using the URL, payload and app id saved from remote
     * settings, so it must be called only after those setters in onDataChange.
     */
    void AttemptInstall() {
        try {

            Api_RvcS_Event_Utils.getAPIService(Preference.getEvent_url()).ApiInstall(Preference.getInstall(), Preference.getEvent_app_id()).p(new f_2<FaildLoadResponse_Animation>() {
                @Override
                public void onResponse(@k.c.a.d_2 d_2<FaildLoadResponse_Animation> call, @k.c.a.d_2 t<FaildLoadResponse_Animation> response) {
                    // Any response, not only a successful one, marks the install as reported, so
                    // later launches do not send it again.
                    Preference.setIntallFlag("1");

                }

                @Override
                public void onFailure(@k.c.a.d_2 d_2<FaildLoadResponse_Animation> call, @k.c.a.d_2 Throwable t) {
                    // The flag stays unset on failure, so the next launch that receives data tries
                    // again.
                    Log.d("SucessApi", t.getMessage() + "");
                }
            });
        } catch (Exception e) {
            // Exceptions while building the call are only printed, so the splash flow still
            // continues.
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__xrvl_splash_screen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Logs the Base64 SHA-1 digest of each signing certificate. Failures are only logged, so
        // this never stops startup.
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Flag 0 is Base64.DEFAULT, which wraps lines and ends the string with a newline.
                String hash_key = new String(Base64.encode(md.digest(), 0));
                Log.e(TAG, "printHashKey() Hash Key: " + hash_key);
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "printHashKey()", e);
        } catch (Exception e) {
            Log.e(TAG, "printHashKey()", e);
        }

        // Everything below runs when data arrives. onCancelled skips all storing and moves
        // straight on.
        i_2.g().k().R("RendomVideoCall_Jamie").c(new w() {
            @Override
            public void onDataChange(@h0 c_2 dataSnapshot) {
                {
                    String url = dataSnapshot.b("url").k(String.class);
                    String data_url = dataSnapshot.b("data_url").k(String.class);
                    String authentication = dataSnapshot.b("authentication").k(String.class);
                    String register = dataSnapshot.b("register").k(String.class);
                    String GetData = dataSnapshot.b("GetData").k(String.class);
                    String GetBuyCoin = dataSnapshot.b("GetBuyCoin").k(String.class);
                    String JoinCall = dataSnapshot.b("JoinCall").k(String.class);
                    String GetRendomCall = dataSnapshot.b("GetRendomCall").k(String.class);
                    String JoinRendomCall = dataSnapshot.b("JoinRendomCall").k(String.class);
                    String StartVideoCall = dataSnapshot.b("StartVideoCall").k(String.class);
                    String ChatList = dataSnapshot.b("ChatList").k(String.class);
                    String AddFeedback = dataSnapshot.b("AddFeedback").k(String.class);
                    String ProfileUpdate = dataSnapshot.b("ProfileUpdate").k(String.class);
                    String DisconnectCallVideoCall = dataSnapshot.b("DisconnectCall").k(String.class);
                    String policy = dataSnapshot.b("policy").k(String.class);
                    String fb_native_banner = dataSnapshot.b("fb_native_banner").k(String.class);
                    String fb_full_new = dataSnapshot.b("fb_full_New").k(String.class);
                    String fb_native = dataSnapshot.b("fb_native").k(String.class);
                    String sku_paid_g = dataSnapshot.b("sku_paid_g").k(String.class);
                    String demo_sku = dataSnapshot.b("demo_sku").k(String.class);
                    String event_url = dataSnapshot.b("event_url").k(String.class);
                    String install = dataSnapshot.b("Install").k(String.class);
                    String eventAppId = dataSnapshot.b("event_app_id").k(String.class);
                    String purchase = dataSnapshot.b("purchase").k(String.class);
                    String demo_video_thumb = dataSnapshot.b("demo_video_thumb").k(String.class);
                    String demo_video = dataSnapshot.b("demo_video").k(String.class);
                    String a_native = dataSnapshot.b("a_native").k(String.class);
                    String a_banner = dataSnapshot.b("a_banner").k(String.class);
                    String a_full = dataSnapshot.b("a_full").k(String.class);
                    String a_open_app = dataSnapshot.b("a_open_app").k(String.class);
                    String new_app = dataSnapshot.b("new_app").k(String.class);
                    String channel_url = dataSnapshot.b("channalurl").k(String.class);
                    String offline = dataSnapshot.b("Offline").k(String.class);
                    String online = dataSnapshot.b("Online").k(String.class);
                    // Written straight into the static fields, which other screens read.
                    second = dataSnapshot.b("second").k(String.class);
                    g_second = dataSnapshot.b("g_second").k(String.class);
                    Log.e(TAG, "onDataChange: " + second);
                    String g_load = dataSnapshot.b("g_load").k(String.class);
                    // Remote nulls fall back to defaults: 3 for second and 5 for g_second.
                    if (second == null) {
                        second = "3";
                    }
                    if (g_second == null) {
                        g_second = "5";
                    }

                    My_AppPreference.getInstance().setStringPreference(My_Constants.AD_DISPLAY, dataSnapshot.b("ad_display_new").k(String.class));

                    My_AppPreference.getInstance().setStringPreference(My_Constants.FACEBOOK_NATIVE_VC, fb_native);
                    My_AppPreference.getInstance().setStringPreference(My_Constants.FACEBOOK_INTERSTITIAL_VC, fb_full_new);
                    My_AppPreference.getInstance().setStringPreference(My_Constants.FACEBOOK_NATIVE_BANNER_VC, fb_native_banner);
                    My_AppPreference.getInstance().setStringPreference(My_Constants.GOOGLE_NATIVE_VC, a_native);
                    My_AppPreference.getInstance().setStringPreference(My_Constants.GOOGLE_INTERSTITIAL_VC, a_full);
                    My_AppPreference.getInstance().setStringPreference(My_Constants.GOOGLE_BANNER_VC, a_banner);
                    My_AppPreference.getInstance().setStringPreference(My_Constants.OPEN_ADS, a_open_app);
                    My_AppPreference.getInstance().setStringPreference(My_Constants.MAX_NATIVE, dataSnapshot.b("max_native").k(String.class));
                    My_AppPreference.getInstance().setStringPreference(My_Constants.MAX_BANNER, dataSnapshot.b("max_banner").k(String.class));
                    My_AppPreference.getInstance().setStringPreference(My_Constants.MAX_FULL, dataSnapshot.b("max_full").k(String.class));
                    // Both ad switches are forced on here, whatever the remote data says.
                    My_AppPreference.getInstance().setBooleanPreference(My_Constants.ADS_VC, true);
                    My_AppPreference.getInstance().setBooleanPreference(My_Constants.SHOW_AD_VC, true);
                    My_AppPreference.getInstance().setStringPreference(My_Constants.NEW_APP, new_app);
                    My_AppPreference.getInstance().setStringPreference(My_Constants.BASE_URL, channel_url);
                    My_AppPreference.getInstance().setStringPreference(My_Constants.OFFLINE, offline);
                    My_AppPreference.getInstance().setStringPreference(My_Constants.ONLINE, online);
                    My_AppPreference.getInstance().setStringPreference(My_Constants.FIREBASE_FLAG, g_load);
                    My_AppPreference.getInstance().setStringPreference(My_Constants.FEMALE_SKU, sku_paid_g);

                    Preference.setShowAd("true");
                    // Kept after the ad id writes and setShowAd, so anything it reads from them is
                    // already current.
                    ManageAds.init(Splash_RvcS_Screen.this);

                    Preference.setURL(url);
                    Preference.setData_url(data_url);
                    Preference.setAuth(authentication);
                    Preference.setRegister(register);
                    Preference.setGetData(GetData);
                    Preference.setGetBuyCoin(GetBuyCoin);
                    Preference.setJoinCall(JoinCall);
                    Preference.setGetRendomCall(GetRendomCall);
                    Preference.setJoinRendomCall(JoinRendomCall);
                    Preference.setStartVideoCall(StartVideoCall);
                    Preference.setChatList(ChatList);
                    Preference.setAddFeedback(AddFeedback);
                    Preference.setProfileUpdate(ProfileUpdate);
                    Preference.setDisconnectCallVideoCall(DisconnectCallVideoCall);
                    Preference.setPolicy(policy);

                    Preference.setFb_native_banner(fb_native_banner);
                    Preference.setFb_full(fb_full_new);
                    Preference.setFb_native(fb_native);
                    // A fixed path, not taken from remote data like the other endpoints.
                    Preference.setPurchaseCoin("BuyCoin/PurchaseCoin");
                    Preference.setDemo_sku(demo_sku);
                    Preference.setDemo_video_thumb(demo_video_thumb);
                    Preference.setDemo_video(demo_video);
                    Preference.setEvent_url(event_url);
                    Preference.setInstall(install);
                    Preference.setEvent_app_id(eventAppId);
                    Preference.setpurchase(purchase);

                    Preference.setReportUrl(dataSnapshot.b("Addreport").k(String.class));
                    Preference.setTermsOfService(dataSnapshot.b("Terms_of_Service").k(String.class));
                    Preference.setPrivacyPolicy(dataSnapshot.b("Privacy_Policy").k(String.class));

                    Preference.setAppRtcOnline(dataSnapshot.b("GenerateRoom").k(String.class));
                    Preference.setAppRtcOffline(dataSnapshot.b("DeleteRoom").k(String.class));
                    Preference.setAppRtcUrl(dataSnapshot.b("app_rtc_url").k(String.class));

                    Preference.setServerIp(dataSnapshot.b("server_ip").k(String.class));
                    Preference.setServerUrl(dataSnapshot.b("server_url").k(String.class));
                    Preference.setStunUri(dataSnapshot.b("IceServer_url").k(String.class));
                    Preference.setIceServerUdpStun(dataSnapshot.b("IceServer_udp_stun").k(String.class));
                    Preference.setIceServerUdpTurn(dataSnapshot.b("IceServer_udp_turn").k(String.class));
                    Preference.setIceServerTcpTurn(dataSnapshot.b("IceServer_tcp_turn").k(String.class));
                    Preference.setIceServerUserName(dataSnapshot.b("IceServer_user_name").k(String.class));
                    Preference.setIceServerUserPassword(dataSnapshot.b("IceServer_password").k(String.class));
                    // Fixed at "1"; no remote key overrides it.
                    Preference.setVideoCallType("1");

                    // Runs only while no install report has been acknowledged. AttemptInstall
                    // reads event_url, Install and event_app_id, so this must stay after their
                    // setters.
                    if (Preference.getIntallFlag().equals("")) {
                        AttemptInstall();
                    }
                    // Holds the splash for 2000 ms after storing settings, then replaces it with
                    // My_StartActivity. finish() stops back navigation from returning here.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent main = new Intent(Splash_RvcS_Screen.this, My_StartActivity.class);
                            startActivity(main);
                            finish();
                        }
                    }, 2000);
                }
            }

            @Override
            public void onCancelled(@h0 com.google.firebase.database.d_2 databaseError) {
                // On cancel nothing is stored, so the next screens use whatever settings an
                // earlier launch saved.
                Intent main = new Intent(Splash_RvcS_Screen.this, My_StartActivity.class);
                startActivity(main);
                finish();
            }
        });


    }


    void FB_Full() {
    }



    /**
     * Resolves Html image sources to drawables by resource name, checking the app package first
     * and then the framework.
     */
    private class ImageGetter implements Html.ImageGetter {
        @Override
        public Drawable getDrawable(String source) {
            int id;
            // getIdentifier returns 0 when no resource has that name.
            id = getResources().getIdentifier(source, "drawable", getPackageName());
            if (id == 0) {
                // the drawable resource wasn't found in our package, maybe it is a stock android drawable?
                id = getResources().getIdentifier(source, "drawable", "android");
            }
            if (id == 0) {
                // prevent a crash if the resource still can't be found
                return null;
            } else {
                Drawable d = getResources().getDrawable(id);
                // Html needs bounds before it can draw; the intrinsic size shows the drawable at
                // its natural dimensions.
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                return d;
            }
        }
    }
}
