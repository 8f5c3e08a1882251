// Stand-in for the Smaato SDK: not the real SDK.
package com.smaato.sdk.video.vast.model;

/** A VAST wrapper: points at another VAST document. */
public class Wrapper {
    public String vastAdTagUri;
}
