/*
 * Binder interface whose single method builds an IBinder from a wrapped object, a cache key, a
 * string, a ClientBridge and two ints.
 */
package ads.internal;

import android.os.IBinder;
import android.os.IInterface;

import wrapper.WrappedObject;

public interface CacheBinderFactory extends IInterface {
    IBinder createCacheBinder(WrappedObject context, CacheKey cacheKey, String str, ClientBridge bridge, int  stringBuilder, int  iArr);
}
