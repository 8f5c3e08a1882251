// Stand-in for the share SDK's callback interface: not the real SDK.
package com.retrofitfx.share.interf;

public interface IShareCallback {
}
