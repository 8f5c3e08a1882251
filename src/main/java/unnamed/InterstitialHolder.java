/*
 * Pairs an interstitial ad with the activity it is shown in; show needs both.
 */
package unnamed;

import android.app.Activity;

import com.anythink.interstitial.api.ATInterstitial;
import com.zennemex.main.strings.AdStrings;
import com.zennemex.main.utils.Logger2;

public class InterstitialHolder {

    ATInterstitial interstitial;
    Activity activity;

    public InterstitialHolder(ATInterstitial interstitial) {
        this.interstitial = interstitial;
    }

    public void handleEvent(InterstitialEvent event){

    }

    /**
     * After clear, show returns false until new references are set.
     */
    public void clear(){
        activity = null;
        interstitial = null;
    }
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * True only when show was called; a missing activity is logged, a missing ad is not.
     */
    public boolean show(){
        if(interstitial!=null) {
            if(activity!=null) {
                interstitial.show(activity);
                return true;
            } else {
                Logger2.log(AdStrings.decode(""), AdStrings.decode(""));
            }
        }
        return false;
    }
}
