// Stand-in for the share SDK's manager: not the real SDK.
package com.retrofitfx.share;

import android.app.Activity;

import com.retrofitfx.share.interf.IShareCallback;

import java.util.ArrayList;
import java.util.List;

public class ShareMgr {
    public static ShareMgr sInstance = new ShareMgr();

    private Activity activity;
    private boolean shareAppSwitch;
    private final List<IShareCallback> listeners = new ArrayList<>();

    public void OnActivityCreate(Activity activity) {
        this.activity = activity;
    }

    public void OnActivityDestroy() {
        activity = null;
    }

    public void SetShareAppSwitch(boolean on) {
        shareAppSwitch = on;
    }

    public void AddFissionAppListener(IShareCallback callback) {
        if (!listeners.contains(callback)) {
            listeners.add(callback);
        }
    }

    public void OnGameInit() {
    }

    public void CheckShare() {
    }

    public void EnterShare(int index) {
    }
}
