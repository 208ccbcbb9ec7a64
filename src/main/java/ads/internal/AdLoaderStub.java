/*
 * Unpacks incoming binder transactions for the ad loader interface and routes each code to one
 * abstract method. Code 1 loads one ad, 5 loads several, 2 and 4 return adapter class names, and 3
 * reports the loading state. Any other code returns false so the caller can fall back to other
 * handling.
 */
package ads.internal;

import android.os.Parcel;

public abstract class AdLoaderStub extends BaseBinderStub implements AdLoaderApi {
    public AdLoaderStub() {
        super("com.google.android.gms.ads.internal.client.IAdLoader");
    }

    // Runs the call selected by the transaction code and writes its reply.
    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    if (code == 4) {
                        String responseAdapterClassName = getResponseAdapterClassName();
                        reply.writeNoException();
                        reply.writeString(responseAdapterClassName);
                        return true;
                    }

                    if (code != 5) {
                        return false;
                    }

                    // The typed request is read before the int that follows it, so the order must
                    // match the order the sender wrote them.
                    loadAds(ParcelHelper.readTyped(data, AdRequestData.CREATOR), data.readInt());
                    reply.writeNoException();
                    return true;
                }

                // The boolean travels as an int: 1 while loading, 0 otherwise.
                int isLoading = isLoading() ? 1 : 0;
                reply.writeNoException();
                ClassLoader classLoader = ParcelHelper.classLoader;
                reply.writeInt(isLoading);
                return true;
            }

            String mediationAdapterClassName = getMediationAdapterClassName();
            reply.writeNoException();
            reply.writeString(mediationAdapterClassName);
            return true;
        }

        loadAd(ParcelHelper.readTyped(data, AdRequestData.CREATOR));
        reply.writeNoException();
        return true;
    }
}
