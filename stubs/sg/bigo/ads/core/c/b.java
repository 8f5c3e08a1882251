// Stand-in for the Bigo Ads SDK (obfuscated names): not the real SDK.
package sg.bigo.ads.core.c;

/** A viewability session of a view. */
public class b {
    /** Records the impression. */
    public void TH98() {
    }
}
