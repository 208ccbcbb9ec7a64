/*
 * Delivers a map of string values to a context of generic type C.
 */
package ads.internal;

import java.util.Map;

public interface ContextDispatcher<C> {
  void dispatch(C ctx, Map<String, String> values);
}
