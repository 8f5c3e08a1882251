// Stand-in for the Bigo Ads SDK (obfuscated names): not the real SDK.
package sg.bigo.ads.api.core;

/** An ad that is told when it is clicked. */
public interface yTs9G {
    void i();
}
