package com.zennemex.main.request;

/**
 * Default string provider for request module.
 */
public class DefaultStringProvider {
    public static String getDefaultString() {
        String defaultStr = RequestStrings.resolve("");
        try {
            defaultStr = RequestStrings.resolve("");
        } catch (Throwable ignored) {
            // Ignore all errors
        }
        return defaultStr;
    }
}
