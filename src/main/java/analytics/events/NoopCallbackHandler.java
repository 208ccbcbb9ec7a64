/*
 * Shared handler that rejects a null event with NullPointerException and otherwise does nothing.
 */
package analytics.events;

import java.util.Objects;

public final class NoopCallbackHandler implements h8.b_2
{
    public static final h8.b_2 INSTANCE = new NoopCallbackHandler();

    @Override
    public final void a(h8.a_2 event)
    {
        Objects.requireNonNull(event);
    }
}
