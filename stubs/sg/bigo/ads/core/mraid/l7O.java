// Stand-in for the Bigo Ads SDK (obfuscated names): not the real SDK.
package sg.bigo.ads.core.mraid;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

/** An MRAID controller: a WebView in a frame that renders markup. */
public class l7O {
    public I8 j7;
    private final WebView webView;

    public l7O(Context context, m placement) {
        webView = new WebView(context);
        FrameLayout frame = new FrameLayout(context);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
    }

    /** Loads the markup; then tells the listener loaded (b) and ready (a), and the callback ready. */
    public void TH98(String html, final j7 callback) {
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (j7 != null) {
                j7.b();
                j7.a();
            }
            if (callback != null) {
                callback.a();
            }
        });
    }

    public WebView Na() {
        return webView;
    }

    /** Events of the MRAID content. */
    public interface I8 {
        boolean Na(Activity activity, int orientation);

        /** Ready. */
        void a();

        boolean TH98(Activity activity, int orientation);

        /** Click at a point. */
        void TH98(String url, Point point);

        /** Page loaded. */
        void b();

        void c();

        void d();

        void e();

        /** Closed. */
        void f();

        /** Dismissed. */
        void g();
    }

    public interface j7 {
        void a();
    }
}
