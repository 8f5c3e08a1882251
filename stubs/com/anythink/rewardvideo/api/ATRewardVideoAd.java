// Stand-in for the AnyThink rewarded video: not the real SDK.
package com.anythink.rewardvideo.api;

import android.app.Activity;

public class ATRewardVideoAd {
    public void show(Activity activity) {
    }
}
