/*
 * Routes stage lifecycle callbacks to an EventReporter. For a tag present in callbacksByTag, it
 * reports the matching started, completed or failed event taken from that tag's StageEvents. Tags
 * missing from the map and queued stages produce no report, and the message and throwable
 * arguments are never read.
 */
package ads.internal;

import com.google.android.gms.internal.ads.h0_2;

import java.util.Map;

/**
 * Reports the event registered for a stage when that stage is started, completed or fails.
 */
public final class LogCallbackRouter implements StageListener {
    public EventReporter listener;

    public Map<h0_2, StageEvents>
            callbacksByTag;

    public LogCallbackRouter(
            EventReporter listener, Map<h0_2, StageEvents> callbacksByTag) {
        this.callbacksByTag = callbacksByTag;
        this.listener = listener;
    }

    @Override
    public final void onStageQueued(h0_2 logTag, String message) {
        // Do nothing.
    }

    @Override
    public final void onStageFailed(h0_2 logTag, String message, Throwable throwable) {
        // The containsKey check lets an unmapped tag pass silently instead of dereferencing the
        // result of a failed lookup.
        if (callbacksByTag.containsKey(logTag)) {
            listener.report(callbacksByTag.get(logTag).failed);
        }
    }

    @Override
    public final void onStageCompleted(h0_2 logTag, String message) {
        if (callbacksByTag.containsKey(logTag)) {
            listener.report(callbacksByTag.get(logTag).completed);
        }
    }

    @Override
    public final void onStageStarted(h0_2 logTag, String message) {
        if (callbacksByTag.containsKey(logTag)) {
            listener.report(callbacksByTag.get(logTag).started);
        }
    }
}
