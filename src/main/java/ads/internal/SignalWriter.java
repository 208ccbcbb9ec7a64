/*
 * Records one offline signal on each saveToDatabase call. It fills a u8_2.a_2 message from the
 * constructor's ids, source, type and success flag, plus values read from device settings, the
 * session tracker and the clock. It then serializes the message and inserts it into
 * offline_signal_contents. After that it raises the total_requests counter in
 * offline_signal_statistics, and also failed_requests when the signal did not succeed. The object
 * passed in must be an SQLiteDatabase, and the runtime singletons and the x_2 provider are shared
 * state that the call reads.
 */
package ads.internal;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.google.android.gms.internal.ads.f6_2;
import com.google.android.gms.internal.ads.t8_2;
import com.google.android.gms.internal.ads.u8_2;
import com.google.android.gms.internal.ads.x_2;
import com.google.android.gms.internal.ads.y_2;
import com.google.android.gms.internal.ads.z8_2;

import java.util.ArrayList;
import java.util.Objects;

import runtime.AdsRuntime;

public final class SignalWriter implements DatabaseOperation {
    public final y_2 config;
    public final boolean succeeded;
    public final ArrayList signalIds;
    public final t8_2 signalSource;
    public final u8_2.c_2 signalType;

    /**
     * Captures every per-signal input; none of them is checked until saveToDatabase runs.
     */
    public SignalWriter(y_2 config, boolean succeeded, ArrayList signalIds, t8_2 signalSource, u8_2.c_2 signalType) {
        this.config = config;
        this.succeeded = succeeded;
        this.signalIds = signalIds;
        this.signalSource = signalSource;
        this.signalType = signalType;
    }

