/*
 * An AdStore bound to the store name ad_store_secondary.
 */
package unnamed;

import android.content.Context;

public class SecondaryAdStore extends AdStore {

    public SecondaryAdStore(Context context) {
        super(context, "ad_store_secondary");
    }
}
