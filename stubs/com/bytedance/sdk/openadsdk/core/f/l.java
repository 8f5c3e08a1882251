// Stand-in for the Pangle SDK's ad meta type: not the real SDK.
package com.bytedance.sdk.openadsdk.core.f;

public class l {
}
