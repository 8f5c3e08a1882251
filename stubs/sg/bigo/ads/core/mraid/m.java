// Stand-in for the Bigo Ads SDK (obfuscated names): not the real SDK.
package sg.bigo.ads.core.mraid;

/** Placement of MRAID content. */
public enum m {
    INTERSTITIAL
}
