package app.functional;

import na.a_2;

public interface TwoArgFunction<P1, P2, R> extends a_2<R> {

  /**
   * This arity's method is named invoke2, unlike the others' invoke.
   */
  R invoke2(P1 p1, P2 p2);
}
