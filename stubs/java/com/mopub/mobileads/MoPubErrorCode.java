// Stand-in for MoPub (com.mopub:mopub-sdk): its error codes; every load here ends in
// NO_FILL.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
