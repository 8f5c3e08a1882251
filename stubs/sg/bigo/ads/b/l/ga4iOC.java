// Stand-in for the Bigo Ads SDK (obfuscated names): not the real SDK.
package sg.bigo.ads.b.l;

/** A media type. */
public final class ga4iOC {
    private final String value;

    private ga4iOC(String value) {
        this.value = value;
    }

    public static ga4iOC TH98(String value) {
        return new ga4iOC(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
