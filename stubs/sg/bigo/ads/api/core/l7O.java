// Stand-in for the Bigo Ads SDK (obfuscated names): not the real SDK.
package sg.bigo.ads.api.core;

/** An ad's server config. */
public interface l7O {
    /** Whether playable rendering is allowed. */
    boolean Q091hvt();

    /** Display mode. */
    int i();

    /** A tracking value of the given kind. */
    String a(int kind);

    /** Click config. */
    Na u();

    /** Click config: landing url a(), deep link b(), c(), f(). */
    interface Na {
        String a();

        String b();

        String c();

        int f();
    }

    /** Vendor record. */
    interface l7O_2 {
        String a();

        String b();

        String c();
    }
}
