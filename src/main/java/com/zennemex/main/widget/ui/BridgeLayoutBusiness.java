/*
 * Extends the native ad layout so that each bind also registers a LayoutBusinessListener built
 * around this view, and each recycle unregisters it for the ad held in currentAd. Every
 * constructor creates the listener, so it exists before bind or recycle can run, and detaching
 * from the window runs recycle.
 */
package com.zennemex.main.widget.ui;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.zennemex.main.ads.widget.ui.BusinessNativeLayout;

import unnamed.AdData;
import unnamed.LayoutBusinessListener;

public class BridgeLayoutBusiness extends BusinessNativeLayout {
    /**
     * One listener per view, created by initController from each constructor and kept for the
     * view's lifetime.
     */
    LayoutBusinessListener bridgeController;

    public BridgeLayoutBusiness(@NonNull Context context) {
        super(context);
        initController();
    }

    private void initController() {
        bridgeController = new LayoutBusinessListener(this);
    }

    @Override
    public void recycle() {
        super.recycle();
        // Unregisters with currentAd as it stands after super.recycle(), so a subclass must not
        // clear currentAd before calling this.
        bridgeController.unregister(currentAd);
    }

    @Override
    public void bind(AdData ad) {
        super.bind(ad);
        // Registration follows super.bind, so the superclass has already taken the ad when the
        // listener registers.
        bridgeController.register();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Because recycle is overridable, subclasses' recycle also runs here when the view leaves
        // the window.
        recycle();
    }

    public BridgeLayoutBusiness(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initController();
    }

    public BridgeLayoutBusiness(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initController();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BridgeLayoutBusiness(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initController();
    }
}
