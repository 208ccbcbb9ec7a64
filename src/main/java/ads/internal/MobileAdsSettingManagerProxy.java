/*
 * Client side of the settings manager binder interface. Each method writes its arguments into a
 * parcel from obtainParcel and sends it with a fixed transaction code (1, 6, 9, 11, 12 or 14), and
 * these codes must line up with the receiving side. Only getVersionString waits for a reply.
 */
package ads.internal;

import android.os.IBinder;
import android.os.Parcel;

public final class MobileAdsSettingManagerProxy extends BaseBinderProxy implements MobileAdsSettingManagerApi {
  public MobileAdsSettingManagerProxy(IBinder remote) {
    super(remote, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManager", 0);
  }

  @Override
  public final void initialize() {
    Parcel obtainedParcel = obtainParcel();
    sendTransaction(1, obtainedParcel);
  }

  @Override
  public final void setAppId(String appId, wrapping.ObjectWrapper applicationContext) {
    Parcel obtainedParcel = obtainParcel();
    // The app id is written before the context binder, so the remote side must read them in that
    // order.
    obtainedParcel.writeString(appId);
    ParcelHelper.writeBinder(obtainedParcel, applicationContext);
    sendTransaction(6, obtainedParcel);
  }

  @Override
  public final String getVersionString() {
    Parcel obtainedParcel = obtainParcel();
    Parcel returnedParcel = sendTransactionForReply(9, obtainedParcel);
    String data = returnedParcel.readString();
    // The reply parcel is recycled right after the read, so the string has to be taken out first.
    returnedParcel.recycle();
    return data;
  }

  @Override
  public final void setListener(MutingListener appMutingListener) {
    Parcel obtainedParcel = obtainParcel();
    ParcelHelper.writeBinder(obtainedParcel, appMutingListener);
    sendTransaction(11, obtainedParcel);
  }

  @Override
  public final void setOnInitListener(InitListener initializationListener) {
    Parcel obtainedParcel = obtainParcel();
    ParcelHelper.writeBinder(obtainedParcel, initializationListener);
    sendTransaction(12, obtainedParcel);
  }

  @Override
  public final void setAppSettings(AppSettings settings) {
    Parcel obtainedParcel = obtainParcel();
    ParcelHelper.writeTyped(obtainedParcel, settings);
    sendTransaction(14, obtainedParcel);
  }
}
