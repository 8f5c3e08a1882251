// Stand-in for the Smaato SDK: not the real SDK.
package com.smaato.sdk.video.fi;

public interface NonNullConsumer<T> {
    void accept(T value);
}
