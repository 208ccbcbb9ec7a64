package app.functional;

import na.a_2;

/**
 * A zero-argument call returning R; R also parameterizes the extended interface.
 */
public interface NoArgFunction<R> extends a_2<R> {

  R invoke();
}
