/*
 * Shows a banner inside a container view and tears it down, on top of the shared base controller
 * lifecycle. show makes the container visible and sizes it to the display. It passes those pixel
 * sizes to the ad view as local extras and then attaches the holder. Any exception on that path
 * falls back to destroy, which empties and hides the container before releasing the holder.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.zennemex.main.utils.StringDecoder;
import com.zennemex.main.utils.Logger2;

import java.util.HashMap;
import java.util.Map;

public class BannerContainerController extends BaseAdController<BannerAdConfig, BannerAdHolder> {

    @Override
    public void destroy() {
        if (container != null) {
            // Views are removed and the container is hidden before the holder is released;
            // super.destroy runs only after both.
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }

        if (holder != null) {
            holder.release();
        }

        super.destroy();
    }

    @Override
    public void show() {
        Logger2.info(StringDecoder.decode("") ,
                StringDecoder.decode("") + config.network.getName());
        if (container != null) {
            container.setVisibility(View.VISIBLE);
            try {
                // A container without layout params makes this throw, and the catch then destroys
                // the controller.
                ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                // The size comes from the display metrics, not from the container: a 1080x2340
                // screen sets the params to 1080 by 2340 pixels.
                layoutParams.width = container.getContext().getResources().getDisplayMetrics().widthPixels;
                layoutParams.height = container.getContext().getResources().getDisplayMetrics().heightPixels;
                Map<String, Object> localExtra = new HashMap<>();
                localExtra.put(StringDecoder.decode(""), layoutParams.width);
                localExtra.put(StringDecoder.decode(""), layoutParams.height);
                holder.adView.setLocalExtra(localExtra);
                holder.attachTo(container);
            } catch (Exception e) {
                destroy();
            }
        }
    }
}
