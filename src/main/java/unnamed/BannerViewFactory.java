/*
 * Chooses between two banner view implementations from a check on the context, and passes the same
 * context, ad metadata and adspot name to whichever one it builds.
 */
package unnamed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.f.l;
import com.bytedance.sdk.openadsdk.l.r;

public class BannerViewFactory {
    public static BannerView create(Context context,
                                l adMeta,
                                String adspotName) {
        if (r.l(context)) {
            return new AlternateBannerView(context, adMeta, adspotName);
        } else {
            return new DefaultBannerView(context, adMeta, adspotName);
        }
    }
}
