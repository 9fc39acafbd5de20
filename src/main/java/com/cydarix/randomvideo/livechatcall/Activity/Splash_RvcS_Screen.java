/*
 * Runs once at app start. It logs the SHA digest of each signing certificate, reads one fixed node
 * of the Firebase Realtime Database a single time, and copies that node's child strings into two
 * preference stores, My_AppPreference and Preference, which later screens read. After a successful
 * read it may send a one-time install event over Retrofit, then opens My_StartActivity after two
 * seconds. If the read is cancelled it opens that screen at once and stores nothing. The install
 * request reads the event URL, install value and app id that are stored earlier in the same
 * callback, so those store steps must stay ahead of it.
 */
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Splash_RvcS_Screen extends AppCompatActivity {
    /**
     * Log tag built from the class name; the hash-key and snapshot logs below use it.
     */
    private final static String TAG = Splash_RvcS_Screen.class.getSimpleName();
    private InterstitialAd interstitial_RvcS_Ad;
    /**
     * Public static, so other classes can read it without this activity. It holds "0" until the
     * snapshot arrives, then the node's "second" value, or "3" when that child is absent.
     */
    public static String second = "0";
    /**
     * Same pattern as second: "0" until the read, then the "g_second" child, or "5" when that
     * child is missing.
     */
    public static String g_second = "0";


    /**
     * Sends the install event asynchronously by building a Retrofit service on the stored event
     * URL and passing the stored install value and event app id. It reads those values back from
     * Preference, so it sends this launch's values only when called after onDataChange has written
     * them. The try block covers only errors raised while building and enqueueing the call;
     * network errors arrive in onFailure instead.
     */
    void AttemptInstall() {
        try {

            Api_RvcS_Event_Utils.getAPIService(Preference.getEvent_url()).ApiInstall(Preference.getInstall(), Preference.getEvent_app_id()).enqueue(new Callback<FaildLoadResponse_Animation>() {
                @Override
                public void onResponse(@org.jetbrains.annotations.NotNull Call<FaildLoadResponse_Animation> call, @org.jetbrains.annotations.NotNull Response<FaildLoadResponse_Animation> response) {
                    // Retrofit calls onResponse for any HTTP reply, error codes included, so any
                    // answer from the server marks the install as sent. The non-empty flag then
                    // stops onDataChange from calling AttemptInstall on later launches.
                    Preference.setIntallFlag("1");

                }

                @Override
                public void onFailure(@org.jetbrains.annotations.NotNull Call<FaildLoadResponse_Animation> call, @org.jetbrains.annotations.NotNull Throwable t) {
                    // The flag stays empty on failure, so the next launch tries again. Appending
                    // an empty string turns a null message into the text "null" before it reaches
                    // Log.d.
                    Log.d("SucessApi", t.getMessage() + "");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__xrvl_splash_screen);
        // Fullscreen hides the status bar while the splash layout is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
            // GET_SIGNATURES returns the package's signing certificates. Each one is hashed with
            // SHA-1 (the name "SHA" maps to SHA-1 in the standard Java providers) and logged in
            // Base64.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // A new MessageDigest is created for each signature, so each logged digest covers
                // exactly one certificate.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT wraps lines and ends the string with a newline.
                String hash_key = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                Log.e(TAG, "printHashKey() Hash Key: " + hash_key);
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "printHashKey()", e);
        } catch (Exception e) {
            Log.e(TAG, "printHashKey()", e);
        }

        // addListenerForSingleValueEvent delivers one callback and then detaches, so later changes
        // to the node do not rerun this code. If the node does not exist, onDataChange still runs
        // with an empty snapshot: every getValue below returns null, second becomes "3", g_second
        // becomes "5", and the nulls are written to the stores.
        FirebaseDatabase.getInstance().getReference().child("RendomVideoCall_Jamie").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                {
                    // Child names are case-sensitive, and some differ from the local variable
                    // names. For example, the "DisconnectCall" child feeds DisconnectCallVideoCall
                    // and "channalurl" feeds channel_url.
                    String url = dataSnapshot.child("url").getValue(String.class);
                    String data_url = dataSnapshot.child("data_url").getValue(String.class);
                    String authentication = dataSnapshot.child("authentication").getValue(String.class);
                    String register = dataSnapshot.child("register").getValue(String.class);
                    String GetData = dataSnapshot.child("GetData").getValue(String.class);
                    String GetBuyCoin = dataSnapshot.child("GetBuyCoin").getValue(String.class);
                    String JoinCall = dataSnapshot.child("JoinCall").getValue(String.class);
                    String GetRendomCall = dataSnapshot.child("GetRendomCall").getValue(String.class);
                    String JoinRendomCall = dataSnapshot.child("JoinRendomCall").getValue(String.class);
                    String StartVideoCall = dataSnapshot.child("StartVideoCall").getValue(String.class);
                    String ChatList = dataSnapshot.child("ChatList").getValue(String.class);
                    String AddFeedback = dataSnapshot.child("AddFeedback").getValue(String.class);
                    String ProfileUpdate = dataSnapshot.child("ProfileUpdate").getValue(String.class);
                    String DisconnectCallVideoCall = dataSnapshot.child("DisconnectCall").getValue(String.class);
                    String policy = dataSnapshot.child("policy").getValue(String.class);
                    String fb_native_banner = dataSnapshot.child("fb_native_banner").getValue(String.class);
                    String fb_full_new = dataSnapshot.child("fb_full_New").getValue(String.class);
                    String fb_native = dataSnapshot.child("fb_native").getValue(String.class);
                    String sku_paid_g = dataSnapshot.child("sku_paid_g").getValue(String.class);
                    String demo_sku = dataSnapshot.child("demo_sku").getValue(String.class);
                    String event_url = dataSnapshot.child("event_url").getValue(String.class);
                    String install = dataSnapshot.child("Install").getValue(String.class);
                    String eventAppId = dataSnapshot.child("event_app_id").getValue(String.class);
                    String purchase = dataSnapshot.child("purchase").getValue(String.class);
                    String demo_video_thumb = dataSnapshot.child("demo_video_thumb").getValue(String.class);
                    String demo_video = dataSnapshot.child("demo_video").getValue(String.class);
                    String a_native = dataSnapshot.child("a_native").getValue(String.class);
                    String a_banner = dataSnapshot.child("a_banner").getValue(String.class);
                    String a_full = dataSnapshot.child("a_full").getValue(String.class);
                    String a_open_app = dataSnapshot.child("a_open_app").getValue(String.class);
                    String new_app = dataSnapshot.child("new_app").getValue(String.class);
                    String channel_url = dataSnapshot.child("channalurl").getValue(String.class);
                    String offline = dataSnapshot.child("Offline").getValue(String.class);
                    String online = dataSnapshot.child("Online").getValue(String.class);
                    // These go straight into the static fields, so any reader sees the new values
                    // as soon as this runs. The log prints the raw value before the default below
                    // replaces a null.
                    second = dataSnapshot.child("second").getValue(String.class);
                    g_second = dataSnapshot.child("g_second").getValue(String.class);
                    Log.e(TAG, "onDataChange: " + second);
                    String g_load = dataSnapshot.child("g_load").getValue(String.class);
                    // Example: a snapshot with no "second" child gives null here, so the field
                    // becomes "3", while a stored "7" is kept as is. Only null is replaced; an
                    // empty string passes through.
                    if (second == null) {
                        second = "3";
                    }
                    if (g_second == null) {
                        g_second = "5";
                    }

                    // From here to the two boolean flags, values go to My_AppPreference. The later
                    // block also writes the same three Facebook ad ids (fb_native, fb_full_New,
                    // fb_native_banner) to Preference, so both stores hold them.
                    My_AppPreference.getInstance().setStringPreference(My_Constants.AD_DISPLAY, dataSnapshot.child("ad_display_new").getValue(String.class));

                    My_AppPreference.getInstance().setStringPreference(My_Constants.FACEBOOK_NATIVE_VC, fb_native);
                    My_AppPreference.getInstance().setStringPreference(My_Constants.FACEBOOK_INTERSTITIAL_VC, fb_full_new);
                    My_AppPreference.getInstance().setStringPreference(My_Constants.FACEBOOK_NATIVE_BANNER_VC, fb_native_banner);
                    My_AppPreference.getInstance().setStringPreference(My_Constants.GOOGLE_NATIVE_VC, a_native);
                    My_AppPreference.getInstance().setStringPreference(My_Constants.GOOGLE_INTERSTITIAL_VC, a_full);
                    My_AppPreference.getInstance().setStringPreference(My_Constants.GOOGLE_BANNER_VC, a_banner);
                    My_AppPreference.getInstance().setStringPreference(My_Constants.OPEN_ADS, a_open_app);
                    My_AppPreference.getInstance().setStringPreference(My_Constants.MAX_NATIVE, dataSnapshot.child("max_native").getValue(String.class));
                    My_AppPreference.getInstance().setStringPreference(My_Constants.MAX_BANNER, dataSnapshot.child("max_banner").getValue(String.class));
                    My_AppPreference.getInstance().setStringPreference(My_Constants.MAX_FULL, dataSnapshot.child("max_full").getValue(String.class));
                    // Both flags are set to true on every successful read, whatever the node
                    // contains.
                    My_AppPreference.getInstance().setBooleanPreference(My_Constants.ADS_VC, true);
                    My_AppPreference.getInstance().setBooleanPreference(My_Constants.SHOW_AD_VC, true);
                    My_AppPreference.getInstance().setStringPreference(My_Constants.NEW_APP, new_app);
                    My_AppPreference.getInstance().setStringPreference(My_Constants.BASE_URL, channel_url);
                    My_AppPreference.getInstance().setStringPreference(My_Constants.OFFLINE, offline);
                    My_AppPreference.getInstance().setStringPreference(My_Constants.ONLINE, online);
                    My_AppPreference.getInstance().setStringPreference(My_Constants.FIREBASE_FLAG, g_load);
                    My_AppPreference.getInstance().setStringPreference(My_Constants.FEMALE_SKU, sku_paid_g);

                    // This runs just before ManageAds.init and after the ad ids above are stored,
                    // so anything init reads from these stores sees this launch's values.
                    Preference.setShowAd("true");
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
                    // The purchase-coin path is a fixed string here; it is not read from the node.
                    Preference.setPurchaseCoin("BuyCoin/PurchaseCoin");
                    Preference.setDemo_sku(demo_sku);
                    Preference.setDemo_video_thumb(demo_video_thumb);
                    Preference.setDemo_video(demo_video);
                    Preference.setEvent_url(event_url);
                    Preference.setInstall(install);
                    Preference.setEvent_app_id(eventAppId);
                    Preference.setpurchase(purchase);

                    Preference.setReportUrl(dataSnapshot.child("Addreport").getValue(String.class));
                    Preference.setTermsOfService(dataSnapshot.child("Terms_of_Service").getValue(String.class));
                    Preference.setPrivacyPolicy(dataSnapshot.child("Privacy_Policy").getValue(String.class));

                    Preference.setAppRtcOnline(dataSnapshot.child("GenerateRoom").getValue(String.class));
                    Preference.setAppRtcOffline(dataSnapshot.child("DeleteRoom").getValue(String.class));
                    Preference.setAppRtcUrl(dataSnapshot.child("app_rtc_url").getValue(String.class));

                    Preference.setServerIp(dataSnapshot.child("server_ip").getValue(String.class));
                    Preference.setServerUrl(dataSnapshot.child("server_url").getValue(String.class));
                    Preference.setStunUri(dataSnapshot.child("IceServer_url").getValue(String.class));
                    Preference.setIceServerUdpStun(dataSnapshot.child("IceServer_udp_stun").getValue(String.class));
                    Preference.setIceServerUdpTurn(dataSnapshot.child("IceServer_udp_turn").getValue(String.class));
                    Preference.setIceServerTcpTurn(dataSnapshot.child("IceServer_tcp_turn").getValue(String.class));
                    Preference.setIceServerUserName(dataSnapshot.child("IceServer_user_name").getValue(String.class));
                    Preference.setIceServerUserPassword(dataSnapshot.child("IceServer_password").getValue(String.class));
                    // This screen always stores the call type as "1".
                    Preference.setVideoCallType("1");

                    // An empty flag means no install reply has been recorded yet. AttemptInstall
                    // sets the flag to "1" once the server answers.
                    if (Preference.getIntallFlag().equals("")) {
                        AttemptInstall();
                    }
                    // new Handler() binds to the thread running this callback, which is the main
                    // thread for Firebase callbacks. The 2000 ms delay keeps the splash visible
                    // for two seconds whether or not the install request has finished.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent main = new Intent(Splash_RvcS_Screen.this, My_StartActivity.class);
                            startActivity(main);
                            // finish() removes the splash from the back stack, so pressing Back on
                            // the next screen does not return here.
                            finish();
                        }
                    }, 2000);
                }
            }

            @Override
            public void onCancelled(@NonNull com.google.firebase.database.DatabaseError databaseError) {
                // On a cancelled read, for example one denied by database rules, nothing is stored
                // and no install event is sent. The next screen starts at once with whatever the
                // stores held from earlier launches.
                Intent main = new Intent(Splash_RvcS_Screen.this, My_StartActivity.class);
                startActivity(main);
                finish();
            }
        });


    }


    void FB_Full() {
    }



    /**
     * Resolves an image name from Html content to a drawable, looking first in the app's own
     * resources and then in the framework's android package. It sets the bounds to the drawable's
     * intrinsic size because Html draws an image within the bounds it is given. It returns null
     * when neither package has the name.
     */
    private class ImageGetter implements Html.ImageGetter {
        @Override
        public Drawable getDrawable(String source) {
            int id;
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
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                return d;
            }
        }
    }
}
