package com.zennemex.main.channel;

import unnamed.StringDecoder;

/** Centralized encoded strings for channel modules. */
public final class ChannelStrings {
    private static final StringDecoder decoder = new StringDecoder();

    public static String resolve(String token) {
        return decoder.decode(token, "hongkong");
    }
}
