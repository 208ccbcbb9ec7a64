/*
 * Client-side binder proxy for the cache service named by the descriptor string given to
 * RemoteProxy.
 */
package ads.internal;

import android.os.IBinder;
import android.os.Parcel;

public final class CacheServiceProxy extends RemoteProxy implements CacheService {
    public CacheServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.cache.ICacheService", 0);
    }

    @Override
    public final CacheResponse sendCacheRequest(CacheRequest cacheRequest) {
        Parcel data = obtainParcel();
        ParcelHelper.writeParcelable(data, cacheRequest);
        // The request goes out as transaction code 1, and the reply parcel is recycled once the
        // CacheResponse has been read from it.
        Parcel reply = transactAndRead(1, data);
        CacheResponse cacheResponse = ParcelHelper.readParcelable(reply, CacheResponse.CREATOR);
        reply.recycle();
        return cacheResponse;
    }
}
