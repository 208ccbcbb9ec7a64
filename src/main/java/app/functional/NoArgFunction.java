/*
 * Zero-argument callable that is also a Kotlin Function0 returning R.
 */
package app.functional;

import kotlin.jvm.functions.Function0;

public interface NoArgFunction<R> extends Function0<R> {

  R invoke();
}
