// Stand-in for the Bigo Ads SDK (obfuscated names): not the real SDK.
package sg.bigo.ads.b.q;

/** String helpers. */
public final class yTs9G {
    /** Whether the text is null or empty. */
    public static boolean Na(String text) {
        return text == null || text.length() == 0;
    }
}
