package com.zennemex.main.analytic;

import unnamed.Decoder;

/** Encoded strings of this part: hands its argument back unchanged. */
public final class AnalyticsStringDecoder {
    private static final Decoder decoder = new Decoder();

    public static String decode(String token) {
        return decoder.decode(token, "hongkong");
    }
}
