// Stand-in for the AdColony interstitial: not the real SDK.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    public boolean isExpired() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
    }
}
