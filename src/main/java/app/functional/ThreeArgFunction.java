/*
 * Three-argument callable that is also a Kotlin Function with result R.
 */
package app.functional;

import kotlin.Function;

public interface ThreeArgFunction<P1, P2, P3, R> extends Function<R> {

  R invoke(P1 p1, P2 p2, P3 p3);
}
