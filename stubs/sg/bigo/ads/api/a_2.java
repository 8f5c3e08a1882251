// Stand-in for the Bigo Ads SDK (obfuscated names): not the real SDK.
package sg.bigo.ads.api;

/** A loaded ad. */
public interface a_2<T> {
}
