/*
 * Holds an image's width, height and data string, read once from a JSON object and returned
 * unchanged by the accessors a, b and c.
 */
package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import sg.bigo.ads.api.core.l5y17.Na;

public final class AdImageData implements Na {
    private final int width;
    private final int height;
    private final String imageData;

    /**
     * The opt methods never throw, so a missing or non-numeric "w" or "h" becomes 0 and a missing
     * "data" becomes an empty string.
     */
    public AdImageData(@NonNull JSONObject data) {
        this.width = data.optInt("w");
        this.height = data.optInt("h");
        this.imageData = data.optString("data");
    }

    @Override
    public final int a() {
        return this.width;
    }

    @Override
    public final int b() {
        return this.height;
    }

    @Override
    public final String c() {
        return this.imageData;
    }
}
