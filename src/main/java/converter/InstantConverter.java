package converter;

import java.time.Instant;

/**
 * Stores an Instant as epoch milliseconds. Null stays null.
 */
public final class InstantConverter {
    public InstantConverter() {
    }

    public Long toEpochMillis(Instant instant) {
        return instant == null ? null : instant.toEpochMilli();
    }

    public Instant fromEpochMillis(Long millis) {
        return millis == null ? null : Instant.ofEpochMilli(millis);
    }
}
