/*
 * A BannerView subclass built with the same context, ad metadata and spot name.
 */
package unnamed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.f.l;

public class AlternateBannerView extends BannerView {
    public AlternateBannerView(Context context, l adMeta, String adspotName) {
        super(context, adMeta, adspotName);
    }
}
