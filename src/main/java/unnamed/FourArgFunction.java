/*
 * Kotlin function type marker with four parameter types and result R. It declares no methods.
 */
package unnamed;

public interface FourArgFunction<P1,P2,P3,P4,R> extends kotlin.Function<R> {
}
