// Stand-in for the AdColony interstitial: not the real SDK.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private boolean destroyed;

    public boolean isExpired() {
        return destroyed;
    }

    public boolean show() {
        return !destroyed;
    }

    public boolean destroy() {
        destroyed = true;
        return true;
    }
}
