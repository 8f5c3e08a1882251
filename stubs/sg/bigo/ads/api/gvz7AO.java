// Stand-in for the Bigo Ads SDK (obfuscated names): not the real SDK.
package sg.bigo.ads.api;

/** An ad size: width Na(), height TH98(). */
public interface gvz7AO {
    int Na();

    int TH98();
}
