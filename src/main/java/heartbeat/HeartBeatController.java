package heartbeat;

import android.content.Context;

/**
 * Provides heart beat information to clients. Internally stores heart beat information in the
 * {@link HeartBeatStorage} storage.
 */
public class HeartBeatController implements HeartBeatInfo {

   public HeartBeatStorage storage;

   public HeartBeatController(Context context)
   {
      HeartBeatStorage instance;
      // Every controller shares one storage, built from the first context seen; later contexts are
      // ignored.
      synchronized (HeartBeatStorage.class) {
         if (HeartBeatStorage.INSTANCE == null) {
            HeartBeatStorage.INSTANCE = new HeartBeatStorage(context);
         }
         instance = HeartBeatStorage.INSTANCE;
      }
      storage = instance;
   }

   /**
    * Returns 4 when both the tag and the global beat were recorded, 3 for the global beat only,
    * 2 for the tag only and 1 for neither.
    */
   @Override
   public int getHeartBeatCode(String heartBeatTag) {
      boolean globalLog;
      boolean sdkLog;
      long currentTimeMs = System.currentTimeMillis();
      // The tag is recorded even when the global beat is not, and both use the same timestamp.
      sdkLog = storage.tryRecordHeartBeat(heartBeatTag, currentTimeMs);

      synchronized (this.storage) {
         // tryRecordHeartBeat is synchronized on the storage as well, so this block uses the same
         // lock. If heartBeatTag is "fire-global", this second call finds the beat just written
         // and returns false, so the result is 2.
         globalLog = storage.tryRecordHeartBeat("fire-global", currentTimeMs);
      }

      if (sdkLog && globalLog) {
         return 4;
      } else if (globalLog) {
         return 3;
      } else if (sdkLog) {
         return 2;
      } else {
         return 1;
      }
   }
}
