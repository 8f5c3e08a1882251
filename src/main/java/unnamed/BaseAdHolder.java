package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/** Holds a Bigo ad and the container its media is drawn in. */
public class BaseAdHolder {
    public ViewGroup container;

    public BaseAdHolder(@NonNull sg.bigo.ads.api.a_2<?> ad) {
    }

    /** Called by the SDK's media view with itself as the container. */
    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    protected void attachView(View view) {
        container.addView(view);
    }

    public boolean TH98(int action, int sourceType) {
        return false;
    }
}
