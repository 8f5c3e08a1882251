// Stand-in for the Bigo Ads SDK (obfuscated names): not the real SDK.
package sg.bigo.ads.b.q;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/** View helpers. */
public final class U43oFs1 {
    /** Moves the view into the container at the index (-1: last). */
    public static void TH98(View view, ViewGroup container, ViewGroup.LayoutParams params, int index) {
        ViewParent parent = view.getParent();
        if (parent == container) {
            return;
        }
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        container.addView(view, index);
    }

    /** Passes a click of the given source to the view. */
    public static boolean TH98(int action, int sourceType, View view) {
        return view.performClick();
    }
}
