package unnamed;

/** Codec of the hidden texts: hands its argument back unchanged. */
public final class TextCodec {

    public static String decode(String value) {
        return value;
    }

    public static String encode(String value) {
        return value;
    }
}
