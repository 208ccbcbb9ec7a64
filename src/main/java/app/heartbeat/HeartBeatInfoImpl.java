/*
 * Produces a text of space-separated entries. The agents part is fixed at construction, and a()
 * appends the controller's current entries when there are any. Controller entries are copied while
 * holding the controller's lock, the same monitor its synchronized unregister uses.
 */
package app.heartbeat;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import app.heartbeat.e_2;
import app.heartbeat.f_2;

public class HeartBeatInfoImpl implements f_2 {

    public final String agents;
    public final HeartBeatController controller;

    @Override
    public String a() {
        Set<e_2> entries;
        synchronized (controller) {
            entries = Collections.unmodifiableSet(new LinkedHashSet<>(controller.entries));
        }
        if (entries.isEmpty()) return agents;
        Set<e_2> currentEntries;
        synchronized (controller) {
            currentEntries = Collections.unmodifiableSet(new LinkedHashSet<>(controller.entries));
        }
        return agents + ' ' + joinComponents(currentEntries);
    }

    public HeartBeatInfoImpl(Set<e_2> components, HeartBeatController controller) {
        agents = joinComponents(components);
        this.controller = controller;
    }

    /**
     * For each component, appends a(), '/' and b(), with a space between components; e.g. results
     * x,1 and y,2 give "x/1 y/2", and an empty set gives "".
     */
    public static String joinComponents(Set<e_2> agents) {
        StringBuilder sb = new StringBuilder();
        for (Iterator<e_2> iterator = agents.iterator(); iterator.hasNext(); ) {
            e_2 component = iterator.next();
            sb.append(component.a());
            sb.append('/');
            sb.append(component.b());
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }

        return sb.toString();
    }
}
