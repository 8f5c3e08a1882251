// Stand-in for the AnyThink banner SDK: not the real SDK.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.Map;

public class ATBannerView extends FrameLayout {
    public ATBannerView(Context context) {
        super(context);
    }

    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void destroy() {
    }
}
