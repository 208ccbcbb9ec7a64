/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics). The served SDK starts only from the
 * app's Firebase project configuration (google-services) and sends to Google's servers; the app has neither here.
 * It keeps the calls the app makes and writes each event to the log.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", "event " + name + " " + params);
    }
}
