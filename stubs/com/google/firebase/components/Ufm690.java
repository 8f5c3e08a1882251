// Stand-in for Firebase components (obfuscated names): not the real SDK.
package com.google.firebase.components;

/** A dependency of a component. */
public final class Ufm690 {
    private final Class<?> type;
    private final boolean set;

    private Ufm690(Class<?> type, boolean set) {
        this.type = type;
        this.set = set;
    }

    /** A dependency on the set of all instances of the type. */
    public static Ufm690 l7O(Class<?> type) {
        return new Ufm690(type, true);
    }

    public Class<?> getType() {
        return type;
    }

    public boolean isSet() {
        return set;
    }
}
