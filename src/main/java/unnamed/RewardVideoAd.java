/*
 * Loads a rewarded video through the handler library and turns its callbacks into this loader's
 * events: loaded, load failed, opened, clicked, rewarded and show failure. Loading needs an
 * Activity, so doLoad uses the current one or starts HoneActivity and continues from its onCreated
 * callback. A successful load wraps the handler in a RewardAdHolder inside an AdResponseImpl
 * carrying the placement id and style.
 */
package unnamed;

import android.app.Activity;

import com.zennemex.main.utils.StringDecoder;
import com.zennemex.main.ads.widget.ui.HoneActivity;
import com.zennemex.main.utils.Logger2;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

public class RewardVideoAd extends MBridgeInitializer
{
    @Override
    protected void doLoad()
    {
        // onCreated continues loading with the supplied activity; onResumed ends the attempt as a
        // load failure.
        HoneActivity.Listener listener = new HoneActivity.Listener()
        {
            @Override
            public void onCreated(Activity activity)
            {
                loadVideo(activity);
            }
            @Override
            public void onResumed()
            {
                onLoadFailed(StringDecoder.decode(""));
            }
        };
        // With no current Activity, HoneActivity is started from the app context and loading
        // continues in its callback; otherwise the listener is called directly, so both paths
        // reach loadVideo.
        Activity activity = getActivity();
        if (activity == null)
        {
            HoneActivity.start(AdConfig2.getContext(), listener);
        }
        else
        {
            listener.onCreated(activity);
        }
    }

    private void loadVideo(Activity activity)
    {
        try
        {
            // Final so the anonymous listener can capture the handler and wrap it in a
            // RewardAdHolder once the video loads; the unit id is looked up from the style
            // settings for the current style.
            final MBRewardVideoHandler rewardVideoHandler = new MBRewardVideoHandler(activity, getStyleSettings().getUnitId(style), placementId);
            rewardVideoHandler.setRewardVideoListener(new RewardVideoListener()
            {
                @Override
                public void onAdClose(MBridgeIds ids, RewardInfo rewardInfo)
                {
                    Logger2.log(StringDecoder.decode(""), StringDecoder.decode(""));
                    // Closing the ad destroys this loader.
                    destroy();
                }
                @Override
                public void onAdShow(MBridgeIds ids)
                {
                    Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + ids.toString());
                    onOpened();
                }
                @Override
                public void onEndcardShow(MBridgeIds ids)
                {
                    Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + ids.toString());
                }
                @Override
                public void onLoadSuccess(MBridgeIds ids)
                {
                    // Only logged; the loader reports success from onVideoLoadSuccess instead.
                    Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + ids.toString());
                }
                @Override
                public void onShowFail(MBridgeIds ids, String error)
                {
                    Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + error);
                    onFailure(error);
                }
                @Override
                public void onVideoAdClicked(MBridgeIds ids)
                {
                    Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + ids.toString());
                    onClicked();
                }
                @Override
                public void onVideoComplete(MBridgeIds ids)
                {
                    Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + ids.toString());
                    // Completing the video grants the reward with an event whose info is null.
                    RewardEvent event = new RewardEvent();
                    event.setInfo(null);
                    onRewarded(event);
                }
                @Override
                public void onVideoLoadFail(MBridgeIds ids, String error)
                {
                    Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + error);
                    onLoadFailed(StringDecoder.decode("") + error);
                }
                @Override
                public void onVideoLoadSuccess(MBridgeIds ids)
                {
                    Logger2.log(StringDecoder.decode(""), StringDecoder.decode("") + ids.toString());
                    AdPresenter<RewardAdHolder> impl = new AdResponseImpl<RewardAdHolder>(new RewardAdHolder(rewardVideoHandler));
                    impl.setPlacementId(placementId);
                    impl.setStyle(style);
                    onLoaded(impl);
                }
            });
            // Results arrive through the listener set above, not from this call.
            rewardVideoHandler.load();
        }
        catch (Exception ex)
        {
            // Any exception while building the handler or starting the load is reported as a load
            // failure carrying the exception message.
            onLoadFailed(StringDecoder.decode("") + ex.getMessage());
        }
    }
}
