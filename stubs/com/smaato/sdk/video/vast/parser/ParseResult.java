// Stand-in for the Smaato SDK: not the real SDK.
package com.smaato.sdk.video.vast.parser;

/** A parsed value, or the errors of parsing it. */
public class ParseResult {
    /** A result without value: the named element failed. */
    public static ParseResult error(String name, Exception error) {
        return new ParseResult();
    }
}
