/*
 * Shows an interstitial or a rewarded video through the manager's adapter when showFullScreenAd is
 * called, choosing the ad kind from the type fixed at construction. A successful show notifies the
 * stored listener. A refused show or a RemoteException is only logged.
 */
package ads.internal;

import android.content.Context;
import android.os.RemoteException;

import logging.AdLogger;
import wrapping.ValueWrapper;

public final class AdShowAction implements FullScreenAdPresenter {
    public final int type;
    public final AdapterManager manager;
    public final ShowListener listener;

    // type 0 shows an interstitial, any other value a rewarded video.
    public AdShowAction(AdapterManager adManager, ShowListener showListener, int i) {
        // Both switch branches store the same manager and listener, so what the constructor does
        // never depends on the type value.
        this.type = i;
        switch (i) {
            case 1:
                this.manager = adManager;
                this.listener = showListener;
                return;
            default:
                this.manager = adManager;
                this.listener = showListener;
                return;
        }
    }

    /**
     * The context is wrapped in a ValueWrapper and passed to the adapter. The adapter must be a
     * RemoteMediationAdapter or the cast throws ClassCastException. The enabled flag is not read.
     */
    @Override
    public final void showFullScreenAd(boolean enabled, Context context) {
        AdapterManager adManager;
        ShowListener showListener;
        switch (this.type) {
            case 0:
                adManager = this.manager;
                showListener = this.listener;
                try {
                    // onAdShown fires only when the adapter returns true; the listener hears
                    // nothing on false or on a remote failure.
                    if (((RemoteMediationAdapter) adManager.adapter).showInterstitial(new ValueWrapper<>(context))) {
                        showListener.onAdShown();
                        return;
                    } else {
                        AdLogger.logWarning("Cannot show interstitial.");
                        return;
                    }
                } catch (RemoteException e) {
                    AdLogger.logError("Cannot show interstitial.", e);
                    return;
                }
            default:
                adManager = this.manager;
                showListener = this.listener;
                try {
                    if (((RemoteMediationAdapter) adManager.adapter).showRewardedVideo(new ValueWrapper<>(context))) {
                        showListener.onAdShown();
                        return;
                    } else {
                        AdLogger.logWarning("Can't show rewarded video.");
                        return;
                    }
                } catch (RemoteException e2) {
                    AdLogger.logError("Can't show rewarded video.", e2);
                    return;
                }
        }
    }
}
