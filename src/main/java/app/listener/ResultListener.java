/*
 * Callback interface whose single method receives an s_2 result.
 */
package app.listener;

import f.s_2;

public interface ResultListener {
    void onResult(s_2 result);
}
