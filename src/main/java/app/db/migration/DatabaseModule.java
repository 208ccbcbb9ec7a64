package app.db.migration;

/**
 * Holds no state. The providers that take it (AppDatabaseProvider, VideoRepositoryProvider and
 * those in app/di) only need an instance to be handed in.
 */
public final class DatabaseModule {
}
