/*
 * Supplies one load callback and one show callback for a Google Mobile Ads rewarded ad. Both are
 * created with the holder and returned unchanged by the getters, and their anonymous bodies
 * override no methods, so they behave as the base callback classes do.
 */
package unnamed;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/** Holder class for Google's RewardedAdLoadCallback and RewardedAdCallback objects. */
public class RewardedAdHolder {

  private RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {  };

  private RewardedAdCallback rewardCallback = new RewardedAdCallback() {  };

  public RewardedAdHolder(
          RewardedAd rewardedAd,
          com.unity3d.scar.adapter.common.gvz7AO gmaEventSender) {
  }

  public RewardedAdLoadCallback getLoadCallback() {
    return loadCallback;
  }

  public RewardedAdCallback getRewardCallback() {
    return rewardCallback;
  }

  public void setRequest(AdLoadCallback listener) {
  }
}
