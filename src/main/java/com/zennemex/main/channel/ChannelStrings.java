package com.zennemex.main.channel;

import unnamed.Decoder;

/** Centralized encoded strings for channel modules. */
public final class ChannelStrings {
    private static final Decoder decoder = new Decoder();

    public static String resolve(String token) {
        return decoder.decode(token, "hongkong");
    }
}
