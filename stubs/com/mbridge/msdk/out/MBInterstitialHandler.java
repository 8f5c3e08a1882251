// Stand-in for the Mintegral interstitial handler: not the real SDK.
package com.mbridge.msdk.out;

public class MBInterstitialHandler {
    public void show() {
    }
}
