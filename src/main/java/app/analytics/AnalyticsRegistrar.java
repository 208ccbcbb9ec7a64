/*
 * A component factory that returns one process-wide i7.b_2 instance, creating it on first use from
 * three dependencies read from the container. Creation uses double-checked locking on the i7.b_2
 * class, so only one instance is built even if first calls race. Later calls return the stored
 * instance without locking.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.Objects;

import k7.s_2;

import l5.g_2;

public final class AnalyticsRegistrar implements k7.e_2 {
    /**
     * Stateless, so one shared instance serves every lookup.
     */
    public static final k7.e_2 instance = new AnalyticsRegistrar();

    @Override
    public final Object a(k7.d_2 componentContainer) {
        s_2 container = (s_2) componentContainer;
        g7.c_2 app = container.a(g7.c_2.class);
        Context context = container.a(Context.class);
        h8.d_2 subscriber = container.a(h8.d_2.class);
        // Each dependency is required; a missing one throws NullPointerException with the message
        // "null reference".
        Objects.requireNonNull(app, "null reference");
        Objects.requireNonNull(context, "null reference");
        Objects.requireNonNull(subscriber, "null reference");
        Objects.requireNonNull(context.getApplicationContext(), "null reference");
        // Lazily creates the shared instance once
        if (i7.b_2.c == null) {
            synchronized (i7.b_2.class) {
                if (i7.b_2.c == null) {
                    Bundle bundle = new Bundle(1);
                    // Only when app.g() is true does it subscribe and put app.f() in the bundle;
                    // otherwise the bundle stays empty. Runnable::run as the executor runs each
                    // delivery on the publishing thread.
                    if (app.g()) {
                        subscriber.a(g7.a_2.class, Runnable::run, i7.c_2.a);
                        bundle.putBoolean("dataCollectionDefaultEnabled", app.f());
                    }
                    i7.b_2.c = new i7.b_2(g_2.c(context, null, null, null, bundle).b);
                }
            }
        }
        return i7.b_2.c;
    }
}
