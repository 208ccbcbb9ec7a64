/*
 * Callback interface that passes back a result bundle together with its request key.
 */
package app.callback;

import android.os.Bundle;

public interface ResultListener {

  void onResult(String requestKey, Bundle result);
}
