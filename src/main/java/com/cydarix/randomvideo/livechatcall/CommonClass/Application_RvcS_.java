/*
 * Runs process-wide startup. When Android creates this Application, onCreate records the instance
 * and context, sets up preferences, analytics, ads and the app-open ad manager, then opens one
 * shared Socket.IO connection with log-only connect and disconnect listeners. The socket lives in
 * a static field, so getSocket hands every caller the same connection until onTerminate detaches
 * the listeners and disconnects.
 */
package com.cydarix.randomvideo.livechatcall.CommonClass;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.facebook.FacebookSdk;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.AppOpenManager;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_AppPreference;

import com.flurry.android.FlurryAgent;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import okhttp3.OkHttpClient;

public class Application_RvcS_ extends Application {


    private static final String TAG = "Application_RvcS_";
    static String baseLink = "http://chat-server.example:3300";
    private static Context context_vc;

    public static Socket mSocket;

    /**
     * Returns the static instance set by the constructor and onCreate, and only constructs one
     * itself when none exists yet.
     */
    public static Application_RvcS_ getApp() {
        if (applicationRvcS == null) {
            applicationRvcS = new Application_RvcS_();
        }
        return applicationRvcS;
    }

    /**
     * Each construction overwrites applicationRvcS, so the last instance built is the one getApp
     * and getInstance return.
     */
    public Application_RvcS_() {
        applicationRvcS = Application_RvcS_.this;
    }

    private AppOpenManager appOpenManager;

    public static synchronized Application_RvcS_ getInstance() {
        return applicationRvcS;
    }

    public static Application_RvcS_ applicationRvcS;

    /**
     * Builds the socket once and connects at once. If IO.socket throws, the error is logged,
     * mSocket stays null and null is returned.
     */
    public static Socket getSocket(){
        if (mSocket!=null){
            return mSocket;
        }

        try {
            // Uses a default OkHttpClient, separate from the Retrofit clients and their long
            // timeouts.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .build();
            // the same client serves both socket transports
            IO.Options options = new IO.Options();
            options.callFactory = okHttpClient;
            options.webSocketFactory = okHttpClient;
            mSocket = IO.socket(baseLink ,options);
            mSocket.connect();
        }catch (Exception e){
            Log.e(TAG, "getSocket: "+e.getMessage() );
        }
        return mSocket;
    }

    public Emitter.Listener connectListener,disconnectListener;

    @Override
    public void onCreate() {
        super.onCreate();

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        context_vc = getApplicationContext();
        applicationRvcS = Application_RvcS_.this;
        My_AppPreference.getInstance().init(getApplicationContext());
        // An empty VmPolicy builder installs a policy with no checks enabled.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .build(Application_RvcS_.this, "YOUR_ANALYTICS_API_KEY");

        // The completion callback is empty, so nothing waits on ad initialisation.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        appOpenManager=new AppOpenManager(this);
        AudienceNetworkAds.initialize(this);
        FacebookSdk.fullyInitialize();
        AppEventsLogger.activateApp(this);
        AppEventsLogger logger = AppEventsLogger.newLogger(this);
        logger.logEvent("open");

        // The listeners are created before they are registered. onTerminate passes these same
        // objects to off, which matches by reference.
        connectListener = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                Log.e(TAG, "call: socket onConnected : ");
            }
        };

        disconnectListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.e(TAG, "call: socket onDisconnected : ");
            }
        };
        mSocket = getSocket();
        mSocket.on("connect", connectListener);
        mSocket.on("disconnect", disconnectListener);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Log.e("MyApplication", "onTerminate: Application");
        // Skips cleanup when the socket was never created.
        if(mSocket != null){
            mSocket.off("connect", connectListener);
            mSocket.off("disconnect", disconnectListener);
            mSocket.disconnect();
        }
    }
}
