// Stand-in for the Mintegral reward info: not the real SDK.
package com.mbridge.msdk.out;

public class RewardInfo {
}
