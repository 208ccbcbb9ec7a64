/*
 * Adapts a remote native ad delegate to NativeAdModel. The constructor eagerly fetches the image
 * list and the icon over binder. Each fetch sits in its own try block, so a RemoteException is
 * logged and the remaining steps still run. The rating and the wrapped ad are fetched again on
 * every call and become null when the remote call fails.
 */
package ads.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import api.AdRequestOptions;
import formats.AdFormats;
import formats.NativeAdModel;
import util.AdLog;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdWrapper extends NativeAdModel {
    public final NativeAdDelegate delegate;
    public final List<AdFormats.ImageAsset> images = new ArrayList<>();
    public final NativeImageAsset firstImage;
    public final AdRequestOptions imageLock = new AdRequestOptions();

    public NativeAdWrapper(NativeAdDelegate delegate) {
        NativeImageAsset icon = null;
        this.delegate = delegate;
        try {
            List imageBinders = delegate.getImages();
            if (imageBinders != null) {
                for (Object obj : imageBinders) {
                    // Entries that are not binders are skipped silently instead of failing the
                    // list.
                    IBinder iBinder = obj instanceof IBinder ? (IBinder) obj : null;
                    NativeAdImageInterface image = null;
                    if (iBinder != null) {
                        IInterface local = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
                        // An in-process object implementing the interface is used directly;
                        // otherwise the binder is wrapped in a proxy.
                        image = local instanceof NativeAdImageInterface ? (NativeAdImageInterface) local : new NativeAdImageProxy(iBinder);
                    }
                    if (image != null) {
                        images.add(new NativeImageAsset(image));
                    }
                }
            }
        } catch (RemoteException imagesError) {
            AdLog.error("", imagesError);
        }

        try {
            NativeAdImageInterface iconImage = this.delegate.getIcon();
            if (iconImage != null) {
                icon = new NativeImageAsset(iconImage);
            }
        } catch (RemoteException iconError) {
            AdLog.error("", iconError);
        }

        // Assigned once, outside the try blocks, so the final field is always set: to the icon, or
        // to null when it is absent or the fetch failed.
        firstImage = icon;

        try {
            if (this.delegate.getAttribution() != null) {
                new AttributionInfo(this.delegate.getAttribution());
            }
        } catch (RemoteException attributionError) {
            AdLog.error("", attributionError);
        }

    }

    @Override
    public final Object getWrappedAd() {
        try {
            return delegate.getAdWrapper();
        } catch (RemoteException ex) {
            AdLog.error("", ex);
            return null;
        }
    }

    @Override
    public final Double getRating() {
        try {
            double rating = delegate.getRating();
            // A rating of -1.0 means none and maps to null; any other value, such as 4.5, is
            // returned boxed.
            return rating == -1.0D ? null : rating;
        } catch (RemoteException ex) {
            AdLog.error("", ex);
            return null;
        }
    }
}
