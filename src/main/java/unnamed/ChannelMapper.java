package unnamed;

import android.text.TextUtils;

/** Turns a channel code into its channel number (0 when the code is not a number). */
public final class ChannelMapper {

    private ChannelMapper() {
    }

    public static int resolve(String channelCode) {
        if (TextUtils.isEmpty(channelCode)) {
            return 0;
        }
        try {
            return Integer.parseInt(channelCode.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
