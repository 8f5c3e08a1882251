/*
 * Wraps a Bigo ad object in the common BaseAdHolder.
 */
package unnamed;

import androidx.annotation.NonNull;

import sg.bigo.ads.api.a_2;

public final class BigoAdHolder extends BaseAdHolder {
    public BigoAdHolder(@NonNull a_2<?> bigoAd) {
        super(bigoAd);
    }
}
