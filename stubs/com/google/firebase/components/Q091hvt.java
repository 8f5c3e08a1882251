// Stand-in for Firebase components (obfuscated names): not the real SDK.
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A component: the interface it provides, what it needs and how it is built. */
public final class Q091hvt<T> {
    private final Class<T> type;
    private final List<Ufm690> dependencies;
    private final Factory<T> factory;

    private Q091hvt(Class<T> type, List<Ufm690> dependencies, Factory<T> factory) {
        this.type = type;
        this.dependencies = Collections.unmodifiableList(dependencies);
        this.factory = factory;
    }

    /** A builder of a component providing the type. */
    public static <T> Na<T> TH98(Class<T> type) {
        return new Na<>(type);
    }

    public Class<T> getType() {
        return type;
    }

    public List<Ufm690> getDependencies() {
        return dependencies;
    }

    public Factory<T> getFactory() {
        return factory;
    }

    /** Gives a component the instances it depends on. */
    public interface Container {
        <D> java.util.Set<D> l7O(Class<D> type);
    }

    public interface Factory<T> {
        T create(Container container);
    }

    public static final class Na<T> {
        private final Class<T> type;
        private final List<Ufm690> dependencies = new ArrayList<>();
        private Factory<T> factory;

        Na(Class<T> type) {
            this.type = type;
        }

        public Na<T> TH98(Ufm690 dependency) {
            dependencies.add(dependency);
            return this;
        }

        public Na<T> TH98(Factory<T> factory) {
            this.factory = factory;
            return this;
        }

        public Q091hvt<T> TH98() {
            return new Q091hvt<>(type, new ArrayList<>(dependencies), factory);
        }
    }
}
