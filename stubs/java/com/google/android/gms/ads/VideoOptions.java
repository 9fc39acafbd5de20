// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): video options of native ads.
package com.google.android.gms.ads;

public class VideoOptions {
    VideoOptions() {
    }

    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
