package com.zennemex.main.business;

import unnamed.StringDecoder;

/** Centralized encoded strings for the business package. */
public final class BusinessStrings {
    private static final StringDecoder decoder = new StringDecoder();

    public static String resolve(String token) {
        return decoder.decode(token, "hongkong");
    }
}
