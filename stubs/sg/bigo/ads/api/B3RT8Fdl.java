// Stand-in for the Bigo Ads SDK (obfuscated names): not the real SDK.
package sg.bigo.ads.api;

/** Controls the video of a native ad. */
public interface B3RT8Fdl {
    void play();

    void pause();

    boolean isPlaying();

    /** Whether the video is paused. */
    boolean TH98();

    /** Whether the video is muted. */
    boolean Na();

    void TH98(boolean muted);

    l7O NOC();

    TH98 l7O();

    void TH98(TH98 listener);

    void TH98(l7O listener);

    /** Listener of video progress. */
    interface l7O {
    }

    /** Listener of video state. */
    interface TH98 {
    }
}
