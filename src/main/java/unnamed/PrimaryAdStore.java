/*
 * An AdStore bound to the store name ad_store_primary.
 */
package unnamed;

import android.content.Context;

public class PrimaryAdStore extends AdStore {

    public PrimaryAdStore(Context context) {
        super(context, "ad_store_primary");
    }
}
