/*
 * Loads ads from the com.facebook.ads SDK and binds their text, icon, media and call-to-action
 * into app layouts. FbBannerNative loads a native banner into the Activity's banner container, and
 * its listener hands the ad to inflateAdVideo only when it is still the one held in
 * nativeBannerAdVideo. FacebookNative loads one native ad through a NativeAdsManager into a
 * dialog's frame, switching the dialog's loading views off once the ad view is added. viewNative
 * binds an already loaded NativeAd into a caller's view, and pdialog and pdialog_dismiss share the
 * private static dialog the same way Utils_RvcS_ shares its own. Ads and views live in static
 * fields, so each call replaces what an earlier call stored.
 */
package com.cydarix.randomvideo.livechatcall.CommonClass;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdsManager;
import com.facebook.ads.NativeBannerAd;
import com.cydarix.randomvideo.livechatcall.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UtlisAd_RvcS_sFull {
    private static final String TAG = "UtlisAd_RvcS_sFull";
    public static Boolean isFaceBookFailed = false;
    public static Boolean adFlag = true;
    public static Boolean isCallLeftCl = true;
    public static Dialog dialogBack;
    /**
     * Manager created by the latest FacebookNative call; its listener reads this field rather than
     * a local, so the field must still hold the manager whose load it is handling.
     */
    public static NativeAdsManager nativeAd;
    public static LinearLayout adChoicesContainer, ll_adView;
    /**
     * Banner ad from the latest FbBannerNative call; onAdLoaded compares against it so only the
     * newest request is inflated.
     */
    public static NativeBannerAd nativeBannerAdVideo;
    private static NativeAdLayout nativeAdLayout;
    private static MediaView mvAdMedia;
    private static TextView tvAdTitle;
    private static TextView tvAdBody;
    private static TextView tvAdSocialContext;
    private static TextView tvAdSponsoredLabel;
    private static Button btnAdCallToAction;
    private static MediaView ivAdIcon;
    private static InterstitialAd interstitialAd;
    private static InterstitialAd mpreloadAdsFacebook;
    private static Dialog dialog;
    private static Boolean isGoogleFailed = false;

    /**
     * Binds a loaded native banner into adView, replacing whatever adView held before, and
     * registers the title and call-to-action as clickable.
     */
    public static void inflateAdVideo(NativeBannerAd nativeBannerAdVideo, LinearLayout adView, Context context) {
        // Unregister last ad
        nativeBannerAdVideo.unregisterView();

        // Inflated with attachToRoot false and then added after removeAllViews, so adView ends
        // with exactly one child, the new banner layout.
        LinearLayout adView1 = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.native__xrvl_banner, adView, false);
        adView.removeAllViews();
        adView.addView(adView1);

        RelativeLayout adChoicesContainer = adView1.findViewById(R.id.ad_choices_container);
        adChoicesContainer.removeAllViews();
        // Index 0 puts the ad-choices control first in its container, which is emptied beforehand
        // so repeated calls do not stack controls.
        adChoicesContainer.addView(new AdOptionsView(context, nativeBannerAdVideo, null), 0);

        TextView adUnitName = adView1.findViewById(R.id.native_ad_title);
        TextView adSocialContext = adView1.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView1.findViewById(R.id.native_ad_sponsored_label);
        MediaView adIcon = adView1.findViewById(R.id.native_icon_view);
        Button adCallToAction = adView1.findViewById(R.id.native_ad_call_to_action);
        adCallToAction.setText(nativeBannerAdVideo.getAdCallToAction());
        adCallToAction.setVisibility(
                nativeBannerAdVideo.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        adUnitName.setText(nativeBannerAdVideo.getAdvertiserName());
        adSocialContext.setText(nativeBannerAdVideo.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAdVideo.getSponsoredTranslation());
        // Only the title and button receive clicks; the icon is passed separately as the ad's icon
        // view.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adUnitName);
        clickableViews.add(adCallToAction);
        nativeBannerAdVideo.registerViewForInteraction(adView1, adIcon, clickableViews);
    }

    /**
     * Same pattern as Utils_RvcS_.pdialog but with its own dialog field and no message text; a
     * null window makes requireNonNull throw, which the Exception catch logs.
     */
    public static void pdialog(Activity act) {
        try {

            if (!act.isFinishing()) {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();

                dialog = new Dialog(act);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.custom__xrvl_progressbar);
                dialog.setCancelable(false);
                dialog.show();
            }

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void pdialog_dismiss() {
        try {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * adView must contain all seven ad ids; a missing one causes a NullPointerException that the
     * Throwable catch logs, leaving the binding half done.
     */
    public static void viewNative(NativeAd nativeAd, View adView, Context context) {
        try {
            MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
            MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
            TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            nativeAdCallToAction.setVisibility(
                    nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdIcon);
            clickableViews.add(nativeAdMedia);
            clickableViews.add(nativeAdCallToAction);
            // The media view and icon are passed both as the ad's media and icon slots and in the
            // clickable list, so taps on them count as ad clicks.
            nativeAd.registerViewForInteraction(
                    adView, nativeAdMedia, nativeAdIcon, clickableViews);

            // The tags mark each view with its component role for the SDK; the title and body are
            // tagged but not made clickable.
            NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
            NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
            NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
            NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
            NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The Activity must have a LinearLayout with id banner; it is cleared at once, so the old
     * banner disappears even if the new load fails.
     */
    public static void FbBannerNative(Activity context) {
        try {
            LinearLayout nativeBannerAdContainer = context.findViewById(R.id.banner);
            nativeBannerAdContainer.removeAllViews();
            // The placement id comes from Preference.getFb_native_banner(), turned into a String
            // by the concatenation.
            nativeBannerAdVideo = new NativeBannerAd(context, Preference.getFb_native_banner() + "");
            NativeAdListener listener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                    // Native ad finished downloading all assets
                    Log.e(TAG, "onAdClicked: Facebook Native Banner onLoggingImpression");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                    Log.e(TAG, "onError: Facebook Native Banner " + ad + " " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Native ad is loaded and ready to be displayed
                    nativeBannerAdContainer.setVisibility(View.VISIBLE);
                    // The identity check drops callbacks for an older ad whose request was
                    // superseded by a later FbBannerNative call.
                    if (nativeBannerAdVideo != null && nativeBannerAdVideo == ad) {
                        // Inflate Native Banner Ad into Container
                        inflateAdVideo(nativeBannerAdVideo, nativeBannerAdContainer, context);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Native ad clicked
                    Log.e(TAG, "onAdClicked: Facebook Native Banner onAdClicked");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                    Log.e(TAG, "onAdClicked: Facebook Native Banner onLoggingImpression");
                }
            };
            // The listener travels in the load config, and loadAd returns at once; all UI work
            // happens later in the callbacks.
            NativeAdBase.NativeLoadAdConfig loadAdConfig =
                    nativeBannerAdVideo
                            .buildLoadAdConfig()
                            .withAdListener(listener)
                            .build();
            nativeBannerAdVideo.loadAd(loadAdConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * dialog must contain FLNative, rl_loading and tvAdsLoadMsg; the loaded ad replaces the
     * frame's contents.
     */
    public static void FacebookNative(Dialog dialog, Activity context) {
        try {
            FrameLayout nativeAdContainer = dialog.findViewById(R.id.FLNative);
            RelativeLayout ll_loading = dialog.findViewById(R.id.rl_loading);
            TextView tvAdsLoadMsg = dialog.findViewById(R.id.tvAdsLoadMsg);
            // The loading views are shown at the start. onAdError leaves them visible, and the
            // success path hides them.
            tvAdsLoadMsg.setVisibility(View.VISIBLE);
            ll_loading.setVisibility(View.VISIBLE);
            ll_adView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.facebook__xrvl_native, nativeAdContainer, false);
            // The final argument asks the manager for a single ad, which onAdsLoaded reads once
            // through nextNativeAd.
            nativeAd = new NativeAdsManager(context, Preference.getFb_native() + "", 1);
            nativeAd.loadAds();
            nativeAd.setListener(new NativeAdsManager.Listener() {
                @Override
                public void onAdsLoaded() {
                    NativeAd ad = nativeAd.nextNativeAd();
                    // The ad layout is inflated without a parent and is only attached to
                    // nativeAdContainer after binding.
                    View adView = context.getLayoutInflater().inflate(R.layout.facebook_native, null);

                    // Create native UI using the ad metadata.
                    nativeAdLayout = adView.findViewById(R.id.native_ad);
                    mvAdMedia = adView.findViewById(R.id.native_ad_media);
                    tvAdTitle = adView.findViewById(R.id.native_ad_title);
                    tvAdBody = adView.findViewById(R.id.native_ad_body);
                    tvAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                    tvAdSponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                    btnAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
                    ivAdIcon = adView.findViewById(R.id.native_ad_icon);
                    adChoicesContainer = adView.findViewById(R.id.ad_choices_container);

                    // When nextNativeAd returns null, the unbound layout is still added and the
                    // loading views are hidden.
                    if (ad != null) {
                        tvAdTitle.setText(ad.getAdvertiserName());
                        tvAdBody.setText(ad.getAdBodyText());
                        tvAdSocialContext.setText(ad.getAdSocialContext());
                        // A fixed "Sponsor" label is used here instead of the ad's sponsored
                        // translation that the other binders use.
                        tvAdSponsoredLabel.setText("Sponsor");
                        btnAdCallToAction.setText(ad.getAdCallToAction());
                        btnAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

                        AdOptionsView adOptionsView = new AdOptionsView(context, ad, nativeAdLayout);
                        adChoicesContainer.addView(adOptionsView, 0);
                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(ivAdIcon);
                        clickableViews.add(mvAdMedia);
                        clickableViews.add(btnAdCallToAction);
                        ad.registerViewForInteraction(nativeAdLayout, mvAdMedia, ivAdIcon, clickableViews);
                    }

                    // Clearing first leaves the frame holding only this ad view.
                    nativeAdContainer.removeAllViews();
                    nativeAdContainer.addView(adView);
                    ll_loading.setVisibility(View.GONE);
                    tvAdsLoadMsg.setVisibility(View.GONE);
                }

                @Override
                public void onAdError(AdError error) {
                    // Ad error callback
                    ll_loading.setVisibility(View.VISIBLE);
                    tvAdsLoadMsg.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
