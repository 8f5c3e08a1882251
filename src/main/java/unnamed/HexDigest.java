/*
 * Hashes bytes with the algorithm named by a decoded string and returns the digest as lowercase
 * hex.
 */
package unnamed;

import com.zennemex.main.utils.StringDecoder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HexDigest {
    private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private static String digestHex(String algorithm, byte[] data) {
        char[] hexChars = digestToChars(algorithm, data);
        return new String(hexChars);
    }

    public static String hexDigest(byte[] data) {
        return digestHex(StringDecoder.decode(""), data);
    }

    private static MessageDigest getDigest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            // A missing algorithm becomes an IllegalStateException naming it, wrapping the
            // original cause.
            throw new IllegalStateException(StringDecoder.decode("") + algorithm + StringDecoder.decode(""), e);
        }
    }

    private static char[] digestToChars(String algorithm, byte[] data) {
        return toHex(digest(algorithm, data));
    }

    private static char[] toHex(byte[] digest) {
        // Only the first 16 digest bytes are read, giving 32 characters; a shorter digest throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[32];

        for (int i = 0; i < chars.length; i += 2) {
            byte b = digest[i / 2];
            // The byte is sign-extended, so 0xAB becomes 0xFFFFFFAB; >>> 4 and & 15 give 0xA, 'a',
            // and b & 15 gives 'b'.
            chars[i] = HEX_DIGITS[b >>> 4 & 15];
            chars[i + 1] = HEX_DIGITS[b & 15];
        }

        return chars;
    }

    private static byte[] digest(String algorithm, byte[] data) {
        return getDigest(algorithm).digest(data);
    }
}
