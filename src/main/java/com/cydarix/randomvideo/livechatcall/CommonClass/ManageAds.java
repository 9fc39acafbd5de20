/*
 * Loads and shows ads from Google Mobile Ads, AppLovin MAX, Facebook Audience Network and MoPub
 * for the app's screens, using one shared instance. Ad unit ids come from My_AppPreference. init
 * stores an order string such as "Admob,Max" as AD_TYPE, and each show entry point splits it into
 * a sequence and tries the network at its head. When a network has no id or fails, the next*
 * helpers drop the head and try the next entry. Preload methods create ad objects ahead of time,
 * and their listeners set loaded flags; a show method takes a preloaded ad when its flag is set,
 * clears the flag and starts a fresh preload. Interstitial requests end through a static dismiss
 * callback that interstitialCallBack runs once, and the showGoogleAd gate holds back further
 * interstitials until handlerSecGoogle's timer reopens it.
 */
package com.cydarix.randomvideo.livechatcall.CommonClass;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdkUtils;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdsManager;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.cydarix.randomvideo.livechatcall.Activity.Splash_RvcS_Screen;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_AppPreference;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_Constants;
import com.cydarix.randomvideo.livechatcall.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import org.jetbrains.annotations.NotNull;

/**
 * Holds all ad state for the app: static fields shared across screens, and instance fields on the
 * instance that getInstance keeps in mInstance. The constructor is public, so a second instance
 * made with new would share the static ids, flags and callback but keep its own preloaded views
 * and loaded flags, which callers of getInstance would not see.
 */
public class ManageAds {
    private static final String TAG = "ManageAds";
    /**
     * Ad unit ids read by the preload and show methods. setAllAdsId and setAllAdsId1 fill the
     * AdMob ids and the MOPUP_ ids from preferences.
     */
    public static String AD_MOB_BANNER = "";
    public static String AD_MOB_INTERSTITIAL = "";
    public static String AD_MOB_NATIVE = "";
    /**
     * The FACEBOOK_ ids are only read in this class, so they keep their initial empty value unless
     * something outside sets them. showInSpecificBanner copies FACEBOOK_NATIVE_BANNER into the
     * per-request fields, and an empty copy makes the specific Facebook paths skip to the next
     * token.
     */
    public static String FACEBOOK_BANNER = "";
    public static String FACEBOOK_INTERSTITIAL = "";
    public static String FACEBOOK_NATIVE = "";
    public static String FACEBOOK_NATIVE_BANNER = "";
    /**
     * The loading dialog currently referenced. showAdLoadingDialog dismisses any previous one
     * before building a new one, and adLoadingDialogDismiss closes it when the delayed
     * interstitial show runs.
     */
    public static Dialog adLoadDialog;
    /**
     * Filled by preloadGoogleMultipleNative, up to five ads per request, and put in random order
     * by preloadAllAds. The single-ad path keeps its ad in googleNativeAd instead.
     */
    public static ArrayList<NativeAd> googleNativeAds = new ArrayList<>();
    /**
     * Pool of loaded Facebook natives. preloadFacebookMultipleNative and preloadFacebookNativeAd
     * append to it, and showFacebookNative removes a random entry each time it uses a preloaded
     * ad.
     */
    public static ArrayList<com.facebook.ads.NativeAd> facebookNativeAds = new ArrayList<>();
    /**
     * init sets this to 1. When it is 1, showSplashGoogleInterstitialAd waits dialogTime
     * milliseconds before showing, without a dialog; any other value shows the ad at once.
     */
    public static int dialogBeforeAdShowForFacebook;
    /**
     * When 1, the Google branch of showInterstitialAd and showInterstitialAdMob_Mopup opens the
     * loading dialog and shows the ad after dialogTime milliseconds. init sets 0, so by default
     * the ad is shown at once.
     */
    public static int dialogBeforeAdShowForGoogle = 0;
    /**
     * These start at -1, so the first request of each kind raises them to 0. countBanner is raised
     * by all three banner entry points. The rotation in showInSpecificBanner therefore counts
     * every banner request, not only the specific ones.
     */
    public static int countBanner = -1, countNative = -1, countInterstitial = -1;
    /**
     * Master switch for ads. A value of 0 makes every showIn* method return without showing
     * anything, and makes the two sequence-driven interstitial methods run the dismiss callback at
     * once. As a static int it is 0 until init sets it to 1.
     */
    public static int appAdShowStatus;
    /**
     * A value of 1 lets "Admob" entries in a sequence run. A value of 0 makes showBanner,
     * showNative and showNativeBanner skip those entries, and showAdMobBanner also moves to the
     * next entry.
     */
    public static int admobAdStatus = 1;
    public static boolean isFacebookFull;
    /**
     * Chooses the interstitial network. True sends showInterstitialAd to MAX and
     * showInterstitialAdMob_Mopup to MoPub; false sends both to Google. callAdsData seeds it, a
     * Google load failure sets it true, and a MAX or MoPub load failure sets it false, so after a
     * failure the next request tries the other network.
     */
    public static boolean isMoPupFull;
    public static boolean isMaxFull;
    /**
     * Wait in milliseconds before a delayed interstitial show, read with Long.parseLong; init sets
     * "1000". It must hold a decimal number before any delayed path runs, because parseLong throws
     * NumberFormatException for anything else.
     */
    static String dialogTime = "";
    /**
     * Callback of the interstitial request in progress. Each show method stores the caller's
     * callback here. interstitialCallBack runs it and clears it, so a later event finds nothing
     * left to run.
     */
    static InterstitialDismissCallback interstitialDismissCallback;
    /**
     * Chooses the sequence source in showInSpecificBanner. A value of 0 uses the fixed two-token
     * sequence; a value of 1 puts a rotated ALTERNATE_AD_TYPE entry first. init resets it to 0.
     */
    private static int howShowAd = 0;
    private static boolean isAdShow = true;
    public static String MOPUP_INTERSTITIAL = "";
    public static String MOPUP_BANNER = "";
    public static String MOPUP_NATIVE = "";
    /**
     * True once a MAX MREC or a MoPub 250-high view is ready. callAdsData also sets it true
     * without any load. That makes preLoadMaxNativeAd return at once and sends native requests
     * straight to showMaxN, which loads its own MREC.
     */
    private static boolean isMoPubNativeLoaded;
    /**
     * Gate against back-to-back interstitials. It is cleared when an ad is about to show and set
     * back only by handlerSecGoogle's timer. While it is false, the sequence-driven interstitial
     * methods go straight to the dismiss callback.
     */
    private static boolean showGoogleAd = true;
    private static boolean showMaxBannerFail = false;
    private static ManageAds mInstance;
    /**
     * Holds the Activity most recently passed to getInstance or the constructor. Every load,
     * dialog and inflate uses it, so a screen passes itself through getInstance to bind ads to the
     * current Activity. The lint suppression covers keeping an Activity in a static field.
     */
    @SuppressLint("StaticFieldLeak")
    private static Activity activity;
    private static boolean isFacebookFail;
    private static boolean isGoogleFail;
    /**
     * Per-request copies of the static ids, set by the showIn* entry points and checked with
     * isEmpty to skip a network. adMobBanner is null until showInBanner, showInNativeBanner or
     * showInSpecificBanner runs. facebookBanner and facebookNativeBanner are set only by
     * showInSpecificBanner, so the helpers that call isEmpty on them need their entry point to run
     * first.
     */
    String adMobBanner;
    String adMobNative;
    String facebookBanner;
    String facebookNative;
    String facebookNativeBanner;
    /**
     * Ordered network lists for the request in progress. The head is the network being tried, and
     * the next* helpers remove it to move on. Each showIn* call replaces its list, and the plain,
     * native-banner and specific banner paths all share bannerSequence.
     */
    ArrayList<String> bannerSequence = new ArrayList<>();
    ArrayList<String> nativeSequence = new ArrayList<>();
    ArrayList<String> interstitialSequence = new ArrayList<>();
    /**
     * The preloaded AdMob banner. A show path hands it to a container and then starts a fresh
     * preload, which puts a new view in this field. extraGoogleBannerAd keeps the reference that
     * was handed off.
     */
    private com.google.android.gms.ads.AdView googleBannerAd;
    private com.google.android.gms.ads.AdView extraGoogleBannerAd;
    private com.facebook.ads.NativeAd facebookNativeAd;
    private AdView facebookBannerAd;
    private AdView extraFacebookBannerAd;
    private NativeAd googleNativeAd;
    /**
     * moPubView is the MoPub 50-dp banner preloaded by preloadMoPubBannerAd. moMrPubView is the
     * MoPub 250-high view used for the native slot.
     */
    private MoPubView moPubView;
    private MoPubView extraMoPupBannerAd;
    private MoPubView moMrPubView;
    private MoPubView extraMoPupNativeAd;
    private static InterstitialAd facebookInterstitialAd;
    private static com.google.android.gms.ads.interstitial.InterstitialAd googleInterstitialAd;
    /**
     * Loaded flags. A listener sets one true when its preload finishes. A show path clears it
     * before calling the matching preload, because that preload returns at once while the flag is
     * still true.
     */
    public boolean isGoogleNativeLoaded;
    private boolean isFacebookNativeLoaded, isMoPubBannerLoaded;
    private boolean isFacebookBannerLoaded, isGoogleBannerLoaded;
    private boolean isFacebookNativeBannerLoaded;
    /**
     * The container that last received a banner. A View can have only one parent, and addView
     * throws IllegalStateException for a child that still has one. Each show path therefore
     * empties this container before moving a shared banner view into another.
     */
    private ViewGroup parentView;
    /**
     * Plays the same role as parentView for the MoPub 250-high view in showMoPubNative.
     */
    private ViewGroup mRparentView;
    private static MoPubInterstitial moPubInterstitial;
    /**
     * MAX objects. Each preLoadMaxInterstitialAd call rebuilds maxInterstitialAd. maxBannerAdView
     * is handed to a container and then nulled. preLoadMaxNativeAd and showMaxN both reuse
     * maxNativeAdView, so the latest call owns it. maxLoadNativeAdView keeps the view that
     * finished loading in preLoadMaxNativeAd.
     */
    private MaxInterstitialAd maxInterstitialAd;
    private MaxAdView maxBannerAdView;
    private MaxAdView maxNativeAdView;
    private MaxAdView maxLoadNativeAdView;
    private NativeBannerAd facebookNativeBannerAd;


    /**
     * Records the Activity and copies the AdMob and MoPub ids from preferences. It starts no
     * loads.
     */
    public ManageAds(final Activity context) {
        activity = context;
        setAllAdsId();
    }

    /**
     * Refreshes the ids through the shared instance and forwards the listener's events.
     * setAllAdsId1 calls onSuccess before it returns, so the caller's onSuccess runs inside this
     * call. This class never invokes onRedirect or onUpdate.
     */
    public static void ADSinit(final Activity activity, final GetDataListener getDataListener) {
        getInstance(activity).setAllAdsId1(new GetDataListener() {
            @Override
            public void onRedirect(String intent) {
                getDataListener.onRedirect(intent);
            }

            @Override
            public void onSuccess() {
                getDataListener.onSuccess();
            }

            @Override
            public void onUpdate(String intent) {
                getDataListener.onUpdate(intent);
            }
        });
    }

