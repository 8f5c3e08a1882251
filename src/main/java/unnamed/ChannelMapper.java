package unnamed;

/** Turns a channel code into its channel number (0 when the code is not a number). */
public final class ChannelMapper {

    public static int resolve(String channelCode) {
        try {
            return Integer.parseInt(channelCode);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
