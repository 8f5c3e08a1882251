/*
 * Looks a token up through BusinessStrings and returns the result.
 */
package com.zennemex.main.business;

public final class Extras {
    public static String of(String token) {
        return BusinessStrings.resolve(token);
    }
}
