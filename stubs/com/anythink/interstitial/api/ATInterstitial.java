// Stand-in for the AnyThink interstitial: not the real SDK.
package com.anythink.interstitial.api;

import android.app.Activity;

public class ATInterstitial {
    public void show(Activity activity) {
    }
}
