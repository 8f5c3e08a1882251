// Stand-in for Firebase components (obfuscated names): not the real SDK.
package com.google.firebase.components;

/** A dependency of a component. */
public final class Ufm690 {
    /** A dependency on the set of all instances of the type. */
    public static Ufm690 l7O(Class<?> type) {
        return new Ufm690();
    }
}
