/*
 * Turns the outcome of loading a wrapper's VAST ad tag URI into one ParseResult for a consumer. A
 * successful parse is passed on as is, while a network failure is logged and turned into an error
 * result.
 */
package com.smaato.sdk.video.vast.build;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.Task;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.network.NetworkClient;
import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.parser.ParseResult;

final class VastLoadListener implements Task.Listener<ParseResult, NetworkClient.Error> {

    @NonNull
    private final NonNullConsumer<ParseResult> consumer;
    @NonNull
    private final Wrapper wrapper;
    @NonNull
    private final Logger logger;
    @NonNull
    private final WrapperLoader loader;

    VastLoadListener(@NonNull WrapperLoader loader, @NonNull NonNullConsumer<ParseResult> consumer, @NonNull Wrapper wrapper, @NonNull Logger logger) {
        this.loader = loader;
        this.consumer = consumer;
        this.wrapper = wrapper;
        this.logger = logger;
    }

    @Override
    public final void onFailure(@NonNull Task sender, @NonNull NetworkClient.Error error) {
        // The same message, naming the wrapper's URI and the network error, goes both to the log
        // and into the mapped error.
        String errorMessage = String.format("Failed to load Vast url: %s due to error: %s", wrapper.vastAdTagUri, error);
        logger.error(LogDomain.VAST, errorMessage);
        // "Wrapper" names the element that failed, and the loader's errorMapper turns the network
        // error into the result's error.
        consumer.accept(ParseResult.error("Wrapper", loader.errorMapper.map(error, errorMessage)));
    }

    @Override
    public final void onSuccess(@NonNull Task sender, @NonNull ParseResult parseResult) {
        // The parse result is forwarded untouched.
        consumer.accept(parseResult);
    }
}
