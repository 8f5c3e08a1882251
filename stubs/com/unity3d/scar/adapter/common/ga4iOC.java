// Stand-in for the Unity Ads SCAR adapter (obfuscated names): not the real SDK.
package com.unity3d.scar.adapter.common;

/** Events of a SCAR interstitial ad. */
public interface ga4iOC {
    void onAdLoaded();

    void onAdFailedToLoad(int code, String message);

    void onAdOpened();

    void onAdClosed();

    void onAdClicked();
}
