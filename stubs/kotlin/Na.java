// Stand-in for an obfuscated Kotlin runtime name: not the real SDK.
package kotlin;

/** Holds a Kotlin runtime value; reaching it fails when Kotlin is missing. */
public final class Na {
    public static final Object gvz7AO = Unit.INSTANCE;
}
