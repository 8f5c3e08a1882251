/*
 * Holds a full-screen video ad and the Activity it is shown in. showAd needs both setActivity and
 * setVideoAd to have run first.
 */
package unnamed;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.zennemex.main.utils.StringDecoder;

public class FullScreenVideoAdHolder extends AdPresenter<TTFullScreenVideoAd> {
    private TTFullScreenVideoAd videoAd;
    private Activity activity;

    /**
     * The constructor only hands the ad to the superclass, so videoAd stays null and showAd shows
     * nothing until setVideoAd is called.
     */
    public FullScreenVideoAdHolder(TTFullScreenVideoAd videoAd) {
        super(videoAd);
    }

    public void setVideoAd(TTFullScreenVideoAd videoAd) {
        ad = videoAd;
        this.videoAd = videoAd;
    }

    @Override
    public void showAd() {
        if (activity == null) {
            LogUtils.logError(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }
        if (videoAd != null) {
            videoAd.showFullScreenVideoAd(activity);
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void reset() {
        super.reset();
        activity = null;
        videoAd = null;
    }
}
