// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk): an ad, as listeners see it.
package com.facebook.ads;

public interface Ad {
}
