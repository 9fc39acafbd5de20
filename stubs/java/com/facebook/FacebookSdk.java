// Stand-in for the Facebook SDK (com.facebook.android:facebook-core): start-up does nothing.
package com.facebook;

public class FacebookSdk {
    public static void fullyInitialize() {
    }
}
