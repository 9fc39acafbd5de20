// Stand-in for MoPub (com.mopub:mopub-sdk): the start-up listener.
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
