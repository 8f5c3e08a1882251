/*
 * Returns the JVM's default locale, read again on each call.
 */
package com.zennemex.main.utils;

import java.util.Locale;

public final class LocaleHelper {

    private LocaleHelper() {
    }

    public static Locale get() {
        return Locale.getDefault();
    }
}
