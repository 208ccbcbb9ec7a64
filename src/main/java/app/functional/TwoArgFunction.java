package app.functional;

import kotlin.Function;

public interface TwoArgFunction<P1, P2, R> extends Function<R> {

  /**
   * Two arguments in P1, P2 order; R also types the parent.
   */
  R invoke(P1 p1, P2 p2);
}
