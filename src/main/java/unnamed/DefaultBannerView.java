/*
 * A BannerView with no behaviour of its own; it passes its arguments straight up.
 */
package unnamed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.f.l;

public class DefaultBannerView extends BannerView {
    public DefaultBannerView(Context context, l adMeta, String adspotName) {
        super(context, adMeta, adspotName);
    }
}