    /**
     * Dismiss is guarded by isShowing. Exception and Error are both caught and printed, so a
     * dialog whose window is already gone cannot crash the caller.
     */
    public static void adLoadingDialogDismiss() {
        try {
            if (adLoadDialog != null && adLoadDialog.isShowing()) {
                adLoadDialog.dismiss();
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the ids and then starts the preloads. mainAdType is stored as AD_TYPE, which every
     * showIn* method and displayInterstitialAd split into their sequence. alternateAdType is
     * stored as ALTERNATE_AD_TYPE for showInSpecificBanner. Because ADSinit calls onSuccess at
     * once, all preloads start before this method returns.
     */
    public static void callAdsData(final Activity activity, final boolean facebookFull, final String mainAdType, final String alternateAdType) {

        ADSinit(activity, new GetDataListener() {

            @Override
            public void onRedirect(String url) {

            }

            @Override
            public void onSuccess() {
                // The facebookFull argument seeds isMoPupFull, so true makes the first
                // interstitial come from MAX. init passes true for the "max" setting.
                isMoPupFull = facebookFull;
                // Marks the native slot as MAX-ready without loading anything. showAdMobNative and
                // showMaxNative then go to showMaxN, which loads an MREC on demand.
                isMoPubNativeLoaded = true;
                My_AppPreference.getInstance().setStringPreference(My_Constants.AD_TYPE, mainAdType);
                My_AppPreference.getInstance().setStringPreference(My_Constants.ALTERNATE_AD_TYPE, alternateAdType);
                // The Google interstitial, banner and native preloads start first, then the MAX
                // interstitial and the MAX banner.
                getInstance(activity).preloadAllAds();
                getInstance(activity).preLoadMaxInterstitialAd();
                getInstance(activity).preLoadMaxBannerAd();

            }

            @Override
            public void onUpdate(String url) {
            }
        });
    }

    /**
     * Creates the Facebook interstitial on first use, and later reloads it only while it holds no
     * loaded ad. The listeners only record the outcome: a load clears isFacebookFail, and an error
     * sets it and clears isFacebookFull. Nothing here shows the ad.
     */
    public static void facebookInterstitialPreLoad(final Context context) {
        if (facebookInterstitialAd == null) {
            facebookInterstitialAd = new InterstitialAd(context, FACEBOOK_INTERSTITIAL);
            facebookInterstitialAd.loadAd();
            InterstitialAdListener listener = new InterstitialAdListener() {
                @Override
                public void onAdClicked(Ad ad) {
                    Log.e(TAG, "facebook onAdClicked: 1 " + ad);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e(TAG, "facebook onAdLoaded: 1 " + ad);
                    isFacebookFail = false;
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e(TAG, "facebook onError: 1 " + ad + " " + adError.getErrorMessage());
                    isFacebookFull = false;
                    isFacebookFail = true;
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.e(TAG, "facebook onInterstitialDismissed: 1 " + ad);
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.e(TAG, "facebook onInterstitialDisplayed: 1 " + ad);
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.e(TAG, "facebook onLoggingImpression: 1 " + ad);
                }
            };
            facebookInterstitialAd.loadAd(facebookInterstitialAd.buildLoadAdConfig().withAdListener(listener).build());
        } else if (!facebookInterstitialAd.isAdLoaded()) {
            // Reached only when the ad object exists but holds no loaded ad, so a reload never
            // replaces a loaded ad.
            facebookInterstitialAd.loadAd();
            InterstitialAdListener listener = new InterstitialAdListener() {
                @Override
                public void onAdClicked(Ad ad) {
                    Log.e(TAG, "facebook onAdClicked: 2 " + ad);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e(TAG, "facebook onAdLoaded: 2 " + ad);
                    isFacebookFail = false;

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e(TAG, "facebook onError: 2 " + ad + " " + adError.getErrorMessage());
                    isFacebookFull = false;
                    isFacebookFail = true;
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.e(TAG, "facebook onInterstitialDismissed: 2 " + ad);
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.e(TAG, "facebook onInterstitialDisplayed: 2 " + ad);
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.e(TAG, "facebook onLoggingImpression: 2 " + ad);
                }
            };
            facebookInterstitialAd.loadAd(facebookInterstitialAd.buildLoadAdConfig().withAdListener(listener).build());
        }
    }

    /**
     * Width for an AdMob anchored adaptive banner: screen pixels divided by density gives dp,
     * truncated to int. For example, 1080 px at density 2.75 gives 392.7, so 392 dp. The SDK picks
     * the height for the current orientation.
     */
    private static com.google.android.gms.ads.AdSize getGoogleBannerAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Full-screen size in dp for a Facebook ad: both pixel dimensions are divided by density and
     * truncated. For example, 1080 x 2340 px at density 3 gives 360 x 780.
     */
    private static AdSize getFacebookBannerAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        float widthPixels = dm.widthPixels;
        float density = dm.density;
        return AdSize.fromWidthAndHeight((int) (widthPixels / density), (int) (dm.heightPixels / density));
    }

    /**
     * Returns the shared instance, creating it on the first call. It overwrites the static
     * activity on every call, so later loads and dialogs use the caller. The first call also reads
     * the ad ids through the constructor.
     */
    public static ManageAds getInstance(Activity context) {
        activity = context;
        if (mInstance == null)
            mInstance = new ManageAds(activity);

        return mInstance;
    }

    /**
     * Starts a Google interstitial preload when none is held. It then returns the Facebook
     * interstitial field as it stands: loaded or not, and null before facebookInterstitialPreLoad
     * has run.
     */
    public static InterstitialAd getPreLoadFacebookInterstitial(Context context) {
        if (googleInterstitialAd == null) {
            googleInterstitialPreLoad(context);
        }
        if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
            return facebookInterstitialAd;
        }
        return facebookInterstitialAd;
    }

    /**
     * Returns the held Google interstitial, or null until a load has succeeded. The show paths
     * that use the sequence null the field after showing, so each ad object is shown once.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd getPreLoadGoogleInterstitial(Context context) {
        return googleInterstitialAd;
    }

    /**
     * Returns the MoPub interstitial stored by a successful load, or null before one has loaded.
     */
    public static MoPubInterstitial getPreLoadMoPubInterstitial(Activity activity) {
        return moPubInterstitial;
    }

    /**
     * Loads a Google interstitial into googleInterstitialAd. A failed load sets isMoPupFull, so
     * the next interstitial request goes to MAX or MoPub. When an ad is already held, a second
     * load starts; its result replaces the held ad on success, and the held ad stays usable until
     * then.
     */
    public static void googleInterstitialPreLoad(final Context context) {
        if (googleInterstitialAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            com.google.android.gms.ads.interstitial.InterstitialAd.load(context, AD_MOB_INTERSTITIAL, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Log.e(TAG, "googleInterstitialPreLoad: " + loadAdError.getMessage());
                            isMoPupFull = true;
                        }

                        @Override
                        public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                            super.onAdLoaded(interstitialAd);
                            googleInterstitialAd = interstitialAd;

                            Log.e(TAG, "googleInterstitialPreLoad onAdLoaded: " + interstitialAd);
                        }
                    });
        }


        // The load above is asynchronous, so right after it the field is still null and this block
        // is skipped. The block runs only when the method is entered with an ad already held.
        if (googleInterstitialAd != null) {

            AdRequest adRequest = new AdRequest.Builder().build();
            com.google.android.gms.ads.interstitial.InterstitialAd.load(context, AD_MOB_INTERSTITIAL, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            Log.e(TAG, "googleInterstitialPreLoad: " + loadAdError.getMessage());
                            isMoPupFull = true;
                        }

                        @Override
                        public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                            super.onAdLoaded(interstitialAd);
                            googleInterstitialAd = interstitialAd;
                            Log.e(TAG, "googleInterstitialPreLoad onAdLoaded: " + interstitialAd);
                        }
                    });
            // Logs the id of the ad held now, not of the load just started.
            Log.e(TAG, "googleInterstitialPreLoad00: " + googleInterstitialAd.getResponseInfo().getResponseId());

        }

    }

    /**
     * Sets showGoogleAd back to true after Splash_RvcS_Screen.g_second seconds, on the main
     * thread. The value is parsed as a whole number of seconds, so "30" gives a 30000 ms delay,
     * and a non-numeric value throws NumberFormatException at once. Each call posts its own timer.
     */
    public static void handlerSecGoogle() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            showGoogleAd = true;

        }, (Long.parseLong(Splash_RvcS_Screen.g_second)) * 1000);
    }

    /**
     * With no active network, or one not connected, this returns false.
     */
    public static boolean hasActiveInternetConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Resets the show defaults, then compares the AD_DISPLAY preference without case and preloads
     * with either AdMob or MAX first. For "Max", the stored order is "Max,Admob" and isMoPupFull
     * starts true. For any other value no preload starts and AD_TYPE keeps its previous value.
     */
    public static void init(Activity activity) {
        dialogBeforeAdShowForFacebook = 1;
        dialogBeforeAdShowForGoogle = 0;
        howShowAd = 0;
        appAdShowStatus = 1;
        dialogTime = "1000";

        if (My_AppPreference.getInstance().getStringPreference(My_Constants.AD_DISPLAY)
                .equalsIgnoreCase("admob")) {
            callAdsData(activity, false, "Admob,Max", "");
        } else if (My_AppPreference.getInstance().getStringPreference(My_Constants.AD_DISPLAY)
                .equalsIgnoreCase("max")) {
            callAdsData(activity, true, "Max,Admob", "");
        }
    }

    /**
     * Runs the stored dismiss callback and clears it. Duplicate dismiss events, or a fallback that
     * calls this a second time, therefore run the caller's code only once. With nothing stored it
     * does nothing.
     */
    public static void interstitialCallBack() {
        if (interstitialDismissCallback != null) {
            interstitialDismissCallback.callbackCall();
            interstitialDismissCallback = null;
        }
    }

    /**
     * Initializes the MoPub SDK with the unit id from MOPUP_UNIT_ID, passing the three MoPub ids
     * as network settings keyed by the Activity's toString. The preloads, MoPub ones included, run
     * in the completion callback, so no MoPub load starts before initialization has finished.
     */
    private void moPup() {

        Map<String, String> bannerMap = new HashMap<>();
        bannerMap.put("banner", My_AppPreference.getInstance().getStringPreference(My_Constants.mopBanner));

        Map<String, String> nativeMap = new HashMap<>();
        nativeMap.put("native", My_AppPreference.getInstance().getStringPreference(My_Constants.mopNative));

        Map<String, String> fullMap = new HashMap<>();
        fullMap.put("full", My_AppPreference.getInstance().getStringPreference(My_Constants.mopFull));

        final SdkConfiguration.Builder builder = new SdkConfiguration.Builder(My_AppPreference.getInstance().getStringPreference(My_Constants.MOPUP_UNIT_ID));

        builder.withMediatedNetworkConfiguration(activity.toString(), bannerMap);
        builder.withMediatedNetworkConfiguration(activity.toString(), nativeMap);
        builder.withMediatedNetworkConfiguration(activity.toString(), fullMap);

        builder.withLogLevel(MoPubLog.LogLevel.INFO);
        MoPub.initializeSdk(activity, builder.build(), () -> {
            Log.d("CheckMopup", "Banner");
            getInstance(activity).preloadAllAds();
            getInstance(activity).preloadMoPubBannerAd();
            getInstance(activity).preloadMoPubNativeAd();
            getInstance(activity).moPubInterstitialPreLoad(activity);
        });
    }

    /**
     * Drops the network just tried and tries the next one. Worked case: AD_TYPE "Admob,Max" gives
     * [Admob, Max]. If AdMob fails, the list becomes [Max] and showBanner tries MAX; if that fails
     * too, the list empties and the banner frame is hidden. An empty list on entry does nothing.
     */
    private void nextBannerAd(ViewGroup bannerContainer, LinearLayout relativeLayout) {
        if (bannerSequence.size() != 0) {
            bannerSequence.remove(0);
            if (bannerSequence.size() != 0) {
                showBanner(bannerSequence.get(0), bannerContainer, relativeLayout);
            } else {
                relativeLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same walk for interstitials, but running out of entries, or an empty list on entry, runs the
     * dismiss callback so the caller's flow continues. The callback passed on is the caller's, and
     * showInterstitialAd stores it again.
     */
    private void nextInterstitialPlatform(InterstitialDismissCallback interstitialDismissCallback) {
        if (interstitialSequence.size() != 0) {
            interstitialSequence.remove(0);
            if (interstitialSequence.size() != 0) {
                showInterstitialAd(interstitialDismissCallback, interstitialSequence.get(0));
            } else {
                interstitialCallBack();
            }
        } else {
            interstitialCallBack();
        }
    }

    /**
     * Same walk for native banners. Unlike the other helpers, an emptied list leaves the frame's
     * visibility unchanged.
     */
    private void nextNativeBannerAds(ViewGroup container, RelativeLayout relativeLayout) {
        if (bannerSequence.size() != 0) {
            bannerSequence.remove(0);
            if (bannerSequence.size() != 0) {
                showNativeBanner(bannerSequence.get(0), container, relativeLayout);
            }
        }
    }

    /**
     * Same walk for natives; an emptied list hides the frame.
     */
    private void nextNativePlatform(ViewGroup container, RelativeLayout relativeLayout) {
        if (nativeSequence.size() != 0) {
            nativeSequence.remove(0);
            if (nativeSequence.size() != 0) {
                showNative(nativeSequence.get(0), container, relativeLayout);
            } else {
                relativeLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Preloads a MAX banner into maxBannerAdView at full width and R.dimen.banner_height.
     * isMoPubBannerLoaded also serves as the MAX banner's loaded flag, so this returns at once
     * while a banner is ready; show paths null the view and clear the flag before calling it
     * again. Load failures are only logged, so the flag stays false and showMaxBanner builds a
     * banner on demand.
     */
    @SuppressLint("ResourceAsColor")
    public void preLoadMaxBannerAd() {
        if (isMoPubBannerLoaded) {
            return;
        }
        maxBannerAdView = new MaxAdView(My_AppPreference.getInstance().getStringPreference(My_Constants.MAX_BANNER), activity);
        maxBannerAdView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdClicked(MaxAd ad) {
                Log.d(TAG, "6.1: ");
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
                Log.d(TAG, "2.1: ");
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Log.d(TAG, "8.1: ");
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

                Log.d(TAG, "4.1: ");
            }

            @Override
            public void onAdExpanded(MaxAd ad) {
                Log.d(TAG, "1.1: ");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                Log.d(TAG, "5.1: ");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Log.e(TAG, "onAdLoadFailed: " + adUnitId + " " + error.getMessage());

                Log.d(TAG, "7.1: ");
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                Log.e(TAG, "onAdLoaded: " + ad);

                Log.d(TAG, "3.1: ");
                isMoPubBannerLoaded = true;
            }
        });

        int height = activity.getResources().getDimensionPixelSize(R.dimen.banner_height);

        maxBannerAdView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        maxBannerAdView.setBackgroundColor(R.color.white);
        maxBannerAdView.loadAd();
    }

    /**
     * Builds a new MAX interstitial for the MAX_FULL unit and starts loading it. Both branches
     * create a fresh object, so a call replaces any held ad. A load failure clears isMoPupFull, so
     * the next request goes to Google. showInterstitialAd replaces this listener with its own
     * before showing, and calls this method again once the ad is hidden.
     */
    public void preLoadMaxInterstitialAd() {

        if (maxInterstitialAd == null) {
            maxInterstitialAd = new MaxInterstitialAd(My_AppPreference.getInstance().getStringPreference(My_Constants.MAX_FULL), activity);
            maxInterstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdClicked(MaxAd ad) {
                    Log.d(TAG, "5: ");
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    Log.d(TAG, "3: ");
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                    Log.d(TAG, "4: ");
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    Log.d(TAG, "6: ");
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    isMoPupFull = false;
                    Log.d(TAG, "2: " + error.getMessage());
                }

                @Override
                public void onAdLoaded(MaxAd ad) {

                }
            });

            maxInterstitialAd.setRevenueListener(new MaxAdRevenueListener() {
                @Override
                public void onAdRevenuePaid(MaxAd ad) {
                    Log.d(TAG, "7: ");
                }
            });

            maxInterstitialAd.loadAd();
        } else if (maxInterstitialAd != null) {
            maxInterstitialAd = new MaxInterstitialAd(My_AppPreference.getInstance().getStringPreference(My_Constants.MAX_FULL), activity);
            maxInterstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdClicked(MaxAd ad) {
                    Log.d(TAG, "5: ");
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    Log.d(TAG, "3: ");
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                    Log.d(TAG, "4: ");
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    Log.d(TAG, "6: ");
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    isMoPupFull = false;
                    Log.d(TAG, "2: " + error.getMessage());
                }

                @Override
                public void onAdLoaded(MaxAd ad) {
                    // This listener matches the one above, except that a successful load also
                    // clears isMaxFull.
                    isMaxFull = false;

                }
            });

            maxInterstitialAd.setRevenueListener(new MaxAdRevenueListener() {
                @Override
                public void onAdRevenuePaid(MaxAd ad) {
                    Log.d(TAG, "7: ");
                }
            });

            maxInterstitialAd.loadAd();
        }


    }

    /**
     * Preloads a MAX MREC with auto-refresh stopped, so the loaded creative stays as it is until
     * shown. On load, the view is kept in maxLoadNativeAdView and the native flag is set. Because
     * callAdsData sets that flag, this returns at once after callAdsData has run.
     */
    public void preLoadMaxNativeAd() {
        if (isMoPubNativeLoaded) {
            return;
        }
        maxNativeAdView = new MaxAdView(My_AppPreference.getInstance().getStringPreference(My_Constants.MAX_NATIVE), MaxAdFormat.MREC, activity);
        maxNativeAdView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Log.d("CheckNativeAds", "Max Load " + error.getMessage());
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                Log.d("CheckNativeAds", "Max Load");

                maxLoadNativeAdView = maxNativeAdView;
                isMoPubNativeLoaded = true;
            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }
        });
        maxNativeAdView.stopAutoRefresh();

        maxNativeAdView.loadAd();
    }


    /**
     * Preloads a 50-dp-high Facebook banner. The flag turns true only on load and errors are only
     * logged, so the show paths fall back to loading on demand.
     */
    private void preloadFacebookBannerAd() {
        if (isFacebookBannerLoaded) {
            return;
        }
        facebookBannerAd = new AdView(activity, FACEBOOK_BANNER, AdSize.BANNER_HEIGHT_50);
        AdListener bannerListener = new AdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                Log.e(TAG, "preloadFacebookBannerAd onAdClicked: " + ad);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e(TAG, "preloadFacebookBannerAd onAdLoaded: " + isFacebookBannerLoaded + " " + ad);
                isFacebookBannerLoaded = true;
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "preloadFacebookBannerAd onError: " + ad + " " + adError.getErrorMessage() + " " + adError.getErrorCode());
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e(TAG, "preloadFacebookBannerAd onLoggingImpression: " + ad);
            }
        };
        facebookBannerAd.loadAd(facebookBannerAd.buildLoadAdConfig().withAdListener(bannerListener).build());


    }

    /**
     * Requests up to five Facebook natives in one batch. On success it sets the flag and moves
     * each unique ad into facebookNativeAds with nextNativeAd. Failures are only logged.
     */
    private void preloadFacebookMultipleNative() {
        NativeAdsManager fbNativeManager = new NativeAdsManager(activity, FACEBOOK_NATIVE, 5);
        fbNativeManager.setListener(new NativeAdsManager.Listener() {

            @Override
            public void onAdError(AdError adError) {
                Log.e(TAG, "loadFacebookMultipleNative onAdError: " + adError.getErrorMessage() + " " + adError.getErrorCode());
            }

            @Override
            public void onAdsLoaded() {
                // The unique count can be lower than the five requested, and the loop takes
                // exactly that many ads from the manager.
                int nativeAdCount = fbNativeManager.getUniqueNativeAdCount();
                isFacebookNativeLoaded = true;
                for (int i = 0; i < nativeAdCount; i++) {
                    Log.e(TAG, "loadFacebookMultipleNativeonAdsLoaded: facebook native ad count " + i);
                    facebookNativeAds.add(fbNativeManager.nextNativeAd());
                }
            }
        });
        fbNativeManager.loadAds();
    }

    /**
     * Loads one Facebook native and, once it has loaded, adds it to facebookNativeAds before
     * setting the flag. On this path, the flag becomes true only with at least one ad in the pool.
     */
    private void preloadFacebookNativeAd() {
        if (isFacebookNativeLoaded) {
            return;
        }
        facebookNativeAd = new com.facebook.ads.NativeAd(activity, FACEBOOK_NATIVE);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                Log.e(TAG, "preloadFacebookNativeAd onAdClicked: " + ad);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e(TAG, "preloadFacebookNativeAd onAdLoaded:");
                // An event for any object other than the one currently in the field is ignored, so
                // only the latest request adds to the pool.
                if (facebookNativeAd == null || facebookNativeAd != ad) {
                    return;
                }
                facebookNativeAds.add(facebookNativeAd);
                isFacebookNativeLoaded = true;
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "preloadFacebookNativeAd onError: " + ad + " " + adError.getErrorMessage() + " " + adError.getErrorCode());
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e(TAG, "preloadFacebookNativeAd onLoggingImpression: " + ad);
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "preloadFacebookNativeAd onMediaDownloaded: " + ad);
            }
        };
        facebookNativeAd.loadAd(facebookNativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Preloads a Facebook native banner. When the loaded ad is the one in the field, its media
     * download starts and the flag is set.
     */
    private void preloadFacebookNativeBannerAd() {
        if (isFacebookNativeBannerLoaded) {
            return;
        }
        facebookNativeBannerAd = new NativeBannerAd(activity, FACEBOOK_NATIVE_BANNER);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
                Log.e(TAG, "preloadFacebookNativeBannerAd onAdClicked: " + ad);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e(TAG, "preloadFacebookNativeBannerAd onAdLoaded:");
                if (facebookNativeBannerAd != null && facebookNativeBannerAd == ad) {
                    facebookNativeBannerAd.downloadMedia();
                    isFacebookNativeBannerLoaded = true;
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "preloadFacebookNativeBannerAd onError: " + ad + " " + adError.getErrorMessage() + " " + adError.getErrorCode());
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e(TAG, "preloadFacebookNativeBannerAd onLoggingImpression: " + ad);
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "preloadFacebookNativeBannerAd onMediaDownloaded: " + ad);
            }
        };
        facebookNativeBannerAd.loadAd(facebookNativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Preloads an AdMob banner at the adaptive size into googleBannerAd. The flag turns true on
     * load and stays false on failure, so the show paths then load on demand.
     */
    private void preloadGoogleBannerAd() {
        if (isGoogleBannerLoaded) {
            return;
        }
        googleBannerAd = new com.google.android.gms.ads.AdView(activity);
        googleBannerAd.setAdSize(getGoogleBannerAdSize(activity));
        googleBannerAd.setAdUnitId(AD_MOB_BANNER);
        AdRequest adRequest = new AdRequest
                .Builder()
                .build();

        googleBannerAd.loadAd(adRequest);
        googleBannerAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.e(TAG, "preloadGoogleBannerAd onAdFailedToLoad: " + loadAdError);
            }

            @Override
            public void onAdLoaded() {
                Log.e(TAG, "preloadGoogleBannerAd onAdLoaded");
                isGoogleBannerLoaded = true;
            }
        });


    }

    /**
     * Loads one AdMob native whose video starts muted. The lambda parameter shadows the field of
     * the same name, so this. is needed to store the result. Failures are logged and leave the
     * flag false.
     */
    private void preloadGoogleNativeAd() {

        if (isGoogleNativeLoaded) {
            return;
        }
        AdLoader.Builder builder = new AdLoader.Builder(activity, AD_MOB_NATIVE);
        builder.forNativeAd(
                googleNativeAd -> {
                    Log.d("CheckNativeAds", "Google Load");

                    this.googleNativeAd = googleNativeAd;
                    isGoogleNativeLoaded = true;
                });
        com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
                Log.d("CheckNativeAds", "Google Fail " + loadAdError.getMessage());
            }
        };
        builder.withAdListener(adListener);
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the non-cancelable, untitled loading dialog on a transparent background, replacing any
     * dialog still showing. Nothing is shown for a finishing Activity, because a dialog needs a
     * live window. Any Exception or Error is printed instead of thrown.
     */
    public static void showAdLoadingDialog(Activity activity) {
        try {
            if (!activity.isFinishing()) {
                if (adLoadDialog != null && adLoadDialog.isShowing()) {
                    adLoadDialog.dismiss();
                }
                adLoadDialog = new Dialog(activity);
                adLoadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                adLoadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                adLoadDialog.setContentView(R.layout.dialog_ad_load);
                adLoadDialog.setCancelable(false);
                adLoadDialog.show();
            }
        } catch (Error | Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows an AdMob banner for the head of bannerSequence. It moves to the next entry when no
     * AdMob id is set or AdMob is off. Otherwise it uses the preloaded AdMob banner, then a
     * preloaded MAX banner, and only then loads one on demand; a failed on-demand load clears the
     * container and moves on.
     */
    private void showAdMobBanner(final ViewGroup bannerContainer, final LinearLayout relativeLayout) {
        if (adMobBanner.isEmpty() || admobAdStatus == 0) {
            nextBannerAd(bannerContainer, relativeLayout);
            return;
        }
        if (isGoogleBannerLoaded) {
            extraGoogleBannerAd = googleBannerAd;
            if (bannerContainer != null && extraGoogleBannerAd != null) {
                if (parentView != null) {
                    parentView.removeAllViews();
                }
                bannerContainer.removeAllViews();
                bannerContainer.addView(extraGoogleBannerAd);
                parentView = bannerContainer;
            }
            // The flag is cleared before preloading because preloadGoogleBannerAd returns at once
            // while it is true. The preload then builds a new view, so the one now in the
            // container is not reused.
            isGoogleBannerLoaded = false;
            preloadGoogleBannerAd();
        } else if (isMoPubBannerLoaded) {
            if (maxBannerAdView != null) {
                bannerContainer.addView(maxBannerAdView);
                // Nulling the field hands this view over to the container, and clearing the flag
                // lets preLoadMaxBannerAd build a fresh one for the next request.
                maxBannerAdView = null;
                isMoPubBannerLoaded = false;
                preLoadMaxBannerAd();
            }

        } else {
            com.google.android.gms.ads.AdView bannerAdView = new com.google.android.gms.ads.AdView(activity);
            bannerAdView.setAdSize(getGoogleBannerAdSize(activity));
            bannerAdView.setAdUnitId(adMobBanner);
            AdRequest adRequest = new AdRequest
                    .Builder()
                    .build();

            bannerAdView.loadAd(adRequest);
            bannerAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
                    Log.e(TAG, "showAdMobBanner banner onAdFailedToLoad: " + loadAdError);
                    bannerContainer.removeAllViews();
                    nextBannerAd(bannerContainer, relativeLayout);

                }

                @Override
                public void onAdLoaded() {
                    Log.e(TAG, "showAdMobBanner onAdLoaded: ");
                    if (parentView != null) {
                        parentView.removeAllViews();
                    }
                    if (bannerContainer != null && googleBannerAd != null) {
                        bannerContainer.removeAllViews();
                        bannerContainer.addView(googleBannerAd);
                        parentView = bannerContainer;
                    }
                }
            });
            // The preloaded banner is refreshed on this path as well, so a later request may find
            // one ready.
            isGoogleBannerLoaded = false;
            preloadGoogleBannerAd();
        }
    }

    /**
     * Shows an AdMob native. A preloaded one is inflated at once. Otherwise, when the MAX native
     * flag is set, showMaxN loads a MAX MREC. Otherwise a native is requested on demand and
     * inflated on load, and a failure moves to the next network.
     */
    private void showAdMobNative(ViewGroup container, RelativeLayout relativeLayout) {
        if (adMobNative.isEmpty()) {
            nextNativePlatform(container, relativeLayout);
            return;
        }

        if (isGoogleNativeLoaded) {
            inflateGoogleNative(googleNativeAd, container);
            isGoogleNativeLoaded = false;
            preloadGoogleNativeAd();
            return;
        } else {
            if (isMoPubNativeLoaded) {
                // The MAX native flag is not cleared here, so while it stays true each such
                // request loads a new MREC through showMaxN.
                showMaxN(container);
                return;
            }
            AdLoader.Builder builder = new AdLoader.Builder(activity, adMobNative);
            builder.forNativeAd(
                    nativeAd -> {
                        Log.e(TAG, "showAdMobNative onNativeAdLoaded: " + nativeAd);
                        inflateGoogleNative(nativeAd, container);


                    });

            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
            builder.withNativeAdOptions(adOptions);
            AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Log.e(TAG, "showAdMobNative onAdFailedToLoad: ");
                    nextNativePlatform(container, relativeLayout);
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
            // A Google preload also starts, so a later request can take the fast path.
            isGoogleNativeLoaded = false;
            preloadGoogleNativeAd();

        }
    }


    /**
     * Dispatches one sequence entry, compared with case. "Admob" needs admobAdStatus 1, and "Max"
     * is always tried. Any other text, such as "admob" or an unknown network, is skipped; for
     * example, "Facebook,Max" skips Facebook and shows MAX.
     */
    private void showBanner(String bannerType, ViewGroup bannerContainer, LinearLayout relativeLayout) {
        if (bannerType.equals("Admob") && admobAdStatus == 1) {
            showAdMobBanner(bannerContainer, relativeLayout);
        } else if (bannerType.equals("Max")) {
            showMaxBanner(bannerContainer, relativeLayout);
        } else {
            nextBannerAd(bannerContainer, relativeLayout);
        }
    }

    /**
     * Shows a Facebook banner: a preloaded one first, then a preloaded AdMob banner, then an
     * on-demand Facebook load whose error moves to the next entry. An empty facebookBanner skips
     * straight to the next entry.
     */
    private void showFacebookBanner(ViewGroup bannerContainer, LinearLayout relativeLayout) {
        if (facebookBanner.isEmpty()) {
            nextBannerAd(bannerContainer, relativeLayout);
            return;
        }
        if (isFacebookBannerLoaded) {
            extraFacebookBannerAd = facebookBannerAd;
            if (bannerContainer != null && extraFacebookBannerAd != null) {
                if (parentView != null) {
                    parentView.removeAllViews();
                }
                bannerContainer.removeAllViews();
                bannerContainer.addView(extraFacebookBannerAd);
                parentView = bannerContainer;
            }
            isFacebookBannerLoaded = false;
            preloadFacebookBannerAd();

        } else if (isGoogleBannerLoaded) {
            extraGoogleBannerAd = googleBannerAd;
            if (bannerContainer != null && extraGoogleBannerAd != null) {
                if (parentView != null) {
                    parentView.removeAllViews();
                }
                bannerContainer.removeAllViews();
                bannerContainer.addView(extraGoogleBannerAd);
                parentView = bannerContainer;
            }
            isGoogleBannerLoaded = false;
            preloadGoogleBannerAd();
        } else {
            AdView adView = new AdView(activity, facebookBanner, AdSize.BANNER_HEIGHT_50);
            AdListener bannerListener = new AdListener() {
                @Override
                public void onAdClicked(Ad ad) {
                    Log.e(TAG, "showFacebookBanner onAdClicked: " + ad);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e(TAG, "showFacebookBanner onAdLoaded: " + ad);
                    if (bannerContainer != null && extraFacebookBannerAd != null) {
                        if (parentView != null) {
                            parentView.removeAllViews();
                        }
                        bannerContainer.removeAllViews();
                        bannerContainer.addView(extraFacebookBannerAd);
                        parentView = bannerContainer;
                    }

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    nextBannerAd(bannerContainer, relativeLayout);
                    Log.e(TAG, "showFacebookBanner onError: " + ad + " " + adError.getErrorMessage() + " " + adError.getErrorCode());
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.e(TAG, "showFacebookBanner onLoggingImpression: " + ad);
                }
            };
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(bannerListener).build());
            isFacebookBannerLoaded = false;
            preloadFacebookBannerAd();
        }
    }

    /**
     * Shows a Facebook native. It draws a random ad from the pool when the flag is set, else uses
     * a preloaded AdMob native, else loads on demand; an error on that load moves to the next
     * network. A Facebook preload starts after the pool is used or an on-demand load starts.
     */
    private void showFacebookNative(ViewGroup container, RelativeLayout relativeLayout) {
        if (facebookNative.isEmpty()) {
            nextNativePlatform(container, relativeLayout);
            return;
        }
        if (isFacebookNativeLoaded) {
            Random ran = new Random();
            // nextInt needs a positive bound, so this relies on the pool holding at least one ad
            // whenever the flag is set. For a pool of 3, r is 0, 1 or 2.
            int r = ran.nextInt(facebookNativeAds.size());
            com.facebook.ads.NativeAd nativeAd = facebookNativeAds.get(r);
            facebookNativeAds.remove(r);
            isFacebookNativeLoaded = false;
            preloadFacebookNativeAd();
        } else if (isGoogleNativeLoaded) {
            inflateGoogleNative(googleNativeAd, container);
            isGoogleNativeLoaded = false;
            preloadGoogleNativeAd();
        } else {
            com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(activity, facebookNative);
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e(TAG, "showFacebookNative onError: " + ad + " " + adError.getErrorMessage() + " " + adError.getErrorCode());
                    nextNativePlatform(container, relativeLayout);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e(TAG, "showFacebookNative onAdLoaded: " + ad);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                    Log.e(TAG, "showFacebookNative onMediaDownloaded: " + ad);

                }
            }).build());
            isFacebookNativeLoaded = false;
            preloadFacebookNativeAd();
        }
    }

    /**
     * Shows a MAX banner. It uses the preloaded view if it is ready, then a preloaded AdMob
     * banner, else a new MAX view that is added to the container at once and fills in place as it
     * loads.
     */
    private void showMaxBanner(ViewGroup bannerContainer, LinearLayout relativeLayout) {
        Log.e(TAG, "showAdmobBanner: " + bannerContainer + " " + relativeLayout + " " + isGoogleBannerLoaded);
        if (isMoPubBannerLoaded) {
            if (maxBannerAdView != null) {
                bannerContainer.addView(maxBannerAdView);
                maxBannerAdView = null;
                isMoPubBannerLoaded = false;
                preLoadMaxBannerAd();
            }

        } else if (isGoogleBannerLoaded) {
            extraGoogleBannerAd = googleBannerAd;
            if (bannerContainer != null && extraGoogleBannerAd != null) {
                if (parentView != null) {
                    parentView.removeAllViews();
                }
                bannerContainer.removeAllViews();
                bannerContainer.addView(extraGoogleBannerAd);
                parentView = bannerContainer;
            }
            isGoogleBannerLoaded = false;
            preloadGoogleBannerAd();
        } else {
            maxBannerAdView = new MaxAdView(My_AppPreference.getInstance().getStringPreference(My_Constants.MAX_BANNER), activity);
            maxBannerAdView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdClicked(MaxAd ad) {
                    Log.d(TAG, "6.1: ");
                }

                @Override
                public void onAdCollapsed(MaxAd ad) {
                    Log.d(TAG, "2.1: ");
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    Log.d(TAG, "8.1: ");
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                    Log.d(TAG, "4.1: ");
                }

                @Override
                public void onAdExpanded(MaxAd ad) {
                    Log.d(TAG, "1.1: ");
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    Log.d(TAG, "5.1: ");
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    Log.e(TAG, "onAdLoadFailed: " + adUnitId + " " + error.getMessage());

                    Log.d(TAG, "7.1: ");
                }

                @Override
                public void onAdLoaded(MaxAd ad) {
                    Log.e(TAG, "onAdLoaded: " + ad);

                    Log.d(TAG, "3.1: ");
                    isMoPubBannerLoaded = true;
                }
            });

            int height = activity.getResources().getDimensionPixelSize(R.dimen.banner_height);
            maxBannerAdView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            maxBannerAdView.setBackgroundColor(R.color.white);
            bannerContainer.addView(maxBannerAdView);
            maxBannerAdView.loadAd();
            // preLoadMaxBannerAd then puts another new view in maxBannerAdView for the next
            // request. After that, only the container and its listener hold the view just added.
            isMoPubBannerLoaded = false;
            preLoadMaxBannerAd();
        }
    }

    /**
     * A new MREC is created on every call. On failure it falls back to the Google native that
     * googleNativeAd holds, when there is one.
     */
    private void showMaxN(ViewGroup container) {
        maxNativeAdView = new MaxAdView(My_AppPreference.getInstance().getStringPreference(My_Constants.MAX_NATIVE), MaxAdFormat.MREC, activity);
        maxNativeAdView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Log.e(TAG, "onAdLoadFailed native: " + adUnitId + " " + error.getMessage());

                if (googleNativeAd != null) inflateGoogleNative(googleNativeAd, container);
                // The flag is cleared so the preload below is not skipped. A fresh Google native
                // is requested whether or not one was shown.
                isGoogleNativeLoaded = false;
                preloadGoogleNativeAd();
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                Log.e(TAG, "onAdLoaded: " + ad);
                int width = AppLovinSdkUtils.dpToPx(activity, ViewGroup.LayoutParams.MATCH_PARENT);
                // 250 dp converted to pixels at the current density, for example 750 px at density
                // 3.
                int height = AppLovinSdkUtils.dpToPx(activity, 250);

                maxNativeAdView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
                maxNativeAdView.setBackgroundColor(activity.getResources().getColor(R.color.black));
                // The MREC is added to the container only after it loads. While loading, the
                // container keeps whatever it showed before. An auto-refresh loads it again while
                // it is already there.
                if (maxNativeAdView.getParent() == null) container.addView(maxNativeAdView);
            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }
        });
        maxNativeAdView.loadAd();
    }

    /**
     * Prefers a MAX MREC, then a preloaded AdMob native. When neither flag is set, nothing is
     * shown and the sequence does not advance, so the frame keeps its current content.
     */
    private void showMaxNative(ViewGroup container, RelativeLayout relativeLayout) {

            if (isMoPubNativeLoaded) {
                showMaxN(container);
            } else if (isGoogleNativeLoaded) {
                inflateGoogleNative(googleNativeAd, container);
                isGoogleNativeLoaded = false;
                preloadGoogleNativeAd();
            }

    }

    /**
     * Shows a MoPub 50-dp banner. It uses the preloaded view if it is ready, then a preloaded
     * AdMob banner, else a new view that replaces the container's content when it loads and
     * empties the container when it fails. The MoPub paths do not advance bannerSequence.
     */
    private void showMoPubBanner(ViewGroup bannerContainer, LinearLayout relativeLayout) {
        Log.e(TAG, "showAdmobBanner: " + bannerContainer + " " + relativeLayout + " " + isGoogleBannerLoaded);
        if (isMoPubBannerLoaded) {
            extraMoPupBannerAd = moPubView;
            if (bannerContainer != null && extraMoPupBannerAd != null) {
                if (parentView != null) {
                    parentView.removeAllViews();
                }
                bannerContainer.removeAllViews();
                bannerContainer.addView(extraMoPupBannerAd);
                parentView = bannerContainer;
            }
            isMoPubBannerLoaded = false;
            preloadMoPubBannerAd();

        } else if (isGoogleBannerLoaded) {
            extraGoogleBannerAd = googleBannerAd;
            if (bannerContainer != null && extraGoogleBannerAd != null) {
                if (parentView != null) {
                    parentView.removeAllViews();
                }
                bannerContainer.removeAllViews();
                bannerContainer.addView(extraGoogleBannerAd);
                parentView = bannerContainer;
            }
            isGoogleBannerLoaded = false;
            preloadGoogleBannerAd();
        } else {
            // The new view replaces moPubView, and its listener fills or empties the container.
            moPubView = new MoPubView(activity);
            moPubView.setAdUnitId(MOPUP_BANNER);
            moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
            moPubView.loadAd();

            moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
                @Override
                public void onBannerLoaded(@NonNull MoPubView banner) {
                    if (parentView != null) {
                        parentView.removeAllViews();
                    }
                    if (bannerContainer != null && banner != null) {
                        bannerContainer.removeAllViews();
                        bannerContainer.addView(banner);
                        parentView = bannerContainer;
                    }
                }

                @Override
                public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                    bannerContainer.removeAllViews();
                }

                @Override
                public void onBannerClicked(MoPubView banner) {
                }

                @Override
                public void onBannerExpanded(MoPubView banner) {
                }

                @Override
                public void onBannerCollapsed(MoPubView banner) {
                }
            });
            // preloadMoPubBannerAd then replaces moPubView again for the next request, leaving the
            // on-demand view to its listener.
            isMoPubBannerLoaded = false;
            preloadMoPubBannerAd();
        }
    }

    /**
     * MoPub 250-high counterpart of showMoPubBanner, which tracks its container in mRparentView. A
     * preloaded AdMob native is the second choice.
     */
    private void showMoPubNative(ViewGroup container, RelativeLayout relativeLayout) {

        if (isMoPubNativeLoaded) {
            extraMoPupNativeAd = moMrPubView;
            if (container != null && extraMoPupNativeAd != null) {
                if (mRparentView != null) {
                    mRparentView.removeAllViews();
                }
                container.removeAllViews();
                container.addView(extraMoPupNativeAd);
                mRparentView = container;
            }
            isMoPubNativeLoaded = false;
            preloadMoPubNativeAd();
        } else if (isGoogleNativeLoaded) {
            inflateGoogleNative(googleNativeAd, container);
            isGoogleNativeLoaded = false;
            preloadGoogleNativeAd();

        } else {
            moMrPubView = new MoPubView(activity);
            moMrPubView.setAdUnitId(MOPUP_NATIVE);
            moMrPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_250);
            moMrPubView.loadAd();

            moMrPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
                @Override
                public void onBannerLoaded(@NonNull MoPubView banner) {
                    if (container != null && banner != null) {
                        if (mRparentView != null) {
                            mRparentView.removeAllViews();
                        }
                        container.removeAllViews();
                        container.addView(banner);
                        mRparentView = container;
                    }
                }

                @Override
                public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                    container.removeAllViews();
                }

                @Override
                public void onBannerClicked(MoPubView banner) {
                }

                @Override
                public void onBannerExpanded(MoPubView banner) {
                }

                @Override
                public void onBannerCollapsed(MoPubView banner) {
                }
            });
            isMoPubNativeLoaded = false;
            preloadMoPubNativeAd();
        }
    }

    /**
     * Dispatches one native entry by the same rules as showBanner: "Admob" when AdMob is on, "Max"
     * always, and anything else skipped.
     */
    private void showNative(String nativeType, ViewGroup container, RelativeLayout relativeLayout) {
        if (nativeType.equals("Admob") && admobAdStatus == 1) {
            showAdMobNative(container, relativeLayout);
        } else if (nativeType.equals("Max")) {
            showMaxNative(container, relativeLayout);
        } else {
            nextNativePlatform(container, relativeLayout);
        }
    }

    /**
     * Banner for the native slot. An empty AdMob id skips to the next entry. Otherwise a preloaded
     * AdMob banner goes in, then the Facebook native banner branch runs, else an on-demand AdMob
     * banner loads; its failure clears the container and moves on.
     */
    private void showNativeAdMobBanner(ViewGroup container, RelativeLayout relativeLayout) {
        if (adMobBanner.isEmpty()) {
            nextNativeBannerAds(container, relativeLayout);
            return;
        }
        if (isGoogleBannerLoaded) {
            extraGoogleBannerAd = googleBannerAd;
            if (container != null && extraGoogleBannerAd != null) {
                if (parentView != null) {
                    parentView.removeAllViews();
                }
                container.removeAllViews();
                container.addView(extraGoogleBannerAd);
                parentView = container;
            }
            isGoogleBannerLoaded = false;
            preloadGoogleBannerAd();
        } else if (isFacebookNativeBannerLoaded) {
            container.removeAllViews();
            container.setVisibility(View.VISIBLE);
            isFacebookNativeBannerLoaded = false;
            preloadFacebookNativeBannerAd();
        } else {
            com.google.android.gms.ads.AdView bannerAdView = new com.google.android.gms.ads.AdView(activity);
            bannerAdView.setAdSize(getGoogleBannerAdSize(activity));
            bannerAdView.setAdUnitId(adMobBanner);
            AdRequest adRequest = new AdRequest
                    .Builder()
                    .build();
            bannerAdView.loadAd(adRequest);
            bannerAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Log.e(TAG, "showNativeAdMobBanner onAdFailedToLoad: " + loadAdError);
                    container.removeAllViews();
                    nextNativeBannerAds(container, relativeLayout);
                }

                @Override
                public void onAdLoaded() {
                    Log.e(TAG, "showNativeAdMobBanner onAdLoaded: ");
                    if (parentView != null) {
                        parentView.removeAllViews();
                    }
                    if (container != null && googleBannerAd != null) {
                        container.removeAllViews();
                        container.addView(googleBannerAd);
                        parentView = container;
                    }
                }
            });
            isGoogleBannerLoaded = false;
            preloadGoogleBannerAd();
        }
    }

    /**
     * Only "Admob" with AdMob on is handled; every other entry, "Max" included, is skipped. With
     * "Admob,Max", a failed AdMob banner therefore skips MAX and ends with the list empty.
     */
    private void showNativeBanner(String bannerType, ViewGroup container, RelativeLayout relativeLayout) {
        Log.e(TAG, "showNativeBanner: " + bannerType);
        if (bannerType.equals("Admob") && admobAdStatus == 1) {
            showNativeAdMobBanner(container, relativeLayout);
        } else {
            nextNativeBannerAds(container, relativeLayout);
        }
    }

    /**
     * Facebook native banner for the native slot. It uses a preloaded one, then a preloaded AdMob
     * banner, else an on-demand load. That load downloads media once the loaded ad matches, and
     * moves on when it fails.
     */
    private void showNativeFacebookBanner(ViewGroup container, RelativeLayout relativeLayout) {
        if (facebookNativeBanner.isEmpty()) {
            nextNativeBannerAds(container, relativeLayout);
            return;
        }
        Log.e(TAG, "showNativeFacebookBanner: " + isFacebookNativeBannerLoaded + "--" + isGoogleBannerLoaded);
        if (isFacebookNativeBannerLoaded) {
            container.removeAllViews();
            container.setVisibility(View.VISIBLE);
            isFacebookNativeBannerLoaded = false;
            preloadFacebookNativeBannerAd();
        } else if (isGoogleBannerLoaded) {
            extraGoogleBannerAd = googleBannerAd;
            if (container != null && extraGoogleBannerAd != null) {
                if (parentView != null) {
                    parentView.removeAllViews();
                }
                container.removeAllViews();
                container.addView(extraGoogleBannerAd);
                parentView = container;
            }
            isGoogleBannerLoaded = false;
            preloadGoogleBannerAd();
        } else {
            NativeBannerAd nativeAd = new NativeBannerAd(activity, facebookNativeBanner);
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e(TAG, "showNativeFacebookBanner onError: " + adError.getErrorMessage() + "---" + adError.getErrorCode());
                    nextNativeBannerAds(container, relativeLayout);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e(TAG, "showNativeFacebookBanner onAdLoaded: " + ad);
                    if (nativeAd == null || nativeAd != ad) {
                        return;
                    }
                    nativeAd.downloadMedia();
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                    container.removeAllViews();
                    container.setVisibility(View.VISIBLE);
                }
            }).build());
            isFacebookNativeBannerLoaded = false;
            preloadFacebookNativeBannerAd();

        }
    }


    /**
     * AdMob banner for the specific-banner path. The frame is made visible before any load, so the
     * slot appears at once. A failed on-demand load hides it again and tries the next token with
     * the same type and banner_type.
     */
    private void showSpecificAdMobBanner(final ViewGroup bannerContainer, final LinearLayout relativeLayout, String type, String banner_type) {
        if (adMobBanner.isEmpty()) {
            specificNextBannerAd(bannerContainer, relativeLayout, type, banner_type);
            return;
        }
        Log.e(TAG, "showSpecificAdMobBanner: " + isGoogleBannerLoaded);
        if (isGoogleBannerLoaded) {
            relativeLayout.setVisibility(View.VISIBLE);
            extraGoogleBannerAd = googleBannerAd;
            if (bannerContainer != null && extraGoogleBannerAd != null) {
                if (parentView != null) {
                    parentView.removeAllViews();
                }
                bannerContainer.removeAllViews();
                bannerContainer.addView(extraGoogleBannerAd);
                parentView = bannerContainer;
            }
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
            com.google.android.gms.ads.AdView bannerAdView = new com.google.android.gms.ads.AdView(activity);
            bannerAdView.setAdSize(getGoogleBannerAdSize(activity));
            bannerAdView.setAdUnitId(adMobBanner);
            AdRequest adRequest = new AdRequest
                    .Builder()
                    .build();

            bannerAdView.loadAd(adRequest);
            bannerAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
                    Log.e(TAG, "showSpecificAdMobBanner banner onAdFailedToLoad: " + loadAdError);
                    bannerContainer.removeAllViews();
                    relativeLayout.setVisibility(View.GONE);
                    specificNextBannerAd(bannerContainer, relativeLayout, type, banner_type);

                }

                @Override
                public void onAdLoaded() {
                    Log.e(TAG, "showSpecificAdMobBanner banner onAdLoaded:  loaded");
                    if (parentView != null) {
                        parentView.removeAllViews();
                    }
                    if (bannerContainer != null && googleBannerAd != null) {
                        bannerContainer.removeAllViews();
                        bannerContainer.addView(googleBannerAd);
                        parentView = bannerContainer;
                    }
                }
            });
        }
        // Runs on both branches: the preloaded banner has been used or bypassed, so a new preload
        // starts for the next call.
        isGoogleBannerLoaded = false;
        preloadGoogleBannerAd();
    }

    /**
     * Routes a token from showInSpecificBanner. For type "google", only "google_ad" shows. For
     * "facebook", banner_type "native" goes to the native banner and "simple" to the plain banner,
     * each only for "facebook_ad". Other tokens move on, and a type or banner_type outside these
     * values does nothing.
     */
    private void showSpecificBanner(String bannerType, ViewGroup bannerContainer, LinearLayout relativeLayout, String type, String banner_type) {
        Log.e(TAG, "showSpecificNativeBanner: " + type);
        if (type.equalsIgnoreCase("google")) {
            if (bannerType.equals("google_ad")) {
                showSpecificAdMobBanner(bannerContainer, relativeLayout, type, banner_type);
            } else {
                specificNextBannerAd(bannerContainer, relativeLayout, type, banner_type);
            }
        } else if (type.equalsIgnoreCase("facebook")) {
            if (banner_type.equalsIgnoreCase("native")) {
                if (bannerType.equals("facebook_ad")) {
                    showSpecificFacebookNativeBanner(bannerContainer, relativeLayout, type, banner_type);
                } else {
                    specificNextBannerAd(bannerContainer, relativeLayout, type, banner_type);
                }
            } else if (banner_type.equalsIgnoreCase("simple")) {
                if (bannerType.equals("facebook_ad")) {
                    showSpecificFacebookBanner(bannerContainer, relativeLayout);
                } else {

                    specificNextBannerAd(bannerContainer, relativeLayout, type, banner_type);
                }
            }
        }
    }

    /**
     * Plain Facebook banner for the specific path: the preloaded one if it is ready, else an
     * on-demand load. Both the empty-id case and a load error move on through nextBannerAd.
     */
    private void showSpecificFacebookBanner(ViewGroup bannerContainer, LinearLayout relativeLayout) {
        if (facebookBanner.isEmpty()) {
            nextBannerAd(bannerContainer, relativeLayout);
            return;
        }
        if (isFacebookBannerLoaded) {
            extraFacebookBannerAd = facebookBannerAd;
            if (bannerContainer != null && extraFacebookBannerAd != null) {
                if (parentView != null) {
                    parentView.removeAllViews();
                }
                bannerContainer.removeAllViews();
                bannerContainer.addView(extraFacebookBannerAd);
                parentView = bannerContainer;
            }
        } else {
            AdView adView = new AdView(activity, facebookBanner, AdSize.BANNER_HEIGHT_50);
            AdListener bannerListener = new AdListener() {
                @Override
                public void onAdClicked(Ad ad) {
                    Log.e(TAG, "showFacebookBanner onAdClicked: " + ad);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e(TAG, "showFacebookBanner onAdLoaded: " + ad);
                    if (bannerContainer != null && extraFacebookBannerAd != null) {
                        if (parentView != null) {
                            parentView.removeAllViews();
                        }
                        bannerContainer.removeAllViews();
                        bannerContainer.addView(extraFacebookBannerAd);
                        parentView = bannerContainer;
                    }

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    nextBannerAd(bannerContainer, relativeLayout);
                    Log.e(TAG, "showFacebookBanner onError: " + ad + " " + adError.getErrorMessage() + " " + adError.getErrorCode());
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.e(TAG, "showFacebookBanner onLoggingImpression: " + ad);
                }
            };
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(bannerListener).build());

        }
        // Clearing the flag lets the preload below replace facebookBannerAd for the next request.
        isFacebookBannerLoaded = false;
        preloadFacebookBannerAd();
    }

    /**
     * Facebook native banner for the specific path. With a preloaded ad, the container is emptied
     * and shown. Otherwise a new ad loads, its media downloads once the loaded object matches, and
     * the container is emptied and shown when the media arrives. An error moves to the next token.
     */
    private void showSpecificFacebookNativeBanner(ViewGroup container, LinearLayout relativeLayout, String type, String banner_type) {
        if (facebookNativeBanner.isEmpty()) {
            specificNextBannerAd(container, relativeLayout, type, banner_type);
            return;
        }
        if (isFacebookNativeBannerLoaded) {
            container.removeAllViews();
            container.setVisibility(View.VISIBLE);
        } else {

            NativeBannerAd nativeAd = new NativeBannerAd(activity, facebookNativeBanner);
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e(TAG, "showSpecificFacebookNativeBanner onError: " + adError.getErrorMessage() + "--" + adError.getErrorCode());
                    specificNextBannerAd(container, relativeLayout, type, banner_type);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.e(TAG, "showSpecificFacebookNativeBanner onAdLoaded: " + ad);
                    if (nativeAd == null || nativeAd != ad) {
                        return;
                    }
                    nativeAd.downloadMedia();
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                    container.removeAllViews();
                    container.setVisibility(View.VISIBLE);
                }
            }).build());

        }
        isFacebookNativeBannerLoaded = false;
        preloadFacebookNativeBannerAd();

    }

    /**
     * Walk for the specific path: drops the head and routes the next token with the same type and
     * banner_type; with no tokens left, the frame is hidden. For [google_ad, google_ad], one
     * failure retries AdMob once before hiding.
     */
    private void specificNextBannerAd(ViewGroup bannerContainer, LinearLayout relativeLayout, String type, String banner_type) {
        if (bannerSequence.size() != 0) {
            bannerSequence.remove(0);
            if (bannerSequence.size() != 0) {
                showSpecificBanner(bannerSequence.get(0), bannerContainer, relativeLayout, type, banner_type);
            } else {
                relativeLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * When AD_TYPE is empty, nothing is shown and the callback is called at once.
     */
    public void displayInterstitialAd(InterstitialDismissCallback interstitialDismissCallback) {
        countInterstitial++;
        String adSequence = My_AppPreference.getInstance().getStringPreference(My_Constants.AD_TYPE);
        // A fresh list for each call, built from AD_TYPE, so interstitials follow the same order
        // setting as banners and natives.
        interstitialSequence = new ArrayList<>();
        if (!adSequence.isEmpty()) {
            String[] adArray = adSequence.split(",");
            Collections.addAll(interstitialSequence, adArray);
        }
        if (interstitialSequence.size() != 0) {
            showInterstitialAd(interstitialDismissCallback, interstitialSequence.get(0));
        } else interstitialDismissCallback.callbackCall();
    }

    /**
     * Returns the MAX interstitial built by the last preLoadMaxInterstitialAd call, loaded or not,
     * or null before the first call.
     */
    public MaxInterstitialAd getPreLoadMaxInterstitial(Activity activity) {
        return maxInterstitialAd;
    }

    /**
     * Inflates R.layout.admob_native into the container, replacing what it held, then registers
     * each asset view with the NativeAdView and fills it from the ad. The layout must contain the
     * ids looked up here, and the headline and media content must be present, because
     * requireNonNull throws otherwise.
     */
    public void inflateGoogleNative(NativeAd nativeAd, ViewGroup container) {
        container.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated without a parent, so the root's layout_ attributes are ignored and addView
        // gives it the container's default layout params.
        View adView = inflater.inflate(R.layout.admob_native, null);

        container.removeAllViews();
        container.addView(adView);

        NativeAdView unifiedNativeAdView = adView.findViewById(R.id.uadview);

        MediaView mediaView = unifiedNativeAdView.findViewById(R.id.ad_media);
        unifiedNativeAdView.setMediaView(mediaView);

        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
        unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));

        ((TextView) Objects.requireNonNull(unifiedNativeAdView.getHeadlineView())).setText(nativeAd.getHeadline());
        Objects.requireNonNull(unifiedNativeAdView.getMediaView()).setMediaContent(Objects.requireNonNull(nativeAd.getMediaContent()));

        // Missing optional assets are made INVISIBLE, which keeps their space so the layout does
        // not shift. Only the icon uses GONE and collapses.
        if (nativeAd.getBody() == null) {
            Objects.requireNonNull(unifiedNativeAdView.getBodyView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(unifiedNativeAdView.getBodyView()).setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            Objects.requireNonNull(unifiedNativeAdView.getCallToActionView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(unifiedNativeAdView.getCallToActionView()).setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            Objects.requireNonNull(unifiedNativeAdView.getIconView()).setVisibility(View.GONE);
        } else {
            ((ImageView) Objects.requireNonNull(unifiedNativeAdView.getIconView())).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            Objects.requireNonNull(unifiedNativeAdView.getStarRatingView()).setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) Objects.requireNonNull(unifiedNativeAdView.getStarRatingView()))
                    .setRating(nativeAd.getStarRating().floatValue());
            unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            Objects.requireNonNull(unifiedNativeAdView.getAdvertiserView()).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) Objects.requireNonNull(unifiedNativeAdView.getAdvertiserView())).setText(nativeAd.getAdvertiser());
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Bound last, after every asset view has been registered and filled.
        unifiedNativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Loads a MoPub interstitial for MOPUP_INTERSTITIAL. With none held, a successful load only
     * stores it. With one held, another load replaces it on success and sets isMoPupFull. A
     * failure on either path clears isMoPupFull, so the next request goes to Google.
     */
    public void moPubInterstitialPreLoad(Activity activity) {
        if (moPubInterstitial == null) {
            MoPubInterstitial interstitial = new MoPubInterstitial(activity, MOPUP_INTERSTITIAL);
            interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                    Log.d("CheckNativeFlag", "Load");
                    moPubInterstitial = interstitial;
                }

                public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                    Log.d("CheckNativeFlag", "fail " + errorCode.toString());
                    isMoPupFull = false;
                }

                public void onInterstitialShown(MoPubInterstitial interstitial) {
                }

                @Override
                public void onInterstitialClicked(MoPubInterstitial interstitial) {

                }

                @Override
                public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                }
            });

            interstitial.load();
        }
        // The first load is asynchronous, so after the block above runs the field is still null
        // here and this block is skipped.
        if (moPubInterstitial != null) {
            MoPubInterstitial interstitial = new MoPubInterstitial(activity, MOPUP_INTERSTITIAL);
            interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                    Log.d("CheckNativeFlag", "Load");
                    moPubInterstitial = interstitial;
                    isMoPupFull = true;
                }

                public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                    Log.d("CheckNativeFlag", "fail " + errorCode.toString());
                    isMoPupFull = false;
                }

                public void onInterstitialShown(MoPubInterstitial interstitial) {
                }

                @Override
                public void onInterstitialClicked(MoPubInterstitial interstitial) {

                }

                @Override
                public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                }
            });

            interstitial.load();
        }

    }

    /**
     * Starts the Google interstitial, banner and native preloads. The shuffle puts any natives
     * gathered by preloadGoogleMultipleNative in random order.
     */
    public void preloadAllAds() {

        googleInterstitialPreLoad(activity);

        preloadGoogleBannerAd();
        preloadGoogleNativeAd();
        Collections.shuffle(googleNativeAds);
    }

    /**
     * Requests up to five AdMob natives in one call. Each arriving ad is appended to
     * googleNativeAds and sets the single-native flag. Failures are only logged.
     */
    public void preloadGoogleMultipleNative() {
        AdLoader.Builder builder = new AdLoader.Builder(activity, AD_MOB_NATIVE);
        builder.forNativeAd(nativeAd -> {
            googleNativeAds.add(nativeAd);
            isGoogleNativeLoaded = true;
        }).withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(@NotNull LoadAdError loadAdError) {
                Log.e(TAG, "loadGoogleMultipleNative onAdFailedToLoad: " + loadAdError);
            }

            @Override
            public void onAdLoaded() {
                Log.e(TAG, "loadGoogleMultipleNative onAdLoaded: ");
                super.onAdLoaded();
            }
        });

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions
                .Builder()
                .setVideoOptions(videoOptions)
                .build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.build();
        adLoader.loadAds(new AdRequest.Builder().build(), 5);
    }

    /**
     * Preloads a MoPub 50-dp banner into moPubView. The flag is set on load, and failures leave it
     * false.
     */
    public void preloadMoPubBannerAd() {
        if (isMoPubBannerLoaded) {
            return;
        }
        moPubView = new MoPubView(activity);
        moPubView.setAdUnitId(MOPUP_BANNER);
        moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
        moPubView.loadAd();
        moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(@NonNull MoPubView banner) {
                isMoPubBannerLoaded = true;
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
            }

            @Override
            public void onBannerClicked(MoPubView banner) {
            }

            @Override
            public void onBannerExpanded(MoPubView banner) {
            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {
            }
        });
    }

    /**
     * Preloads a MoPub 250-dp view into moMrPubView for the native slot. It shares
     * isMoPubNativeLoaded with the MAX MREC, so either network being ready blocks this preload.
     */
    public void preloadMoPubNativeAd() {
        if (isMoPubNativeLoaded) {
            return;
        }

        moMrPubView = new MoPubView(activity);
        moMrPubView.setAdUnitId(MOPUP_NATIVE);
        moMrPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_250);
        moMrPubView.loadAd();
        moMrPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(@NonNull MoPubView banner) {
                isMoPubNativeLoaded = true;
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
            }

            @Override
            public void onBannerClicked(MoPubView banner) {
            }

            @Override
            public void onBannerExpanded(MoPubView banner) {
            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {
            }
        });
    }

    /**
     * Copies the AdMob and MoPub ids from preferences into the static fields; the Facebook ids are
     * left unchanged.
     */
    public void setAllAdsId() {

        AD_MOB_BANNER = My_AppPreference.getInstance().getStringPreference(
                My_Constants.GOOGLE_BANNER_VC);
        AD_MOB_INTERSTITIAL = My_AppPreference.getInstance().getStringPreference(
                My_Constants.GOOGLE_INTERSTITIAL_VC);
        AD_MOB_NATIVE = My_AppPreference.getInstance().getStringPreference(
                My_Constants.GOOGLE_NATIVE_VC);

        MOPUP_BANNER = My_AppPreference.getInstance().getStringPreference(
                My_Constants.mopBanner);
        MOPUP_NATIVE = My_AppPreference.getInstance().getStringPreference(
                My_Constants.mopNative);
        MOPUP_INTERSTITIAL = My_AppPreference.getInstance().getStringPreference(
                My_Constants.mopFull);
    }

    /**
     * Does the same copy as setAllAdsId, then calls onSuccess before returning. That is what lets
     * ADSinit and callAdsData run their preloads synchronously.
     */
    public void setAllAdsId1(GetDataListener getDataListener) {
        AD_MOB_BANNER = My_AppPreference.getInstance().getStringPreference(My_Constants.GOOGLE_BANNER_VC);
        AD_MOB_INTERSTITIAL = My_AppPreference.getInstance().getStringPreference(My_Constants.GOOGLE_INTERSTITIAL_VC);
        AD_MOB_NATIVE = My_AppPreference.getInstance().getStringPreference(My_Constants.GOOGLE_NATIVE_VC);
        MOPUP_BANNER = My_AppPreference.getInstance().getStringPreference(My_Constants.mopBanner);
        MOPUP_NATIVE = My_AppPreference.getInstance().getStringPreference(My_Constants.mopNative);
        MOPUP_INTERSTITIAL = My_AppPreference.getInstance().getStringPreference(My_Constants.mopFull);
        getDataListener.onSuccess();
    }

    /**
     * Shows a banner in bannerContainer following AD_TYPE. Nothing happens without a connected
     * network or with ads off, and an empty AD_TYPE shows nothing and leaves the frame as it is.
     * With "Max,Admob", it tries MAX first and falls back to AdMob through nextBannerAd.
     */
    public void showInBanner(ViewGroup bannerContainer, LinearLayout relativeLayout) {
        adMobBanner = AD_MOB_BANNER;
        if (!hasActiveInternetConnection(activity))
            return;
        if (appAdShowStatus == 0)
            return;
        countBanner++;
        String bannerSequenceData = My_AppPreference.getInstance().getStringPreference(My_Constants.AD_TYPE);

        bannerSequence = new ArrayList<>();

        if (!bannerSequenceData.isEmpty()) {
            // split keeps spaces, so "Admob, Max" yields " Max", which showBanner treats as
            // unknown and skips.
            String[] bannerArray = bannerSequenceData.split(",");
            Collections.addAll(bannerSequence, bannerArray);
        }

        if (bannerSequence.size() != 0) {
            showBanner(bannerSequence.get(0), bannerContainer, relativeLayout);
        }
    }

    /**
     * Native counterpart of showInBanner, but without a connectivity check.
     */
    public void showInNative(ViewGroup container, RelativeLayout relativeLayout) {
        adMobNative = AD_MOB_NATIVE;
        if (appAdShowStatus == 0) {
            return;
        }
        countNative++;
        String adSequence = My_AppPreference.getInstance().getStringPreference(My_Constants.AD_TYPE);
        nativeSequence = new ArrayList<>();
        if (!adSequence.isEmpty()) {
            String[] adArray = adSequence.split(",");
            Collections.addAll(nativeSequence, adArray);
        }
        Log.e(TAG, "showInNative: " + nativeSequence.toString());
        if (nativeSequence.size() != 0) {
            showNative(nativeSequence.get(0), container, relativeLayout);
        }
    }

    /**
     * Native-banner counterpart of showInBanner, also without a connectivity check. Only "Admob"
     * entries show on this path.
     */
    public void showInNativeBanner(ViewGroup container, RelativeLayout relativeLayout) {
        adMobBanner = AD_MOB_BANNER;
        if (appAdShowStatus == 0) {
            return;
        }
        countBanner++;
        String adSequence = My_AppPreference.getInstance().getStringPreference(My_Constants.AD_TYPE);

        bannerSequence = new ArrayList<>();

        if (!adSequence.isEmpty()) {
            String[] adArray = adSequence.split(",");
            Collections.addAll(bannerSequence, adArray);
        }

        Log.e(TAG, "showInNativeBanner: " + bannerSequence.size());
        if (bannerSequence.size() != 0) {
            Log.e(TAG, "showInNativeBanner: " + bannerSequence.get(0));
            showNativeBanner(bannerSequence.get(0), container, relativeLayout);
        }
    }

    /**
     * Banner whose network the caller fixes. "facebook" clears the AdMob id and uses
     * FACEBOOK_NATIVE_BANNER for both Facebook ids; "google" uses AD_MOB_BANNER and clears the
     * Facebook banner id. The fixed sequence lists the same token twice, so one failure retries
     * that network once.
     */
    public void showInSpecificBanner(ViewGroup container, LinearLayout relativeLayout, String type, String banner_type) {
        if (type.equals("facebook")) {
            adMobBanner = "";
            facebookBanner = FACEBOOK_NATIVE_BANNER;
            facebookNativeBanner = facebookBanner;
        } else if (type.equals("google")) {
            adMobBanner = AD_MOB_BANNER;
            facebookBanner = "";
        }
        if (!hasActiveInternetConnection(activity))
            return;
        if (appAdShowStatus == 0)
            return;
        countBanner++;

        String bannerSequenceData = "facebook_ad,facebook_ad";
        if (type.equalsIgnoreCase("google")) {
            bannerSequenceData = "google_ad,google_ad";
        } else {
            bannerSequenceData = "facebook_ad,facebook_ad";
        }
        String alternateAdSequence = My_AppPreference.getInstance().getStringPreference(My_Constants.ALTERNATE_AD_TYPE);
        bannerSequence = new ArrayList<>();
        // howShowAd 0, the value init sets, uses the fixed pair. A value of 1 puts one
        // ALTERNATE_AD_TYPE entry first, then appends each fixed token that differs from it.
        if (howShowAd == 0 && !bannerSequenceData.isEmpty()) {
            String[] bannerArray = bannerSequenceData.split(",");
            Collections.addAll(bannerSequence, bannerArray);
        } else if (howShowAd == 1 && !alternateAdSequence.isEmpty()) {
            String[] adArray = alternateAdSequence.split(",");
            // Rotation picks the entry at countBanner modulo the entry count. With alternates
            // "x,y,z" and countBanner 4, 4 % 3 = 1 picks y, and both google_ad tokens follow: [y,
            // google_ad, google_ad]. The loop stops at index 10, so a list of more than 11 entries
            // can leave the sequence empty, and then nothing is shown.
            for (int i = 0; i <= 10; i++) {
                if (countBanner % adArray.length == i) {
                    bannerSequence.add(adArray[i]);
                }
            }
            String[] bannerArray = bannerSequenceData.split(",");
            for (String data : bannerArray) {
                if (bannerSequence.size() != 0 && !bannerSequence.get(0).equals(data)) {
                    bannerSequence.add(data);
                }
            }
        }
        if (bannerSequence.size() != 0) {
            showSpecificBanner(bannerSequence.get(0), container, relativeLayout, type, banner_type);
        }
    }

    /**
     * Shows one interstitial and runs the callback when the request ends. With ads off or the
     * showGoogleAd gate closed, the callback runs at once. isMoPupFull picks MAX, otherwise the
     * held Google interstitial. A missing or unready MAX ad ends the request, and a missing Google
     * ad moves along the sequence.
     */
    public void showInterstitialAd(InterstitialDismissCallback interstitialDismissCallback, String adType) {
        // Stored before any branch, so the listeners and every fallback reach the callback through
        // interstitialCallBack.
        ManageAds.interstitialDismissCallback = interstitialDismissCallback;
        Log.e(TAG, "showInterstitialAd: " + isMoPupFull);
        if (appAdShowStatus == 0) {
            if (ManageAds.interstitialDismissCallback != null) {
                ManageAds.interstitialDismissCallback.callbackCall();
                ManageAds.interstitialDismissCallback = null;
            }
            return;
        }
        Log.d("CheckNativeFlag", "MopUp " + isMoPupFull);
        if (showGoogleAd) {
            if (isMoPupFull) {
                // The MAX object is used only when isReady reports a loaded ad; a missing object
                // or an unready ad ends the request at once.
                MaxInterstitialAd interstitialAd = getPreLoadMaxInterstitial(activity);
                if (interstitialAd != null) {
                    interstitialAd.setListener(new MaxAdListener() {
                        @Override
                        public void onAdClicked(MaxAd ad) {

                        }

                        @Override
                        public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                        }

                        @Override
                        public void onAdDisplayed(MaxAd ad) {

                        }

                        // Dismissal ends the request, starts the pause that reopens the gate, and
                        // builds the next MAX interstitial.
                        @Override
                        public void onAdHidden(MaxAd ad) {
                            interstitialCallBack();
                            handlerSecGoogle();
                            preLoadMaxInterstitialAd();
                            Log.d(TAG, "6: ");
                        }

                        @Override
                        public void onAdLoadFailed(String adUnitId, MaxError error) {

                        }

                        @Override
                        public void onAdLoaded(MaxAd ad) {

                        }
                    });
                    // showGoogleAd is cleared before the 1000 ms progress dialog, so another call
                    // during it is released like one during the pause and shows no second ad.
                    if (interstitialAd.isReady()) {
                        showGoogleAd = false;
                        Utils_RvcS_.pdialog(activity);
                        // The ad is shown from a handler 1000 ms later, after the dialog has
                        // closed. new Handler() binds to the calling thread's Looper, so this
                        // method must run on a thread that has one.
                        new Handler().postDelayed(() -> {
                            Utils_RvcS_.pdialog_dismiss();

                            interstitialAd.showAd();
                        }, 1000);
                    } else {
                        interstitialCallBack();
                    }
                } else {
                    interstitialCallBack();
                }
            } else {
                com.google.android.gms.ads.interstitial.InterstitialAd interstitialAdGL = getPreLoadGoogleInterstitial(activity);
                Log.e(TAG, "showAdvertise: " + interstitialAdGL);
                if (interstitialAdGL != null) {
                    interstitialAdGL.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            Log.e(TAG, "showInterstitialAd The ad was dismissed.");
                            // Dismissal ends the request, starts the pause, and requests the next
                            // Google interstitial. The field was nulled when the ad was shown, so
                            // googleInterstitialPreLoad starts a fresh load.
                            interstitialCallBack();
                            handlerSecGoogle();
                            googleInterstitialPreLoad(activity);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            Log.e(TAG, "showInterstitialAd onAdFailedToShowFullScreenContent: " + adError.getMessage());

                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            Log.e(TAG, "showInterstitialAd onCreate The ad was shown.");

                        }
                    });
                } else {
                    handlerSecGoogle();
                }
                if (interstitialAdGL != null) {
                    // With dialogBeforeAdShowForGoogle set to 1, the loading dialog shows for
                    // dialogTime ms, 1000 after init, before the ad appears.
                    if (dialogBeforeAdShowForGoogle == 1) {
                        showGoogleAd = false;
                        showAdLoadingDialog(activity);
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adLoadingDialogDismiss();
                                interstitialAdGL.show(activity);
                                // Nulled after showing because each Google interstitial object is
                                // shown once; the dismiss listener then loads a replacement.
                                googleInterstitialAd = null;
                            }
                        }, Long.parseLong(dialogTime));
                    } else {
                        showGoogleAd = false;
                        interstitialAdGL.show(activity);
                        googleInterstitialAd = null;
                    }
                } else {

                    handlerSecGoogle();
                    // No Google ad is held, so the sequence moves on, and then the stored callback
                    // runs at once if it is still set.
                    nextInterstitialPlatform(interstitialDismissCallback);
                    interstitialCallBack();
                    Log.e(TAG, "showInterstitialAd The interstitial ad wasn't ready yet.");
                }
            }
        } else {

            // The gate is closed during the pause after the last interstitial, so no ad is shown
            // and the caller continues at once.
            interstitialCallBack();
        }
    }

    /**
     * Same flow as showInterstitialAd, with MoPub in place of MAX when isMoPupFull is set. The
     * MoPub ad is shown 1000 ms after the dialog opens, checking only that the held object exists.
     * Its dismissal ends the request, starts the pause and loads the next MoPub interstitial.
     */
    public void showInterstitialAdMob_Mopup(InterstitialDismissCallback interstitialDismissCallback, String adType) {
        ManageAds.interstitialDismissCallback = interstitialDismissCallback;
        Log.e(TAG, "showInterstitialAd: " + isMoPupFull);
        if (appAdShowStatus == 0) {
            if (ManageAds.interstitialDismissCallback != null) {
                ManageAds.interstitialDismissCallback.callbackCall();
                ManageAds.interstitialDismissCallback = null;
            }
            return;
        }
        Log.d("CheckNativeFlag", "MopUp " + isMoPupFull);
        if (showGoogleAd) {
            if (isMoPupFull) {
                MoPubInterstitial moPubInterstitial = ManageAds.getPreLoadMoPubInterstitial(activity);
                if (moPubInterstitial != null) {
                    moPubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {

                        public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                        }

                        public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

                        }

                        public void onInterstitialShown(MoPubInterstitial interstitial) {

                        }

                        @Override
                        public void onInterstitialClicked(MoPubInterstitial interstitial) {

                        }

                        @Override
                        public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                            interstitialCallBack();
                            handlerSecGoogle();
                            moPubInterstitialPreLoad(activity);
                        }
                    });
                    showGoogleAd = false;
                    Utils_RvcS_.pdialog(activity);
                    new Handler().postDelayed(() -> {
                        Utils_RvcS_.pdialog_dismiss();
                        moPubInterstitial.show();
                    }, 1000);
                } else {
                    interstitialCallBack();
                }
            } else {
                com.google.android.gms.ads.interstitial.InterstitialAd interstitialAdGL = getPreLoadGoogleInterstitial(activity);
                Log.e(TAG, "showAdvertise: " + interstitialAdGL);
                if (interstitialAdGL != null) {
                    interstitialAdGL.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            Log.e(TAG, "showInterstitialAd The ad was dismissed.");
                            interstitialCallBack();
                            handlerSecGoogle();
                            googleInterstitialPreLoad(activity);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            Log.e(TAG, "showInterstitialAd onAdFailedToShowFullScreenContent: " + adError.getMessage());

                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            Log.e(TAG, "showInterstitialAd onCreate The ad was shown.");

                        }
                    });
                } else {
                    handlerSecGoogle();
                }
                if (interstitialAdGL != null) {
                    if (dialogBeforeAdShowForGoogle == 1) {
                        showGoogleAd = false;
                        showAdLoadingDialog(activity);
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adLoadingDialogDismiss();
                                interstitialAdGL.show(activity);
                                googleInterstitialAd = null;
                            }
                        }, Long.parseLong(dialogTime));
                    } else {
                        showGoogleAd = false;
                        interstitialAdGL.show(activity);
                        googleInterstitialAd = null;
                    }
                } else {

                    handlerSecGoogle();
                    nextInterstitialPlatform(interstitialDismissCallback);
                    interstitialCallBack();
                    Log.e(TAG, "showInterstitialAd The interstitial ad wasn't ready yet.");
                }
            }
        } else {

            interstitialCallBack();
        }
    }

    /**
     * Shows the held Google interstitial for the splash screen, ignoring appAdShowStatus,
     * showGoogleAd and the sequence. When dialogBeforeAdShowForFacebook is 1, the show waits
     * dialogTime ms without a dialog. Unlike the other Google paths it does not null
     * googleInterstitialAd, so the reload on dismissal goes through googleInterstitialPreLoad's
     * replace branch.
     */
    public void showSplashGoogleInterstitialAd(final InterstitialDismissCallback interstitialDismissCallback1) {
        ManageAds.interstitialDismissCallback = interstitialDismissCallback1;
        com.google.android.gms.ads.interstitial.InterstitialAd interstitialAdGL = getPreLoadGoogleInterstitial(activity);
        if (interstitialAdGL != null) {
            interstitialAdGL.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    Log.e(TAG, "showSplashGoogleInterstitialAd The ad was dismissed.");
                    interstitialCallBack();
                    handlerSecGoogle();
                    googleInterstitialPreLoad(activity);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                    super.onAdFailedToShowFullScreenContent(adError);
                    Log.e(TAG, "showSplashGoogleInterstitialAd onAdFailedToShowFullScreenContent: " + adError.getMessage());

                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    Log.e(TAG, " showSplashGoogleInterstitialAd The ad was shown.");

                }
            });
        } else {
            // With no ad, the callback runs here, so the interstitialCallBack below finds it
            // cleared and does nothing; handlerSecGoogle still starts a pause.
            interstitialCallBack();
        }
        if (interstitialAdGL != null) {
            if (dialogBeforeAdShowForFacebook == 1) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isAdShow = false;
                        interstitialAdGL.show(activity);
                    }
                }, Long.parseLong(dialogTime));


            } else {
                isAdShow = false;
                interstitialAdGL.show(activity);
            }
        } else {
            handlerSecGoogle();
            interstitialCallBack();
            Log.e(TAG, "showSplashGoogleInterstitialAd The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * The caller's continuation for an interstitial request. It runs once, when the ad is
     * dismissed or when no ad is shown.
     */
    public interface InterstitialDismissCallback {
        void callbackCall();
    }

    /**
     * Result of ADSinit. This class calls only onSuccess, right after the ids are read.
     */
    public interface GetDataListener {
        void onRedirect(String url);

        void onSuccess();

        void onUpdate(String url);
    }


}
