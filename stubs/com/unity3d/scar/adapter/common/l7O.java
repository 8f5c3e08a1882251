// Stand-in for the Unity Ads SCAR adapter (obfuscated names): not the real SDK.
package com.unity3d.scar.adapter.common;

/** Receives the errors of a SCAR adapter. */
public interface l7O {
    void handleError(Na error);
}
