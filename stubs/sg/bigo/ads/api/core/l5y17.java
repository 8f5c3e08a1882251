// Stand-in for the Bigo Ads SDK (obfuscated names): not the real SDK.
package sg.bigo.ads.api.core;

public final class l5y17 {
    /** An image: width a(), height b(), data c(). */
    public interface Na {
        int a();

        int b();

        String c();
    }
}
