/*
 * Parses two "x,y" strings from JSON into integer rectangle bounds, scaling each value by 1000.
 */
package unnamed;

import android.graphics.Rect;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public final class ClickAreaParser {
    public ClickAreaParser(@NonNull JSONObject info) {
        String startCoordinates = info.optString("start_coordinate");
        String endCoordinates = info.optString("end_coordinate");
        if (!TextUtils.isEmpty(startCoordinates) && !TextUtils.isEmpty(endCoordinates)) {
            String[] startParts = startCoordinates.split(",");
            String[] endParts = endCoordinates.split(",");
            // Each string must split into exactly two parts, or nothing is parsed.
            if (startParts.length == 2 && endParts.length == 2) {
                try {
                    // The cast truncates: start "0.25,0.5" and end "0.75,0.1" give startX 250,
                    // endX 750, startY 500, endY 100.
                    int startX = (int)(Float.parseFloat(startParts[0]) * 1000.0F);
                    int endX = (int)(Float.parseFloat(endParts[0]) * 1000.0F);
                    int startY = (int)(Float.parseFloat(startParts[1]) * 1000.0F);
                    int endY = (int)(Float.parseFloat(endParts[1]) * 1000.0F);
                    // Min and max let the corners come in either order, so the example becomes
                    // Rect(250, 100, 750, 500).
                    Rect rect = new Rect(Math.min(startX, endX), Math.min(startY, endY), Math.max(startX, endX), Math.max(startY, endY));
                } catch (NumberFormatException e) {
                    // A malformed number is printed and swallowed.
                    e.printStackTrace();
                }
            }
        }
    }
}
