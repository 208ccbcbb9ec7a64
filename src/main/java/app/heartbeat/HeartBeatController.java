/*
 * Keeps a set of entries guarded by its own monitor, plus the shared instance that the factory
 * creates.
 */
package app.heartbeat;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import mb.e0_2;

import app.heartbeat.e_2;

public class HeartBeatController {
    public final Set<e_2> entries;
    public static volatile HeartBeatController instance;

    public HeartBeatController(int mode) {
        // Mode 1 keeps insertion order
        if (mode != 1) {
            entries = new HashSet<>();
            return;
        }
        entries = new LinkedHashSet<>();
    }

    public synchronized void unregister(e0_2 subscriber) {
        entries.remove(subscriber);
    }

}
