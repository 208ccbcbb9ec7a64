/*
 * Implements EventSource.Listener with an empty body and adds no behaviour of its own.
 */
package ads.internal;

import events.EventSource;

public final class NoOpListener implements EventSource.Listener {}
