// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): the response of a loaded ad
// (never made here: no ad loads).
package com.google.android.gms.ads;

public interface ResponseInfo {
    String getResponseId();
}
