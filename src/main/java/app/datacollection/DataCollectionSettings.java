/*
 * Decides whether data collection starts out enabled for one name and keeps the preferences,
 * listener and context used to decide it. A flag stored in the per-name preference file wins. If
 * none is stored, the manifest meta-data value is used, and if that is absent too, collection
 * stays enabled. On API 24 and later, the preferences are read from device-protected storage.
 */
package app.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import compat.ContextHelper;

import events.DataCollectionListener;

public class DataCollectionSettings {
  public final SharedPreferences preferences;
  public final DataCollectionListener listener;
  public final Context context;
  public boolean dataCollectionEnabled;

  public DataCollectionSettings(Context context, String str, DataCollectionListener listener) {
    int sdkInt = Build.VERSION.SDK_INT;
    // From API 24 the context is replaced by its device-protected form, so these preferences sit
    // in storage that is readable before the user unlocks the device.
    if (sdkInt >= 24) {
      Object lock = ContextHelper.LOCK;
      if (sdkInt >= 24) {
        context = ContextHelper.Api24.deviceProtectedContext(context);
      } else {
        context = null;
      }
    }
    this.context = context;
    // Each distinct str gets its own preference file, because str is appended to the fixed prefix;
    // mode 0 is MODE_PRIVATE.
    this.preferences =
        context.getSharedPreferences("com.google.firebase.common.prefs:" + str, 0);
    this.listener = listener;
    boolean enabled = true;
    if (this.preferences.contains("firebase_data_collection_default_enabled")) {
      enabled = this.preferences.getBoolean("firebase_data_collection_default_enabled", true);
    } else {
      // Falls back to the manifest meta-data when nothing was stored yet.
      try {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
          ApplicationInfo applicationInfo =
              packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
          if (applicationInfo != null) {
            Bundle metaData = applicationInfo.metaData;
            if (metaData != null && metaData.containsKey("firebase_data_collection_default_enabled")) {
              enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
            }
          }
        }
      } catch (PackageManager.NameNotFoundException unused) {
      }
    }
    this.dataCollectionEnabled = enabled;
  }
}
