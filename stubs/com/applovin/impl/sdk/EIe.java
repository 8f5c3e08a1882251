// Stand-in for the AppLovin SDK's string hider: not the real SDK. Hands its argument back unchanged.
package com.applovin.impl.sdk;

public final class EIe {

    public static String EIe(String value) {
        return value;
    }
}
