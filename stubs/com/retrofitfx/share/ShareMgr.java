// Stand-in for the share SDK's manager: not the real SDK.
package com.retrofitfx.share;

import android.app.Activity;

import com.retrofitfx.share.interf.IShareCallback;

public class ShareMgr {
    public static ShareMgr sInstance = new ShareMgr();

    public void OnActivityCreate(Activity activity) {
    }

    public void OnActivityDestroy() {
    }

    public void SetShareAppSwitch(boolean on) {
    }

    public void AddFissionAppListener(IShareCallback callback) {
    }

    public void OnGameInit() {
    }

    public void CheckShare() {
    }

    public void EnterShare(int index) {
    }
}
