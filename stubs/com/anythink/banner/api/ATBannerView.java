// Stand-in for the AnyThink banner SDK: not the real SDK.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class ATBannerView extends FrameLayout {
    private final Map<String, Object> localExtra = new HashMap<>();

    public ATBannerView(Context context) {
        super(context);
    }

    public void setLocalExtra(Map<String, Object> extra) {
        localExtra.clear();
        if (extra != null) {
            localExtra.putAll(extra);
        }
    }

    public void destroy() {
        localExtra.clear();
    }
}
