// Stand-in for the Bigo Ads SDK (obfuscated names): not the real SDK.
package sg.bigo.ads.core.f.a;

/** An ad's creative data. */
public class P48i3Zto {
    /** Video width and height. */
    public int u9414;
    public int sYfwC;
    /** Playable markup. */
    public String in1zaL;
    /** Click url or deep link. */
    public String kX9;
    /** Second click url or deep link. */
    public String P48i3Zto;
    /** Playable width and height (dp). */
    public int E7mb2;
    public int h190mSm;
}
