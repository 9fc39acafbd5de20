// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): an ad, as listeners see it.
package com.applovin.mediation;

public interface MaxAd {
}
