// Stand-in for the Bigo Ads SDK (obfuscated names): not the real SDK.
package sg.bigo.ads.api;

/** An ad object. */
public interface TH98 {
}
