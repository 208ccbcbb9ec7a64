/*
 * Single-argument callable that is also a Kotlin Function1 mapping P1 to R.
 */
package app.functional;

import kotlin.jvm.functions.Function1;

public interface OneArgFunction<P1, R> extends Function1<P1, R> {

  R invoke(P1 p1);
}
