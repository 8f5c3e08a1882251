// Stand-in for Google Mobile Ads: not the real SDK.
package com.google.android.gms.ads.rewarded;

/** The old rewarded show callback: only named by the project. */
public abstract class RewardedAdCallback {
}
