package com.zennemex.main.frame;

import unnamed.StringDecoder;

/** Centralized encoded strings for frame module. */
public final class FrameStrings {
    private static final StringDecoder decoder = new StringDecoder();

    public static String resolve(String token) {
        return decoder.decode(token, "hongkong");
    }
}
