/*
 * Holds string constants. The ads and open_ads values serve as SharedPreferences keys, through
 * My_AppPreference, in My_StoragePermissionActivity and AppOpenManager.
 */
package com.cydarix.randomvideo.livechatcall.Fit.UTILS;

public class My_Constants {

    public static final String BASE_URL = "base_url";
    /**
     * Read with isBooleanPreference, whose default is true, so ads stay on until this key is
     * stored as false.
     */
    public static final String ADS_VC = "ads";
    public static final String AGREE_TERMS_VC = "agree_terms";
    public static final String GOOGLE_NATIVE_VC = "google_native";
    public static final String GENDER_VC = "gender";
    public static final String NAME_VC = "name";
    public static final String SELECTED_GENDER_VC = "selected_gender";
    /**
     * Each value is literal key text, so whoever writes and whoever reads must use the same
     * constant. Case matters: "Show_Ad" and "show_ad" would be different keys.
     */
    public static final String SHOW_AD_VC = "Show_Ad";

    public static final String FIRST_INSTALL = "first_install";
    public static final String GOOGLE_INTERSTITIAL_VC = "google_interstitial";
    public static final String GOOGLE_BANNER_VC = "google_banner";

    public static final String FEMALE_SKU_PURCHASE = "female_sku_purchase";

    public static final String ONLINE = "online";
    public static final String OFFLINE = "offline";

    public static final String FIRST_FREE = "first_free";
    public static final String FIRST_PREMIUM = "first_premium";
    public static final String ONE_TIME_DIALOG = "one_time_dialog";
    public static final String ONE_TIME_POPUP = "one_time_pop_up";
    public static final String FIRST_GO_TO = "first_go_to";
    public static final String AD_TYPE = "ad_type";
    public static final String ALTERNATE_AD_TYPE = "alternate_ad_type";
    public static final String AD_DISPLAY = "ad_display";

    public static final String FEMALE_SKU = "female_sku";
    public static final String ONE_TIME_PURCHASE = "one_time_purchase";
    public static final String NEW_APP = "new_app";

    public static final String FACEBOOK_BANNER_VC = "facebook_banner";
    public static final String FACEBOOK_INTERSTITIAL_VC = "facebook_interstitial";


    public static final String GREEDY_BANNER = "greedy_banner";
    public static final String GREEDY_INTERSTITIAL = "greedy_interstitial";
    public static final String GREEDY_NATIVE = "greedy_native";

    public static final String FIREBASE_FLAG = "Firebase_Flag";


    public static final String MAX_BANNER = "MAX_BANNER";
    public static final String MAX_FULL = "MAX_FULL";
    public static final String MAX_NATIVE = "MAX_NATIVE";
    public static final String MOPUP_UNIT_ID = "MOPUP_UNIT_ID";



    public static final String mopNative = "mopNative";
    public static final String mopBanner = "mopBanner";
    public static final String mopFull = "mopFull";


    public static final String FACEBOOK_NATIVE_BANNER_VC = "facebook_native_banner";

    public static final String FACEBOOK_NATIVE_VC = "facebook_native";

    /**
     * AppOpenManager reads the app-open ad unit id stored under this key. Changing the string
     * would leave values already stored under the old key unread.
     */
    public static final String OPEN_ADS = "open_ads";

}
