/*
 * Stand-in for FirebaseApp (com.google.firebase:firebase-common). The served one is set up from the app's Firebase
 * project configuration (google-services), which the app doesn't ship, and getInstance() throws without it. This
 * one is always there and hands out the crash-report stand-in, so a Timber warning or error never crashes the app.
 */
package com.google.firebase;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class FirebaseApp {
    private static final FirebaseApp INSTANCE = new FirebaseApp();

    private FirebaseApp() {
    }

    public static FirebaseApp getInstance() {
        return INSTANCE;
    }

    /** The app's Firebase component of that class: here only FirebaseCrashlytics, else null. */
    public <T> T get(Class<T> anInterface) {
        return anInterface == FirebaseCrashlytics.class ? anInterface.cast(FirebaseCrashlytics.getInstance()) : null;
    }
}
