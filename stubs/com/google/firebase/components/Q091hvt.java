// Stand-in for Firebase components (obfuscated names): not the real SDK.
package com.google.firebase.components;

import java.util.Set;

/** A component. */
public final class Q091hvt<T> {
    /** A builder of a component providing the type. */
    public static <T> Na<T> TH98(Class<T> type) {
        return new Na<>();
    }

    public interface Container {
        <D> Set<D> l7O(Class<D> type);
    }

    public interface Factory<T> {
        T create(Container container);
    }

    public static final class Na<T> {
        public Na<T> TH98(Ufm690 dependency) {
            return this;
        }

        public Na<T> TH98(Factory<T> factory) {
            return this;
        }

        public Q091hvt<T> TH98() {
            return new Q091hvt<>();
        }
    }
}
