// Stand-in for Google Mobile Ads: not the real SDK.
package com.google.android.gms.ads;

/** The old interstitial API: only named by the project. */
public class InterstitialAd {
}
