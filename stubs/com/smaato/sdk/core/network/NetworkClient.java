// Stand-in for the Smaato SDK: not the real SDK.
package com.smaato.sdk.core.network;

public interface NetworkClient {
    /** Why a network call failed. */
    enum Error {
    }
}
