package app.logging;

import android.util.Log;

import g7.c_2;

import java.util.Objects;

public final class CrashlyticsTree extends ac.a_2.b_2 {
    @Override
    public void f(
            int priority,
            final String tag,
            final String message,
            Throwable throwable) {
        q2.a_2.g(message, "message");

        // Verbose, debug and info entries are dropped, so only warning, error and assert
        // priorities are reported.
        if (priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO) {
            return;
        }

        c_2 firebaseApp = c_2.b();
        firebaseApp.a();
        // requireNonNull fails fast with a clear message if the component lookup returns null.
        l7.c_2 firebaseCrashlytics =
                firebaseApp.d.a(l7.c_2.class);
        Objects.requireNonNull(
                firebaseCrashlytics, "FirebaseCrashlytics component is not present.");

        // Keys are set before the report is recorded so that they are attached to it; a null tag
        // is simply left out.
        firebaseCrashlytics.a.c("priority", Integer.toString(priority));
        firebaseCrashlytics.a.c("message", message);

        if (tag != null) {
            firebaseCrashlytics.a.c("tag", tag);
        }

        // With no throwable, the message is wrapped in a new Exception so the entry is still
        // recorded as an exception report.
        if (throwable == null) {
            firebaseCrashlytics.a(new Exception(message));
        } else {
            firebaseCrashlytics.a(throwable);
        }
    }
}
