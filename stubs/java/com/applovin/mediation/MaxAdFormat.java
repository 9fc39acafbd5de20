// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): an ad format.
package com.applovin.mediation;

public class MaxAdFormat {
    public static final MaxAdFormat MREC = new MaxAdFormat();

    private MaxAdFormat() {
    }
}
