package com.zennemex.main.config;

import unnamed.Decoder;

/** Encoded strings of this part: hands its argument back unchanged. */
public final class StringLookup {
    private static final Decoder decoder = new Decoder();

    public static String lookup(String token) {
        return decoder.decode(token, "hongkong");
    }
}
