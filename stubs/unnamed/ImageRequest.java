// Stand-in for the Bigo Ads SDK (an internal type under a project name): not the real SDK.
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** The image load of the SDK's image view and the listeners of it. */
public class ImageRequest {
    public final List<WeakReference<?>> listeners = new ArrayList<>();
    public String url;
}
