package heartbeat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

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
        this.prefs = appContext.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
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
            if(instant - previousStoredBeat >= DateUtils.DAY_IN_MILLIS)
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
