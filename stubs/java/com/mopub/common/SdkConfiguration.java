// Stand-in for MoPub (com.mopub:mopub-sdk): the SDK configuration.
package com.mopub.common;

import com.mopub.common.logging.MoPubLog;

import java.util.Map;

public class SdkConfiguration {
    SdkConfiguration() {
    }

    /**
     * This builder drops every setting, which the real one keeps.
     */
    public static class Builder {
        public Builder(String adUnitId) {
        }

        public Builder withMediatedNetworkConfiguration(String networkName, Map<String, String> configuration) {
            return this;
        }

        public Builder withLogLevel(MoPubLog.LogLevel logLevel) {
            return this;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
