// Stand-in for the Bigo Ads SDK (obfuscated names): not the real SDK.
package sg.bigo.ads.b.r;

import android.content.Context;
import android.widget.ImageView;

import unnamed.ImageRequest;

/** The SDK's image view; loads the image of a url. */
public class a_2 extends ImageView {
    public final ImageRequest Na = new ImageRequest();

    public a_2(Context context) {
        super(context);
    }

    public void setImageURI(String url) {
        Na.url = url;
    }
}
