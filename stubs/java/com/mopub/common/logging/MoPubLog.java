// Stand-in for MoPub (com.mopub:mopub-sdk): its log levels.
package com.mopub.common.logging;

public class MoPubLog {
    public enum LogLevel {
        INFO
    }
}
