/*
 * A FrameLayout used as the banner view, built from a context, ad metadata and spot name.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.core.f.l;

public class BannerView extends FrameLayout {
    public BannerView(Context context, l adMeta, String adspotName) {
        super(context);
    }
}
