// Stand-in for the Smaato SDK: not the real SDK.
package com.smaato.sdk.video.vast.parser;

import java.util.Collections;
import java.util.List;

/** A parsed value, or the errors of parsing it. */
public class ParseResult {
    public final Object value;
    public final List<Exception> errors;

    public ParseResult(Object value, List<Exception> errors) {
        this.value = value;
        this.errors = errors;
    }

    /** A result without value: the named element failed. */
    public static ParseResult error(String name, Exception error) {
        return new ParseResult(null, Collections.singletonList(new Exception(name, error)));
    }
}
