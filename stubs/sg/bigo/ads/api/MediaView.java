// Stand-in for the Bigo Ads SDK (obfuscated names): not the real SDK.
package sg.bigo.ads.api;

/** The media area of a native ad; its content is drawn by a delegate. */
public final class MediaView {
    /** The delegate that fills the media area. */
    public interface TH98 {
        boolean TH98(int action, int sourceType);

        void a();
    }
}
