/*
 * Loader strategy for ads opened in a custom tab, where the target URL comes from the "tab_url"
 * server parameter. canLoad requires an Activity context, custom tabs support and a non-empty URL.
 * load parses that URL and chains a TabLoadFunction, run on the executor, onto a future built from
 * null.
 */
package ads.internal;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import util.CustomTabsSupport;

import java.util.concurrent.Executor;

public final class CustomTabsLoader implements AdLoaderStrategy<CustomTabsAd> {

  public final Context context;
  public final TabLoaderConfig tabLoaderConfig;
  public final Executor executor;
  public final AdSignals signals;

  @Override
  public final PendingResult<CustomTabsAd> load(LoadRequest request, ServerResponse info) {
    String url = null;
    try {
      // Any failure reading the parameter is swallowed, so url stays null and a null Uri is passed
      // on.
      url = info.serverParameters.getString("tab_url");
    } catch (Exception ignored) {
    }
    Uri uri = url != null ? Uri.parse(url) : null;
    return com.google.android.gms.internal.ads.g1_2.f(com.google.android.gms.internal.ads.g1_2.d(null),
        new TabLoadFunction<>(this, uri, request, info), executor);
  }

  @Override
  public final boolean canLoad(LoadRequest request, ServerResponse info) {
    // The Activity and support checks run before the URL is read; if either fails, the answer is
    // false.
    if (context instanceof Activity && CustomTabsSupport.isSupported(context)) {
      String url = null;
      try {
        url = info.serverParameters.getString("tab_url");
      } catch (Exception ignored) {
      }
      // Both a missing and an empty "tab_url" make the ad unloadable.
      return !TextUtils.isEmpty(url);
    }
    return false;
  }

  public CustomTabsLoader(Context context, Executor executor, TabLoaderConfig tabLoaderConfig, AdSignals signals) {
    this.context = context;
    this.tabLoaderConfig = tabLoaderConfig;
    this.executor = executor;
    this.signals = signals;
  }
}
