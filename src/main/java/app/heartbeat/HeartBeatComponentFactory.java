/*
 * Builds a HeartBeatInfoImpl from the e_2 set the container returns, paired with one
 * HeartBeatController shared by every result.
 */
package app.heartbeat;

import java.util.Set;

import k7.s_2;

import app.heartbeat.e_2;

public final class HeartBeatComponentFactory implements k7.e_2 {

    public static final HeartBeatComponentFactory INSTANCE = new HeartBeatComponentFactory();

    @Override
    public Object a(k7.d_2 container) {
        Set<e_2> agents = ((s_2) container).b(e_2.class);
        // Lazily creates the shared controller (double-checked locking)
        HeartBeatController controller = HeartBeatController.instance;
        // The volatile field lets the unlocked read skip locking once it is set; the second check
        // under the lock stops two threads from each creating one.
        if (controller == null) {
            synchronized (HeartBeatController.class) {
                controller = HeartBeatController.instance;
                if (controller == null) {
                    controller = new HeartBeatController(0);
                    HeartBeatController.instance = controller;
                }
            }
        }
        return new HeartBeatInfoImpl(agents, controller);
    }
}
