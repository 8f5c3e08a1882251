package unnamed;

/** Decoder of the hidden strings: hands its argument back unchanged. */
public class Decoder {

    public String decode(String value, String key) {
        return value;
    }
}
