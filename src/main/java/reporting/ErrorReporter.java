package reporting;

import timber.log.Timber;

/**
 * Reports failures that the app handles and goes on from.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable throwable) {
        Timber.e(throwable);
    }
}
