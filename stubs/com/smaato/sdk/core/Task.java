// Stand-in for the Smaato SDK: not the real SDK.
package com.smaato.sdk.core;

/** A piece of async work. */
public interface Task {
    interface Listener<Result, Error> {
        void onSuccess(Task sender, Result result);

        void onFailure(Task sender, Error error);
    }
}
