// Stand-in for the Smaato SDK: not the real SDK.
package com.smaato.sdk.core.log;

public interface Logger {
    void error(LogDomain domain, String message);
}
