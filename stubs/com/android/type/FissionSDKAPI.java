// Stand-in for the fission SDK's entry point: not the real SDK.
package com.android.type;

public class FissionSDKAPI {
    private static final FissionSDKAPI instance = new FissionSDKAPI();

    public static FissionSDKAPI getInstance() {
        return instance;
    }

    public void setAppCurrency(String currency, double rate, int amount) {
    }
}