    /**
     * Always returns null; its effect is the set of rows written to the database passed in.
     */
    @Override
    public final Object saveToDatabase(Object obj) {
        y_2 config = this.config;
        boolean succeeded = this.succeeded;
        ArrayList signalIdsArray = this.signalIds;
        t8_2 signalSource = this.signalSource;
        u8_2.c_2 signalTypeValue = this.signalType;
        SQLiteDatabase databaseConnection = (SQLiteDatabase) obj;
        
        x_2 contextProvider = config.g;
        SparseArray<u8_2.c_2> signalTypeMapping = x_2.g;
        // Throws NullPointerException before any field is built when config.g is null.
        Objects.requireNonNull(contextProvider);
        
        f6_2.b_2 signalDataBuilder = u8_2.a_2.L();
        
        // This guard comes before every setter below: when h is set, it calls n() and clears h,
        // and only then does the write to the builder's g message happen.
        if (signalDataBuilder.h) {
            signalDataBuilder.n();
            signalDataBuilder.h = false;
        }
        
        u8_2.a_2.C((u8_2.a_2)signalDataBuilder.g, signalIdsArray);
        
        ContentResolver resolver = contextProvider.a.getContentResolver();
        int resolverThreshold = AdsRuntime.instance.deviceSettings.readResolverSetting(resolver);
        // Any nonzero setting counts as true, so a resolver value of 2 becomes x_2.a(true) and 0
        // becomes x_2.a(false).
        z8_2 thresholdPassesValue = x_2.a(resolverThreshold != 0);
        
        if (signalDataBuilder.h) {
            signalDataBuilder.n();
            signalDataBuilder.h = false;
        }
        u8_2.a_2.G((u8_2.a_2)signalDataBuilder.g, thresholdPassesValue);
        
        z8_2 thresholdAdSizePassesValue = AdsRuntime.instance.deviceSettings.evaluateAdSizeThreshold(contextProvider.a, contextProvider.c);
        
        if (signalDataBuilder.h) {
            signalDataBuilder.n();
            signalDataBuilder.h = false;
        }
        u8_2.a_2.H((u8_2.a_2)signalDataBuilder.g, thresholdAdSizePassesValue);
        
        SessionTracker sessionTracker = contextProvider.d;
        long sessionLifetimeDuration;
        // Each tracker value is copied under its own lock, so the message holds one consistent
        // read of that single value.
        synchronized (sessionTracker.sessionLifetimeLock) {
            sessionLifetimeDuration = sessionTracker.sessionLifetime;
        }
        
        if (signalDataBuilder.h) {
            signalDataBuilder.n();
            signalDataBuilder.h = false;
        }
        u8_2.a_2.D((u8_2.a_2)signalDataBuilder.g, sessionLifetimeDuration);
        
        SessionTracker sessionTrackerRef = contextProvider.d;
        long lastRequestDuration;
        // This read takes the tracker's monitor first and lastRequestLock second, in that order.
        synchronized (sessionTrackerRef) {
            synchronized (sessionTrackerRef.lastRequestLock) {
                lastRequestDuration = sessionTrackerRef.lastRequestTime;
            }
        }
        
        if (signalDataBuilder.h) {
            signalDataBuilder.n();
            signalDataBuilder.h = false;
        }
        u8_2.a_2.F((u8_2.a_2)signalDataBuilder.g, lastRequestDuration);
        
        SessionTracker sessionTrackerContext = contextProvider.d;
        int currentRequestCount;
        synchronized (sessionTrackerContext.requestCountLock) {
            currentRequestCount = sessionTrackerContext.requestCount;
        }
        
        if (signalDataBuilder.h) {
            signalDataBuilder.n();
            signalDataBuilder.h = false;
        }
        u8_2.a_2.x((u8_2.a_2)signalDataBuilder.g, currentRequestCount);
        
        if (signalDataBuilder.h) {
            signalDataBuilder.n();
            signalDataBuilder.h = false;
        }
        u8_2.a_2.A((u8_2.a_2)signalDataBuilder.g, signalTypeValue);
        
        if (signalDataBuilder.h) {
            signalDataBuilder.n();
            signalDataBuilder.h = false;
        }
        u8_2.a_2.z((u8_2.a_2)signalDataBuilder.g, signalSource);
        
        z8_2 firstSessionFlag = contextProvider.f;
        if (signalDataBuilder.h) {
            signalDataBuilder.n();
            signalDataBuilder.h = false;
        }
        u8_2.a_2.I((u8_2.a_2)signalDataBuilder.g, firstSessionFlag);
        
        z8_2 requestSuccessFlag = x_2.a(succeeded);
        if (signalDataBuilder.h) {
            signalDataBuilder.n();
            signalDataBuilder.h = false;
        }
        u8_2.a_2.B((u8_2.a_2)signalDataBuilder.g, requestSuccessFlag);
        
        // The message timestamp and the row's timestamp column come from two separate clock reads
        // and may differ.
        long currentTimeMillis = AdsRuntime.instance.clock.currentTimeMillis();
        if (signalDataBuilder.h) {
            signalDataBuilder.n();
            signalDataBuilder.h = false;
        }
        u8_2.a_2.y((u8_2.a_2)signalDataBuilder.g, currentTimeMillis);
        
        ContentResolver contentResolver = contextProvider.a.getContentResolver();
        int userConsentStatus = AdsRuntime.instance.deviceSettings.readConsentSetting(contentResolver);
        z8_2 userConsentFlag = x_2.a(userConsentStatus != 0);
        if (signalDataBuilder.h) {
            signalDataBuilder.n();
            signalDataBuilder.h = false;
        }
        u8_2.a_2.E((u8_2.a_2)signalDataBuilder.g, userConsentFlag);

        // j() produces the finished message and c() its serialized bytes, which go into the row as
        // a blob.
        u8_2.a_2 finalizedSignalData = (u8_2.a_2) ((f6_2) signalDataBuilder.j());
        byte[] serializedSignalData = finalizedSignalData.c();
        
        ContentValues contentValuesData = new ContentValues();
        contentValuesData.put("timestamp", AdsRuntime.instance.clock.currentTimeMillis());
        contentValuesData.put("serialized_proto_data", serializedSignalData);
        
        // SQLiteDatabase.insert reports an error by returning -1 instead of throwing, and that
        // result is not checked, so the counters below still advance.
        databaseConnection.insert("offline_signal_contents", null, contentValuesData);
        
        // Every stored signal counts as a request; unsuccessful ones also count as failures.
        String totalRequestsQuery = String.format("UPDATE offline_signal_statistics SET value = value+1 WHERE statistic_name = '%s'", "total_requests");
        // An UPDATE that matches no row changes nothing, so a missing statistic row is not created
        // here.
        databaseConnection.execSQL(totalRequestsQuery);
        
        // For example, with total_requests at 10 and failed_requests at 2, a failed signal leaves
        // them at 11 and 3, and a successful one at 11 and 2.
        if (!succeeded) {
            String failedRequestsQuery = String.format("UPDATE offline_signal_statistics SET value = value+1 WHERE statistic_name = '%s'", "failed_requests");
            databaseConnection.execSQL(failedRequestsQuery);
        }
        
        return null;
    }
}
