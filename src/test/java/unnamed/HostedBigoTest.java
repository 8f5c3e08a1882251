/*
 * Tests BigoNativeMediaView and PlayableAdCompanion using anonymous implementations of the SDK's
 * interfaces. content() supplies a mode, a size, a video URL and an image URL. config() supplies
 * the playable flag, a mode and a fallback landing URL. companion() combines config(true, 3) with
 * a slot info carrying the rewardable flag, a tracker and the meta object that setUp creates with
 * the page markup. The media tests check where the image or player lands and its sizing. The
 * playable tests cover building the WebView, stage reporting through the JavaScript bridge and
 * click URLs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Point;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HostedBigoTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final FrameLayout mediaArea = new FrameLayout(context);

    private static sg.bigo.ads.api.core.P48i3Zto content(int mode, sg.bigo.ads.api.core.Q091hvt size) {
        return new sg.bigo.ads.api.core.P48i3Zto() {
            public int i() { return mode; }
            public sg.bigo.ads.api.core.Q091hvt u9414() { return size; }
            public String Ufm690() { return "http://127.0.0.1/v.mp4"; }
            public String yTs9G() { return "http://127.0.0.1/i.png"; }
        };
    }

    /** The SDK's media view: creates the delegate and gives it itself as container. */
    private BigoNativeMediaView mediaView() {
        BigoNativeMediaView view = new BigoNativeMediaView(new sg.bigo.ads.api.a_2<Object>() { });
        // The view is given mediaArea as its container, and the bound image or player is expected
        // to become its child.
        view.setContainer(mediaArea);
        return view;
    }

    private static sg.bigo.ads.api.core.l7O config(boolean playableAllowed, int mode) {
        return new sg.bigo.ads.api.core.l7O() {
            public boolean Q091hvt() { return playableAllowed; }
            public int i() { return mode; }
            public String a(int kind) { return ""; }
            public Na u() {
                return new Na() {
                    // This is the URL the click test expects when the meta object carries no click
                    // URL of its own.
                    public String a() { return "http://127.0.0.1/fallback"; }
                    public String b() { return ""; }
                    public String c() { return ""; }
                    public int f() { return 0; }
                };
            }
        };
    }

    private sg.bigo.ads.core.f.a.P48i3Zto meta;

    @Before
    public void setUp() {
        // reported is static, so clearing it keeps stages from other tests out of the expected
        // list.
        PlayableStageReporter.reported.clear();
        meta = new sg.bigo.ads.core.f.a.P48i3Zto();
        meta.in1zaL = "<html><body>game</body></html>";
    }

    private PlayableAdCompanion companion(boolean rewardable, AdEventTracker tracker) {
        return new PlayableAdCompanion(new sg.bigo.ads.api.TH98() { },
                new AdSlotInfo2("slot", "pid", rewardable), config(true, 3), tracker, meta);
    }

    @Test
    public void mediaViewBindsAnImage() {
        BigoNativeMediaView view = mediaView();
        view.bindImage(content(3, null), null);
        assertSame(mediaArea, view.imageView.getParent());
        assertEquals("http://127.0.0.1/i.png", view.imageView.Na.url);
        // The image goes straight into mediaArea, scaled to fit centered and filling the width.
        assertEquals(ImageView.ScaleType.FIT_CENTER, view.imageView.getScaleType());
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, view.imageView.getLayoutParams().width);
    }

    @Test
    public void mediaViewBindsAVideoAndControlsIt() {
        BigoNativeMediaView view = mediaView();
        sg.bigo.ads.core.f.a.P48i3Zto style = new sg.bigo.ads.core.f.a.P48i3Zto();
        style.u9414 = 320;
        style.sYfwC = 180;
        List<Integer> states = new ArrayList<>();
        // The ad gives only a height: the width comes from the style.
        view.bindVideo(content(4, new sg.bigo.ads.api.core.Q091hvt(0, 240)), style, states::add);
        assertSame(mediaArea, view.player.getParent());
        assertEquals("http://127.0.0.1/v.mp4", view.player.getUrl());
        // The ad's width is 0, so the width comes from the style's 320. The height is the ad's
        // 240, not the style's 180.
        assertEquals(320, view.player.videoWidth);
        assertEquals(240, view.player.videoHeight);

        view.mediaController.play();
        assertTrue(view.mediaController.isPlaying());
        view.mediaController.pause();
        assertTrue(view.mediaController.TH98());
        view.mediaController.TH98(true);
        assertTrue(view.mediaController.Na());
        // Over play, pause and the later calls, the listener passed to bindVideo must have heard
        // exactly 2 and then 3.
        assertEquals(List.of(2, 3), states);
    }

    @Test
    public void playableBuildsItsWebViewFromMarkupAndReportsStagesOnceEach() {
        PlayableAdCompanion playable = companion(true, new AdEventTracker());
        assertTrue(playable.prepareView(context));
        WebView webView = playable.webView;
        String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        // The loaded page is the meta markup followed by added script that calls
        // BGN_PLAYABLE.onBGNLoaded().
        assertTrue(html.startsWith(meta.in1zaL));
        assertTrue(html.contains("BGN_PLAYABLE.onBGNLoaded()"));
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, webView.getLayoutParams().width);

        shadowOf(Looper.getMainLooper()).idle();
        // isPlayable is asserted only after the main looper has been idled.
        assertTrue(playable.isPlayable());
        // The page's script calls the bridge; a stage is reported once.
        PlayableAdCompanion.JsBridge bridge =
                (PlayableAdCompanion.JsBridge) shadowOf(webView).getJavascriptInterface("BGN_PLAYABLE");
        bridge.onBGNDomContentLoaded();
        bridge.onBGNLoaded();
        bridge.onBGNDomContentLoaded();
        playable.mraidController.j7.b();
        // The stages 0, 1 and 2 each appear once and in order, even though onBGNDomContentLoaded
        // was called twice.
        assertEquals(List.of(0, 1, 2), PlayableStageReporter.reported);
    }

    @Test
    public void onlyARewardedSlotIsPlayable() {
        PlayableAdCompanion playable = companion(false, null);
        // Without a rewarded slot, prepareView returns false and the companion does not count as
        // playable.
        assertFalse(playable.prepareView(context));
        assertFalse(playable.isPlayable());
    }

    @Test
    public void clickKeepsDeepLinkAndHttpLandingUrl() {
        AdEventTracker tracker = new AdEventTracker();
        PlayableAdCompanion playable = companion(true, tracker);
        List<sg.bigo.ads.api.core.ga4iOC> clicks = new ArrayList<>();
        playable.adListener = new PointListener() {
            public void onClick(Point point, sg.bigo.ads.api.core.ga4iOC click) { clicks.add(click); }
            public void onDismissed() { }
        };
        playable.prepareView(context);

        meta.kX9 = "market://details?id=x";
        meta.P48i3Zto = "http://127.0.0.1/landing";
        playable.mraidController.j7.TH98("", new Point(1, 2));
        // With its own deep link and click URL, the click passes the deep link as a one-item list
        // and the HTTP URL as the click URL.
        assertEquals(List.of("market://details?id=x"), clicks.get(0).deepLinks);
        assertEquals("http://127.0.0.1/landing", clicks.get(0).clickUrl);

        // No own click url: the config's landing url.
        meta.kX9 = null;
        meta.P48i3Zto = null;
        playable.mraidController.j7.TH98("", null);
        assertEquals("http://127.0.0.1/fallback", clicks.get(1).clickUrl);
        // The tracker counted both clicks, including the one that fell back to the config's URL.
        assertEquals(2, tracker.clicks);
    }
}
