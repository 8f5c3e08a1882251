package com.zennemex.main.request;

import unnamed.Decoder;

/** Centralized encoded strings for the request package. */
public final class RequestStrings {
    private static final Decoder decoder = new Decoder();

    public static String resolve(String token) {
        return decoder.decode(token, "hongkong");
    }
}
