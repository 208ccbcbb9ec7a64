/*
 * toJson casts its argument to CachedAdResponse and builds a JSON object with "request" (base_url,
 * signals), "response" (body, headers, response_code, latency) and top-level "flags". Headers are
 * converted by the shared AdsServices utils. destroyAd casts its argument and calls destroy, and
 * reportError does nothing.
 */
package analytics;

import android.os.Bundle;
import android.util.Log;

import ads.AdDestroyer;
import ads.CachedAdResponse;
import ads.DestroyableAd;
import ads.ErrorHandler;
import ads.JsonConverter;

import adscore.AdsServices;

import eventlog.EventLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object serving several small callback interfaces: ad response serialization, a no-op error
 * handler, ad destruction and a Crashlytics event logger that only logs that it skips events.
 */
public class CrashlyticsBridge implements JsonConverter, ErrorHandler, AdDestroyer, EventLogger {

    // the argument is not used
    public CrashlyticsBridge(int i) {}

    @Override
    public JSONObject toJson(Object obj) throws JSONException {
        // Any object that is not a CachedAdResponse fails here with a ClassCastException.
        CachedAdResponse cachedAdResponse = (CachedAdResponse) obj;

        JSONObject result = new JSONObject();
        JSONObject requestData = new JSONObject();
        JSONObject responseData = new JSONObject();
        requestData.put("base_url", cachedAdResponse.requestInfo.baseUrl);
        requestData.put("signals", cachedAdResponse.signals);
        responseData.put("body", cachedAdResponse.response.body);
        responseData.put("headers", AdsServices.instance.utils.headersToJson(cachedAdResponse.response.headers));
        responseData.put("response_code", cachedAdResponse.response.responseCode);
        responseData.put("latency", cachedAdResponse.response.latency);
        result.put("request", requestData);
        result.put("response", responseData);
        result.put("flags", cachedAdResponse.requestInfo.flags);
        return result;
    }

    @Override
    public void logEvent(String name, Bundle bundle) {
        // The debug line is written only when the FirebaseCrashlytics tag is loggable at DEBUG,
        // and the event name and bundle are never read.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    @Override
    public void reportError(Throwable t) {

    }

    @Override
    public void destroyAd(Object obj) {
        // Same cast rule as toJson: the argument must be a DestroyableAd.
        DestroyableAd ad = (DestroyableAd) obj;
        ad.destroy();
    }
}
