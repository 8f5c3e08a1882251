/*
 * Returns the second resolved frame string, or the first one if the second resolve throws.
 */
package unnamed;

import com.zennemex.main.frame.FrameStrings;

public class FrameTextReader {
    public static String getFrameText() {
        String text = FrameStrings.resolve("");
        try {
            text = FrameStrings.resolve("");
        } catch (Throwable ex) {
            // keep the first value
        }
        return text;
    }
}
