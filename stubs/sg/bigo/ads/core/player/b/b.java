// Stand-in for the Bigo Ads SDK (obfuscated names): not the real SDK.
package sg.bigo.ads.core.player.b;

import android.content.Context;
import android.widget.FrameLayout;

import unnamed.LoadOptions;
import unnamed.PlayerEventListener;

/** The SDK's video player view. Status: 0 idle, 2 playing, 3 paused. */
public class b extends FrameLayout {
    public final int videoWidth;
    public final int videoHeight;
    /** Muted. */
    public boolean r6;
    private String url;
    private int status;
    private PlayerEventListener listener;

    public b(Context context, int videoWidth, int videoHeight, LoadOptions loadOptions,
            sg.bigo.ads.api.core.P48i3Zto ad) {
        super(context);
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public void setPlayInfo$505cff1c(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setOnEventListener(PlayerEventListener listener) {
        this.listener = listener;
    }

    /** Play. */
    public void Na(boolean userAction) {
        setStatus(2);
    }

    /** Pause. */
    public void l7O() {
        setStatus(3);
    }

    /** Is playing. */
    public boolean NOC() {
        return status == 2;
    }

    public int getPlayStatus() {
        return status;
    }

    public void setMute(boolean muted) {
        r6 = muted;
    }

    private void setStatus(int status) {
        this.status = status;
        if (listener != null) {
            listener.onEvent(status);
        }
    }
}
