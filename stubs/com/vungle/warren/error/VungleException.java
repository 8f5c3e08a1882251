// Stand-in for the Vungle error: not the real SDK.
package com.vungle.warren.error;

public class VungleException extends Exception {
    public int getExceptionCode() {
        return 0;
    }
}
