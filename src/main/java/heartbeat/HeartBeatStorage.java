package heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Retrieves and stores heart beat information in {@link SharedPreferences}. It tells whether a
 * heart beat should be sent, based on whether a day has passed since the last one for the same tag.
 */
public class HeartBeatStorage
{
    public final SharedPreferences prefs;
    public static HeartBeatStorage INSTANCE;

    public HeartBeatStorage(Context appContext)
    {
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = appContext.getSharedPreferences("FirebaseAppHeartBeat", 0);
    }

    /**
     * Returns true and stores instant only when sdkName has no entry yet or a full day has passed.
     * Rejected calls leave the stored time alone, so the window counts from the last accepted
     * beat.
     */
    public synchronized boolean tryRecordHeartBeat(String sdkName, long instant)
    {
        if(this.prefs.contains(sdkName))
        {
            long previousStoredBeat = this.prefs.getLong(sdkName, -1L);
            // one day in milliseconds
            if(instant - previousStoredBeat >= 86400000L)
            {
                // apply() updates the in-memory value at once, so the next call sees it before the
                // disk write ends.
                this.prefs.edit().putLong(sdkName, instant).apply();
                return true;
            }
        }
        else
        {
            this.prefs.edit().putLong(sdkName, instant).apply();
            return true;
        }

        return false;
    }
}
