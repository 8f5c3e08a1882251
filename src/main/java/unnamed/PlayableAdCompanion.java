/*
 * Decides whether a rewarded ad can be shown as a playable HTML unit and, if so, builds a
 * controller from sg.bigo.ads.core.mraid around a WebView that loads the ad markup plus a script
 * calling back into a Java bridge. The controller's callback object drives the shared state: it
 * sets ready when a() runs, runs any pending runnable, and turns clicks into click events for the
 * listener. The page's impression notification needs both ready and impressed, and whichever flag
 * is set second sends it. Load stages 0, 1 and 2 are each reported once, and orientation requests
 * from the ad wait until close() enables them.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import sg.bigo.ads.core.c.b;
import sg.bigo.ads.core.mraid.m;

public final class PlayableAdCompanion implements AdTimeTracker.TrackedObject
{
  public final boolean playable;
  @NonNull
  public final sg.bigo.ads.api.TH98 adObject;
  public View adContainer;
  @NonNull
  final sg.bigo.ads.api.core.l7O  adConfig;
  ImpressionTracker impressionTracker = new ImpressionTracker();
  OrientationLocker orientationLocker = new OrientationLocker();
  @Nullable
  final sg.bigo.ads.core.f.a.P48i3Zto adMeta;
  public b viewabilityTracker;
  @Nullable
  private final String  markup;
  @Nullable final AdEventTracker adEventTracker;
  long loadStartTime;
  public PointListener    adListener;
  public GameEndListener  gameEndListener;
  /**
   * Runs once the controller's a() callback reports readiness; cancelPending clears it only while
   * it is still the same instance.
   */
  public Runnable pendingRunnable;
  public sg.bigo.ads.core.mraid.l7O mraidController;
  public WebView webView;
  boolean         isLoading;
  /**
   * impressed and ready together gate notifyViewImpression: trackImpression sets impressed, the
   * callback's a() sets ready, and whichever comes second sends the notification, so it goes out
   * exactly once.
   */
  boolean         impressed = false;
  boolean         ready = false;

  public PlayableAdCompanion(
       @NonNull sg.bigo.ads.api.TH98 adObject,
       @NonNull AdSlotInfo2 slotInfo,
       @NonNull sg.bigo.ads.api.core.l7O adConfig,
       @Nullable AdEventTracker adEventTracker,
       @Nullable sg.bigo.ads.core.f.a.P48i3Zto adMeta)
  {
    if (adMeta == null)
      this.markup = null;
    else
      this.markup = adMeta.in1zaL;
    this.adEventTracker = adEventTracker;
    this.adMeta = adMeta;
    this.adObject = adObject;
    this.adConfig = adConfig;

    boolean result = false;
    boolean reward = slotInfo.isRewardable();
    boolean configAllowsPlayable = adConfig.Q091hvt();
    boolean markupCheck = (this.markup != null && !TextUtils.isEmpty(this.markup));
    // playable is fixed here for the object's life. Example: a rewardable slot with non-empty
    // markup and a config that allows it is playable when i() returns 3 or 4, but not when it
    // returns 2.
    if ((reward) && (configAllowsPlayable) && (markupCheck) && ((adConfig.i() == 3) || (adConfig.i() == 4)))
      result = true;
    this.playable = result;

    AdLogger.log(0, Log.DEBUG, "PlayableAdCompanion", "The ad with slot" + ": " + slotInfo.getSlotName() + ", pid: " + slotInfo.getPid() + " is playable: " + this.playable);
  }

  /**
   * Both static accessors read the shared feature config from SettingsHolder.instance on each
   * call, so they reflect its current settings.
   */
  public static boolean isFeatureEnabled()
  {
    return SettingsHolder.instance.getFeatureConfig().isEnabled();
  }

  public static int getFeatureValue()
  {
    return SettingsHolder.instance.getFeatureConfig().getValue();
  }

  private void trackImpression()
  {
    AdLogger.log(0, Log.DEBUG, "PlayableAdCompanion", "performImpression");
    // markFinish runs on every call, before the once-only guard below.
    AdTimeTracker.markFinish(this);
    if (this.impressed) {
      return;
    }
    this.impressed = true;
    // If the page is not loaded yet, the notification waits: the callback's a() sees impressed
    // already set and sends it then.
    if (!this.ready)
      return;
    notifyViewImpression();
    if (this.viewabilityTracker != null)
      this.viewabilityTracker.TH98();
  }

  public final boolean isPlayable()
  {
    // playable alone is not enough; the page must also have reported readiness through a().
    if (!this.playable)
      return false;
    return this.ready;
  }

  public final void close()
  {
    // Enabling the locker applies any orientation the ad asked for earlier, since requests before
    // this point are only stored. Impression and flush happen only when an event tracker exists.
    this.orientationLocker.enable();
    if (this.adEventTracker != null)
    {
      trackImpression();
      this.adEventTracker.flush();
    }
  }

  public final void cancelPending(Runnable runnable)
  {
    // Compared by identity, so an older runnable cannot clear a newer one that replaced it.
    if (this.pendingRunnable == runnable)
      this.pendingRunnable = null;
  }

  @SuppressLint("AddJavascriptInterface")
  public final boolean prepareView(Context context)
  {
    // Non-playable ads never create a controller.
    if (!this.playable)
      return false;
    // The controller, its callbacks and the HTML load are set up once; later calls only configure
    // the existing WebView again.
    if (this.mraidController == null)
    {
      AdLogger.log(0, Log.DEBUG, "PlayableAdCompanion", "new controller");
      try
      {
        this.mraidController = new sg.bigo.ads.core.mraid.l7O(context, m.INTERSTITIAL);
      }
      catch (NoClassDefFoundError e)
      {
        // If the controller class cannot be loaded, the error is logged here and the method
        // returns false just below.
        AdLogger.log(0, "PlayableAdCompanion",
            "Banner webview is not support");
      }
      if (this.mraidController == null)
        return false;
      this.mraidController.j7 = new sg.bigo.ads.core.mraid.l7O.I8()
      {
        public final boolean Na(Activity activity, int orientation) {
          PlayableAdCompanion.this.orientationLocker.lock(activity, orientation);
          return true;
        }

        // ready is set before the impression check, so a notification sent here sees a loaded
        // page; the pending runnable runs last, after the viewability tracker exists.
        public final void a()
        {
          PlayableAdCompanion.this.ready = true;
          PlayableAdCompanion.this.isLoading = false;
          PlayableAdCompanion.this.viewabilityTracker = sg.bigo.ads.core.c.Na.Na_2.TH98().TH98(PlayableAdCompanion.this.webView);
          if (PlayableAdCompanion.this.impressed)
          {
            PlayableAdCompanion.this.notifyViewImpression();
            if (PlayableAdCompanion.this.viewabilityTracker != null)
              PlayableAdCompanion.this.viewabilityTracker.TH98();
          }
          AdTimeTracker.markRequested(PlayableAdCompanion.this);
          if (PlayableAdCompanion.this.pendingRunnable != null)
            PlayableAdCompanion.this.pendingRunnable.run();
        }

        public final boolean TH98(Activity activity, int orientation) {
          PlayableAdCompanion.this.orientationLocker.lock(activity, orientation);
          return true;
        }

        public final void TH98(@NonNull String url, @Nullable Point point)
        {
          List<String> deepLinks = new ArrayList<>();
          String clickUrl;
          if (PlayableAdCompanion.this.adMeta != null)
          {
            clickUrl = PlayableAdCompanion.this.adMeta.kX9;
            String fallBackUrl;
            if ((!TextUtils.isEmpty(clickUrl)) && (!clickUrl.startsWith("http")))
            {
              deepLinks.add(clickUrl);
              fallBackUrl = null;
            }
            else
              fallBackUrl = clickUrl;
            if (TextUtils.isEmpty(fallBackUrl))
            {
              String partUrl = PlayableAdCompanion.this.adMeta.P48i3Zto;
              if ((!TextUtils.isEmpty(partUrl)) && (!partUrl.startsWith("http")))
              {
                deepLinks.add(partUrl);
                clickUrl = fallBackUrl;
              }
              else
                clickUrl = partUrl;
            }
            else
              clickUrl = fallBackUrl;
          }
          else
            clickUrl = null;
          sg.bigo.ads.api.core.l7O.Na fallbackClickConfig = PlayableAdCompanion.this.adConfig.u();
          // The config's b() value is appended after the meta deep links, and its a() fills
          // clickUrl only when the meta gave none; a still-null URL becomes "".
          if (!TextUtils.isEmpty(fallbackClickConfig.b()))
            deepLinks.add(fallbackClickConfig.b());
          if (TextUtils.isEmpty(clickUrl))
            clickUrl = fallbackClickConfig.a();
          if (clickUrl == null)
            clickUrl = "";
          if ((PlayableAdCompanion.this.adObject instanceof sg.bigo.ads.api.core.yTs9G))
            ((sg.bigo.ads.api.core.yTs9G)PlayableAdCompanion.this.adObject).i();
          // The ad object is passed only when it implements ClickableAd, otherwise null.
          sg.bigo.ads.api.core.ga4iOC clickTemplate = ClickEventFactory.create(ClickType.CLICK, deepLinks, clickUrl, fallbackClickConfig.f(), PlayableAdCompanion.this.adConfig.a(2), fallbackClickConfig.c(), ((PlayableAdCompanion.this.adObject instanceof ClickableAd)) ? (ClickableAd)PlayableAdCompanion.this.adObject : null);
          if (PlayableAdCompanion.this.adEventTracker != null)
          {
            PlayableAdCompanion.this.adEventTracker.reportClick();
            // The click is reported and tracked under "va_cpn_cli" before the listener hears of
            // it.
            PlayableAdCompanion.this.adEventTracker.track(PlayableAdCompanion.this.adEventTracker.info.trackingData, "va_cpn_cli");
          }
          if (PlayableAdCompanion.this.adListener != null)
            PlayableAdCompanion.this.adListener.onClick(point, clickTemplate);
        }

        public final void b()
        {
          PlayableAdCompanion.this.isLoading = false;
          AdTimeTracker.markLoaded(PlayableAdCompanion.this);
          // Stage 0 is reported with the milliseconds since the HTML load started.
          PlayableAdCompanion.this.impressionTracker.report(PlayableAdCompanion.this.adConfig, 0, SystemClock.elapsedRealtime() - PlayableAdCompanion.this.loadStartTime);
        }

        public final void c()
        {
          AdLogger.log(0, "PlayableAdCompanion", "onRenderProcessGone");
        }

        public final void d()
        {
          AdLogger.log(0, Log.DEBUG, "PlayableAdCompanion", "onExpand");
        }

        public final void e()
        {
          AdLogger.log(0, Log.DEBUG, "PlayableAdCompanion", "onResize");
        }

        // f() and g() both forward to onDismissed, so the listener cannot tell them apart.
        public final void f()
        {
          if (PlayableAdCompanion.this.adListener != null)
            PlayableAdCompanion.this.adListener.onDismissed();
        }

        public final void g()
        {
          if (PlayableAdCompanion.this.adListener != null)
            PlayableAdCompanion.this.adListener.onDismissed();
        }
      };
      // The appended script calls the BGN_PLAYABLE bridge on DOMContentLoaded and on load, which
      // report stages 1 and 2; the name must match the addJavascriptInterface call below.
      String html = sg.bigo.ads.core.c.Na.Na_2.TH98().NOC(this.markup) +
              "\n<script>document.addEventListener('DOMContentLoaded',function(){BGN_PLAYABLE.onBGNDomContentLoaded()});\n" +
              "window.addEventListener('load',function(){BGN_PLAYABLE.onBGNLoaded()});</script>";
      // Set just before loading so that all three stage reports measure from the same start.
      this.loadStartTime = SystemClock.elapsedRealtime();
      this.mraidController.TH98(html, new sg.bigo.ads.core.mraid.l7O.j7()
      {
        public final void a()
        {
          AdLogger.log(0, Log.DEBUG, "PlayableAdCompanion", "onReady");
        }
      });
      sg.bigo.ads.b.q.r6.TH98();
    }
    // Runs on every call, including when the controller already existed.
    this.webView = this.mraidController.Na();
    if (this.webView != null)
    {
      this.webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
      this.webView.setHorizontalScrollBarEnabled(false);
      this.webView.setHorizontalScrollbarOverlay(false);
      this.webView.setVerticalScrollBarEnabled(false);
      this.webView.setVerticalScrollbarOverlay(false);
      this.webView.getSettings().setSupportZoom(false);
      this.webView.setBackgroundColor(Color.WHITE);
      int width = 0;
      int height = 0;
      if (this.adMeta != null)
      {
        width = this.adMeta.E7mb2;
        height = this.adMeta.h190mSm;
      }
      WebView targetView = this.webView;
      if (targetView != null)
      {
        ViewParent parentView = targetView.getParent();
        if ((parentView instanceof FrameLayout))
        {
          this.adContainer = ((View)parentView);
          AdTimeTracker.mark(this);
          Context viewContext = targetView.getContext();
          int deviceScreenWidth = viewContext.getResources().getDisplayMetrics().widthPixels;
          int deviceScreenHeight = sg.bigo.ads.b.q.l7O.l7O(viewContext);
          // If either meta dimension, after conversion by l7O.TH98, exceeds the screen, width is
          // zeroed, which forces the full-size branch below. Example: 400 by 900 whose converted
          // height is taller than the screen gives MATCH_PARENT for both sides.
          if ((sg.bigo.ads.b.q.l7O.TH98(viewContext, width) > deviceScreenWidth) || (sg.bigo.ads.b.q.l7O.TH98(viewContext, height) > deviceScreenHeight))
            width = 0;
          FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)targetView.getLayoutParams();
          // A zero or missing meta size also falls back to filling the parent.
          if (width <= 0 || height <= 0)
          {
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
          }
          else
          {
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = sg.bigo.ads.b.q.l7O.TH98(viewContext, width);
            layoutParams.height = sg.bigo.ads.b.q.l7O.TH98(viewContext, height);
          }
        }
      }
      this.webView.addJavascriptInterface(new JsBridge(), "BGN_PLAYABLE");
    }
    return true;
  }

  final void notifyViewImpression()
  {
    if (this.webView != null)
    {
      AdLogger.log(0, Log.DEBUG, "PlayableAdCompanion", "javascript:onViewImpression()");
      // Calls the page's global onViewImpression function through a javascript: URL; nothing is
      // sent while there is no WebView.
      this.webView.loadUrl("javascript:onViewImpression()");
    }
  }

  public static abstract interface GameEndListener
  {
    public abstract void onGameEnd();
  }

  final class JsBridge
  {
    private JsBridge()
    {
    }

    @JavascriptInterface
    public final void gameEnd(String s)
    {
      if (PlayableAdCompanion.this.gameEndListener != null)
        PlayableAdCompanion.this.gameEndListener.onGameEnd();
    }

    @JavascriptInterface
    public final void onBGNDomContentLoaded()
    {
      PlayableAdCompanion.this.impressionTracker.report(PlayableAdCompanion.this.adConfig, 1, SystemClock.elapsedRealtime() - PlayableAdCompanion.this.loadStartTime);
    }

    @JavascriptInterface
    public final void onBGNLoaded()
    {
      PlayableAdCompanion.this.impressionTracker.report(PlayableAdCompanion.this.adConfig, 2, SystemClock.elapsedRealtime() - PlayableAdCompanion.this.loadStartTime);
    }
  }

  static final class ImpressionTracker
  {
    /**
     * Stage codes already sent: 0 from the callback's b(), 1 from DOMContentLoaded, 2 from window
     * load.
     */
    Set<Integer>	reportedTypes	= new HashSet<>();

    private ImpressionTracker()
    {
    }

    // Each stage is reported at most once.
    final void report(sg.bigo.ads.api.core.l7O adConfig, int type, long elapsed)
    {
      if (this.reportedTypes.contains(Integer.valueOf(type)))
        return;
      this.reportedTypes.add(Integer.valueOf(type));
      PlayableStageReporter.report(adConfig, type, elapsed);
    }
  }

  static final class OrientationLocker
  {
    /**
     * Held weakly so the locker does not keep a finished Activity alive.
     */
    private WeakReference<Activity> activityRef;
    private boolean enabled = false;
    private int pendingOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    private OrientationLocker()
    {
    }

    /**
     * The pending value is reset to unspecified even when it is not applied, so one request is
     * used at most once. Only landscape and portrait are applied; other values are dropped.
     */
    private void apply()
    {
      if (!this.enabled)
        return;
      int orientation = this.pendingOrientation;
      this.pendingOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
      if ((orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) || (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT))
      {
        Activity activity;
        if (activityRef == null)
          activity = null;
        else
          activity = activityRef.get();
        if (activity == null)
          return;
        activity.setRequestedOrientation(orientation);
      }
    }

    final void enable()
    {
      this.enabled = true;
      apply();
    }

    /**
     * Each call replaces the earlier request and activity; before enable() the value waits,
     * afterwards it is applied at once.
     */
    public final void lock(Activity activity, int orientation)
    {
      this.pendingOrientation = orientation;
      this.activityRef = new WeakReference<>(activity);
      apply();
    }
  }
}
