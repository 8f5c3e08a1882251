// Stand-in for the Bigo Ads SDK (obfuscated names): not the real SDK.
package sg.bigo.ads.api.core;

/** A width (TH98) and height (Na). */
public class Q091hvt {
    public int TH98;
    public int Na;

    public Q091hvt(int width, int height) {
        this.TH98 = width;
        this.Na = height;
    }
}
