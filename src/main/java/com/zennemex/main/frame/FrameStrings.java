package com.zennemex.main.frame;

import unnamed.Decoder;

/** Centralized encoded strings for frame module. */
public final class FrameStrings {
    private static final Decoder decoder = new Decoder();

    public static String resolve(String token) {
        return decoder.decode(token, "hongkong");
    }
}
