/*
 * Decodes transaction code 1 for the unified native ad loaded listener. It reads a binder and
 * turns it into an ad interface: the local object when it is in the same process, a proxy
 * otherwise, or null for a null binder. The result goes to the listener adapter, and any other
 * code returns false.
 */
package ads.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * dispatchTransaction casts this to UnifiedNativeAdListenerAdapter, so concrete subclasses must be
 * one.
 */
public abstract class UnifiedNativeAdLoadedListenerStub extends BaseStub implements NativeAdLoadedListenerInterface {
    public UnifiedNativeAdLoadedListenerStub() {
        super("com.google.android.gms.ads.internal.formats.client.IOnUnifiedNativeAdLoadedListener");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i == 1) {
            IBinder binder = parcel.readStrongBinder();
            UnifiedNativeAdInterface nativeAd;
            if (binder == null) {
                nativeAd = null;
            } else {
                IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IUnifiedNativeAd");
                nativeAd = local instanceof UnifiedNativeAdInterface ? (UnifiedNativeAdInterface) local : new UnifiedNativeAdProxy(binder);
            }
            ((UnifiedNativeAdListenerAdapter) this).onUnifiedNativeAdLoaded(nativeAd);
            // The no-exception header is written only after the listener has returned.
            parcel2.writeNoException();
            return true;
        }
        return false;
    }
}
