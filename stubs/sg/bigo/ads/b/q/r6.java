// Stand-in for the Bigo Ads SDK (obfuscated names): not the real SDK.
package sg.bigo.ads.b.q;

/** Called where the SDK touches its internals; nothing to do here. */
public final class r6 {
    public static void TH98() {
    }
}
