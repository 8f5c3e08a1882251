/*
 * Holds three strings read from a vendor JSON object and returns them through the interface's a, b
 * and c accessors.
 */
package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * VendorInfo对象
 */
public final class VendorInfo implements sg.bigo.ads.api.core.l7O.l7O_2 {
    
    /** vendor url. */
    private final String vendorUrl;
    
    /** vendor key. */
    private final String vendorKey;
    
    /** params. */
    private final String params;
    
    public VendorInfo(@NonNull JSONObject json) {
        // optString yields an empty string rather than null for a missing key, so none of the
        // accessors returns null.
        this.vendorUrl = json.optString("vendor_url");
        this.vendorKey = json.optString("vendor_key");
        this.params = json.optString("params");
    }
    
    @Override
    public final String a() {
        return vendorUrl;
    }
    
    @Override
    public final String b() {
        return vendorKey;
    }
    
    @Override
    public final String c() {
        return params;
    }
    
}
