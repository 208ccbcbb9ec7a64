/*
 * Sends Timber log calls to Firebase Crashlytics as recorded non-fatal exceptions, skipping
 * verbose, debug and info priorities. Every other priority value passes through. Before each
 * record it stores the priority, the message and, when present, the tag as custom keys, so the
 * report carries the context of the latest logged call.
 */
package app.logging;

import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

public final class CrashlyticsTree extends timber.log.Timber.Tree {
    @Override
    public void log(
            int priority,
            final String tag,
            final String message,
            Throwable throwable) {
        // A null message throws here, before any priority filtering takes place.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");

        if (priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO) {
            return;
        }

        // Throws if the default FirebaseApp has not been initialized, so this tree must be planted
        // only after Firebase setup.
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        FirebaseCrashlytics firebaseCrashlytics =
                firebaseApp.get(FirebaseCrashlytics.class);
        // Fails with this message rather than a bare NullPointerException when Crashlytics is not
        // registered with the app.
        Objects.requireNonNull(
                firebaseCrashlytics, "FirebaseCrashlytics component is not present.");

        // Custom keys keep only their latest value, so each logged call overwrites the keys set by
        // the previous one.
        firebaseCrashlytics.setCustomKey("priority", Integer.toString(priority));
        firebaseCrashlytics.setCustomKey("message", message);

        // A null tag leaves the "tag" key from an earlier call in place rather than clearing it.
        if (tag != null) {
            firebaseCrashlytics.setCustomKey("tag", tag);
        }

        // Without a throwable, a fresh Exception carrying the message is recorded, so the call
        // still shows up as a non-fatal whose stack trace points into this method.
        if (throwable == null) {
            firebaseCrashlytics.recordException(new Exception(message));
        } else {
            firebaseCrashlytics.recordException(throwable);
        }
    }
}
