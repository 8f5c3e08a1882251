// Stand-in for the Bigo Ads SDK (obfuscated names): not the real SDK.
package sg.bigo.ads.api.core;

/** A full-screen ad event. */
public interface k3zG059P {
}
