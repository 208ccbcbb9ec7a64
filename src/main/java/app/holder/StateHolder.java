/*
 * Holds one g_2 reference, fixed at construction, as delegate.
 */
package app.holder;

import l5.g_2;

public class StateHolder {
    public final g_2 delegate;

    public StateHolder(g_2 dls) {
        this.delegate = dls;
    }

}
