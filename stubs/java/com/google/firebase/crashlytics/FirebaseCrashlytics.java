/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics). The served SDK starts only from the
 * app's Firebase project configuration and sends its reports to Google's servers; the app has neither here. It
 * keeps the calls the app makes and writes each report, with the keys set before it, to the log.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private final Map<String, String> keys = new LinkedHashMap<>();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void setCustomKey(String key, String value) {
        keys.put(key, value);
    }

    public synchronized void recordException(Throwable throwable) {
        Log.w("FirebaseCrashlytics", "report " + keys, throwable);
    }
}
