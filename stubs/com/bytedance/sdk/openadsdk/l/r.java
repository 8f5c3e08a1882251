// Stand-in for a Pangle SDK device helper: not the real SDK.
package com.bytedance.sdk.openadsdk.l;

import android.content.Context;

public class r {
    public static boolean l(Context context) {
        return false;
    }
}
