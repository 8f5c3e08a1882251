package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.zennemex.main.utils.StringDecoder;
import com.zennemex.main.utils.Logger2;
import com.ironsource.mediationsdk.IronSource;

/**
 * IronSource adapter base class
 */
public abstract class IronSourceAdapter extends AdLoadTask {
    
    protected static boolean sdkInitialized = false;
    
    @Override
    protected boolean hasPlacementId() {
        Logger2.info(StringDecoder.decode(""), StringDecoder.decode(""));
        // Check for interstitial and rewarded video placements.
        if (TextUtils.isEmpty(placementId) || placementId.length() <= 3) {
            // If placementId is invalid, check if we need it
            try {
                if (style.isIronsourceFull() || style.isIronsourceRewardVideo()) {
                    Logger2.warn(StringDecoder.decode(""), StringDecoder.decode(""));
                    return false; // We need placementId for these styles
                }
            } catch (Exception e) {
                // If check fails, treat as invalid
                return false;
            }
        }
        
        try {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    
    protected void initSdk(Activity activity) {
        // Initialise both interstitial and rewarded video units
        IronSource.initISDemandOnly(
            activity,
            AdConfig2.getAppKey(),
            IronSource.AD_UNIT.INTERSTITIAL,
            IronSource.AD_UNIT.REWARDED_VIDEO
        );
    }
    
    @Override
    protected boolean canLoad() {
        try {
            String className = StringDecoder.decode("");
            if (!(TextUtils.isEmpty(className))) {
                Class.forName(className);
            }
            return true;
        } catch (Throwable throwable) {
            logDebug(StringDecoder.decode("") + throwable.getMessage());
            return false;
        }
    }
}
