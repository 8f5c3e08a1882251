/*
 * Puts an ad's media into the holder's container as a video player or an image view and exposes
 * playback through mediaController. bindPlayer and bindVideo build a new player, attach it with
 * attachView, set its play source and wrap it in a fresh PlayerController. bindImage reuses one
 * image view and picks its scaling from the ad's load options. TH98(int, int) then routes to the
 * image view if one exists, else the player, else the base holder.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import sg.bigo.ads.api.B3RT8Fdl;
import sg.bigo.ads.api.MediaView;
import sg.bigo.ads.b.r.a_2;
import sg.bigo.ads.core.player.b.b;

public final class BigoNativeMediaView extends BaseAdHolder implements MediaView.TH98 {
   @Nullable
   public B3RT8Fdl mediaController;
   public b player = null;
   public a_2 imageView = null;

   public BigoNativeMediaView(@NonNull sg.bigo.ads.api.a_2<?> ad) {
      super(ad);
   }

   @Override
   protected final void attachView(View view) {
      // Centered wrap-content params are set only when the view has none, so params set
      // beforehand, such as bindImage level 3's full-width ones, are kept.
      if (view.getLayoutParams() == null) {
         view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
      }

      sg.bigo.ads.b.q.U43oFs1.TH98(view, this.container, null, -1);
   }


   public final void bindPlayer(String url) {
      // Built with zero size, load mode 1 and no ad, unlike bindVideo.
      player = new b(this.container.getContext(), 0, 0, LoadOptions.forMode(1), null);
      this.attachView(player);
      this.player.setPlayInfo$505cff1c(url);

      this.mediaController = new BigoNativeMediaView.PlayerController(this.player);
   }



   public final void bindVideo(@NonNull sg.bigo.ads.api.core.P48i3Zto ad, @NonNull sg.bigo.ads.core.f.a.P48i3Zto style, PlayerEventListener listener) {
      LoadOptions loadOptions = LoadOptions.forMode(ad.i());
      sg.bigo.ads.api.core.Q091hvt videoSize = ad.u9414();
      // Style size is the default, and each video dimension replaces it only when positive: style
      // 320x180 with video width 640 and height 0 gives 640x180.
      int videoWidth = style.u9414;
      int videoHeight = style.sYfwC;
      if (videoSize != null) {
         if (videoSize.TH98 > 0) {
            videoWidth = videoSize.TH98;
         }

         if (videoSize.Na > 0) {
            videoHeight = videoSize.Na;
         }
      }

      this.player = new b(this.container.getContext(), videoWidth, videoHeight, loadOptions, ad);
      this.attachView(this.player);
      this.player.setPlayInfo$505cff1c(ad.Ufm690());
      this.player.setOnEventListener(listener);
      this.mediaController = new BigoNativeMediaView.PlayerController(this.player);
   }

   public final void bindImage(@NonNull sg.bigo.ads.api.core.P48i3Zto ad, @Nullable LogPayload logPayload) {
      LoadOptions loadOptions = LoadOptions.forMode(ad.i());
      // Created once and reused, so a later bind keeps layout params or scale type set earlier.
      if (this.imageView == null) {
         this.imageView = new a_2(this.container.getContext());
      }

      // Levels 1 and 3 fit centered, 2 crops to fill, and 3 also spans the parent's width; any
      // other level leaves earlier settings untouched.
      switch(loadOptions.level) {
         case 1:
            this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            break;
         case 2:
            this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            break;
         case 3:
            this.imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            break;
      }

      String image = ad.yTs9G();
      this.attachView(this.imageView);
      ImageRequest request = this.imageView.Na;
      if (logPayload != null) {
         // Held through a WeakReference, so this listener list alone does not keep the payload
         // reachable.
         request.listeners.add(new WeakReference(logPayload));
      }

      // The image is requested only after the view is attached and the payload listener
      // registered.
      this.imageView.setImageURI(image);
   }

   @Override
   public final boolean TH98(int action, int sourceType) {
      // When both an image view and a player are bound, only the image view is consulted.
      if (this.imageView != null) {
         return sg.bigo.ads.b.q.U43oFs1.TH98(action, sourceType, this.imageView);
      } else {
         return this.player != null ? sg.bigo.ads.b.q.U43oFs1.TH98(action, sourceType, this.player) : super.TH98(action, sourceType);
      }
   }

   @Override
   public final void a() {
      // Turns off clicks on the bound player; does nothing before a player is bound.
      if (this.player != null) {
         this.player.setClickable(false);
      }

   }

   /**
    * Adapts the player to B3RT8Fdl: each playback call runs PlayerGuards.Guard.check() first,
    * while the two listeners are only stored and returned by this class.
    */
   static final class PlayerController implements B3RT8Fdl {
      @NonNull
      private final b player;
      @Nullable
      private B3RT8Fdl.l7O mediaListener;
      @Nullable
      private B3RT8Fdl.TH98 stateListener;

      PlayerController(@NonNull b player) {
         this.player = player;
      }

      @Override
      public final void play() {
         PlayerGuards.Guard.check();
         this.player.Na(true);
      }

      @Override
      public final void pause() {
         PlayerGuards.Guard.check();
         this.player.l7O();
      }

      @Override
      public final boolean isPlaying() {
         PlayerGuards.Guard.check();
         return this.player.NOC();
      }

      @Override
      public final boolean TH98() {
         PlayerGuards.Guard.check();
         // True only when the player's play status equals 3.
         return this.player.getPlayStatus() == 3;
      }

      @Override
      public final boolean Na() {
         PlayerGuards.Guard.check();
         return this.player.r6;
      }

      @Override
      public final void TH98(boolean muted) {
         PlayerGuards.Guard.check();
         this.player.setMute(muted);
      }

      @Override
      @Nullable
      public final B3RT8Fdl.l7O NOC() {
         return this.mediaListener;
      }

      @Override
      @Nullable
      public final B3RT8Fdl.TH98 l7O() {
         return this.stateListener;
      }

      @Override
      public final void TH98(B3RT8Fdl.TH98 listener) {
         this.stateListener = listener;
      }

      @Override
      public final void TH98(B3RT8Fdl.l7O listener) {
         this.mediaListener = listener;
      }
   }
}
