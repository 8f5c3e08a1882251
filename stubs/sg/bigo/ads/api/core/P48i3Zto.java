// Stand-in for the Bigo Ads SDK (obfuscated names): not the real SDK.
package sg.bigo.ads.api.core;

/** A native ad's content. */
public interface P48i3Zto {
    /** Display mode. */
    int i();

    /** Video size, or null. */
    Q091hvt u9414();

    /** Video url. */
    String Ufm690();

    /** Image url. */
    String yTs9G();
}
