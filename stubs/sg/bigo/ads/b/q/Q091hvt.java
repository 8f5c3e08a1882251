// Stand-in for the Bigo Ads SDK (obfuscated names): not the real SDK.
package sg.bigo.ads.b.q;

/** Server time. */
public final class Q091hvt {
    public static void TH98(long timestampSeconds) {
    }
}
