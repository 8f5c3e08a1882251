/*
 * Equal names always give the same 32 lowercase hex characters, so the result can serve as a
 * stable file name.
 */
package com.zennemex.main.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Turns a name into a file name: the hex MD5 of the name.
 */
public final class NameEncoder {

    private NameEncoder() {
    }

    public static String encode(String name) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(String.valueOf(name).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking each nibble with 0xf drops the sign bits, so the byte -1 gives ff.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(name);
        }
    }
}
