// Stand-in for the Bigo Ads SDK (obfuscated names): not the real SDK.
package sg.bigo.ads.core.c;

import android.webkit.WebView;

/** Viewability measurement. */
public final class Na {
    public static final class Na_2 {
        private static final Na_2 INSTANCE = new Na_2();

        public static Na_2 TH98() {
            return INSTANCE;
        }

        /** Starts a session for the web view. */
        public b TH98(WebView webView) {
            return new b();
        }

        /** The markup with the measurement script added (none here). */
        public String NOC(String markup) {
            return markup;
        }
    }
}
