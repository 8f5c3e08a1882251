/*
 * A FrameLayout that holds the ad last bound to it; the four constructors pass straight to
 * FrameLayout, so the view can be built in code or inflated from XML.
 */
package com.zennemex.main.ads.widget.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.AdData;

public class BusinessNativeLayout extends FrameLayout {
    public AdData currentAd;

    public BusinessNativeLayout(Context context) {
        super(context);
    }

    public BusinessNativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BusinessNativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BusinessNativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void bind(AdData ad) {
        // Overwrites any earlier ad, and passing null clears it.
        currentAd = ad;
    }

    public void recycle() {
    }
}
