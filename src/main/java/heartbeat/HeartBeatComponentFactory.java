/*
 * Each call to a creates a new HeartBeatController from the object the container yields for
 * Context.class; all such controllers share one storage instance.
 */
package heartbeat;

import android.content.Context;

public final class HeartBeatComponentFactory implements k7.e_2 {
    public static final HeartBeatComponentFactory INSTANCE = new HeartBeatComponentFactory();

    @Override
    public Object a(k7.d_2 container) {
        return new HeartBeatController(((k7.s_2)container).a(Context.class));
    }
}
