// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): the banner and MREC listener.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
