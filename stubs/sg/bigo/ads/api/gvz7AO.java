// Stand-in for the Bigo Ads SDK (obfuscated names): not the real SDK.
package sg.bigo.ads.api;

/** An ad size. */
public class gvz7AO {
    private final int width;
    private final int height;

    public gvz7AO(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int Na() {
        return width;
    }

    public int TH98() {
        return height;
    }
}
