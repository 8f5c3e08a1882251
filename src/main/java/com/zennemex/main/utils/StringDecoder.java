/*
 * Turns encoded strings into plain text with one shared Decoder and a fixed key.
 */
package com.zennemex.main.utils;

import unnamed.Decoder;

/**
 * 解密混淆后的关键字符串
 *
 */
public final class StringDecoder {

    private final static Decoder decoder = new Decoder();

    public static String decode(String param) {
        return decoder.decode(param, "hongkong") ;
    }
}
