package app.functional;

import na.a_2;

public interface OneArgFunction<P1, R> extends a_2<R> {

  /**
   * Takes one P1 argument; R is also the extended interface's type argument.
   */
  R invoke(P1 p1);
}
