// Stand-in for Google Mobile Ads: not the real SDK.
package com.google.android.gms.ads;

import com.google.android.gms.ads.query.AdInfo;

/**
 * Holds only the ad info, where the library's request carries more.
 */
public class AdRequest {
    private final AdInfo adInfo;

    private AdRequest(Builder builder) {
        this.adInfo = builder.adInfo;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public static class Builder {
        private AdInfo adInfo;

        public Builder setAdInfo(AdInfo adInfo) {
            this.adInfo = adInfo;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
