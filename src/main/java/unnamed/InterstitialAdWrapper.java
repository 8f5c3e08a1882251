/*
 * Holds an interstitial handler and shows it on request.
 */
package unnamed;

import com.zennemex.main.utils.StringDecoder;
import com.zennemex.main.utils.Logger2;
import com.mbridge.msdk.out.MBInterstitialHandler;

public class InterstitialAdWrapper {
    MBInterstitialHandler mbInterstitialHandler;

    public InterstitialAdWrapper(MBInterstitialHandler mbInterstitialHandler){
        this.mbInterstitialHandler = mbInterstitialHandler;
    }

    public boolean showAd() {
        // Returns true as soon as show is called, not when the ad appears; a null handler is
        // logged instead and yields false.
        if(mbInterstitialHandler!=null){
            mbInterstitialHandler.show();
            return true;
        }else{
            Logger2.log(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        return false;
    }

    public void release() {
    }
}
