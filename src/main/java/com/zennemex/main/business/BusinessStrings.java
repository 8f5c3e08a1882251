package com.zennemex.main.business;

import unnamed.Decoder;

/** Centralized encoded strings for the business package. */
public final class BusinessStrings {
    private static final Decoder decoder = new Decoder();

    public static String resolve(String token) {
        return decoder.decode(token, "hongkong");
    }
}
