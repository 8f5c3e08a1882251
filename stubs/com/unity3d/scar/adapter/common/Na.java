// Stand-in for the Unity Ads SCAR adapter (obfuscated names): not the real SDK.
package com.unity3d.scar.adapter.common;

/** A SCAR adapter error about one ad config. */
public class Na {
    public static final int QUERY_NOT_FOUND = 1;
    public static final int AD_NOT_LOADED = 2;

    private final int code;
    private final Object adConfig;

    public Na(int code, Object adConfig) {
        this.code = code;
        this.adConfig = adConfig;
    }

    /** No query info for the ad config. */
    public static Na TH98(Object adConfig) {
        return new Na(QUERY_NOT_FOUND, adConfig);
    }

    /** Show called before the ad loaded. */
    public static Na Na(Object adConfig) {
        return new Na(AD_NOT_LOADED, adConfig);
    }

    public int getCode() {
        return code;
    }

    public Object getAdConfig() {
        return adConfig;
    }
}
