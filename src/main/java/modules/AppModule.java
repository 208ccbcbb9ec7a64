package modules;

/**
 * The app-wide module. It holds no state: the providers that take it only use its type to pick
 * what they build.
 */
public final class AppModule {
}
