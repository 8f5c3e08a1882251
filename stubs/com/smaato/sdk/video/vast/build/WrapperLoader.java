// Stand-in for the Smaato SDK: not the real SDK.
package com.smaato.sdk.video.vast.build;

import com.smaato.sdk.core.network.NetworkClient;

/** Loads the VAST document a wrapper points at. */
public class WrapperLoader {
    ErrorMapper errorMapper;

    /** Turns a network error into the exception of a parse result. */
    public interface ErrorMapper {
        Exception map(NetworkClient.Error error, String message);
    }
}
