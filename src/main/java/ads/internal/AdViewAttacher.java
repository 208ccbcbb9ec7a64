/*
 * Puts an ad's view into a host container and a provided web view into an AdFrame's container,
 * with each step gated by a flag read from ServiceRegistry.INSTANCE. The constructor only stores
 * its collaborators. attachAdView takes the view from adViewProvider, moves it out of any earlier
 * parent and adds it as the container's only child. attachToWebView adds webViewProvider's web
 * view only when the frame, its container and the provider are all present. addAlignmentRules is a
 * standalone static helper that turns an alignment code into two RelativeLayout rules.
 */
package ads.internal;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import common.AdLog;

import java.util.concurrent.Executor;

/**
 * Places the ad view into a container and the web view into an ad frame's container.
 */
public final class AdViewAttacher {
    public final Context context;
    public final AdConfig config;
    public final SizeSpec adSize;
    public final ClickHandler clickHandler;
    public final WebViewProvider webViewProvider;
    public final AdViewProvider adViewProvider;
    public final EventSink eventSink;
    public final Executor backgroundExecutor;
    public final Executor mainExecutor;

    public final SdkInfo sdkInfo;

    public AdViewAttacher(
            Context context,
            AdConfig config,
            SdkInfo sdkInfo,
            ClickHandler clickHandler,
            AdViewProvider adViewProvider,
            WebViewProvider webViewProvider, // this can be null
            Executor backgroundExecutor,
            Executor mainExecutor,
            EventSink eventSink
            ) {
        this.context = context;
        this.config = config;
        this.sdkInfo = sdkInfo;
        // adSize keeps the value sdkInfo.adSize had when the constructor ran.
        this.adSize = sdkInfo.adSize;
        this.clickHandler = clickHandler;
        this.adViewProvider = adViewProvider;
        this.webViewProvider = webViewProvider;
        this.backgroundExecutor = backgroundExecutor;
        this.mainExecutor = mainExecutor;
        this.eventSink = eventSink;
    }

    /**
     * Codes 0, 2 and 3 each pick their own pair of rules; any other code, 1 included, gets the
     * default pair 10 and 11. The passed params are changed in place.
     */
    public static void addAlignmentRules(RelativeLayout.LayoutParams layoutParams, int align) {
        switch (align) {
            case 0:
                layoutParams.addRule(10);
                layoutParams.addRule(9);
                return;
            case 2:
                layoutParams.addRule(12);
                layoutParams.addRule(11);
                return;
            case 3:
                layoutParams.addRule(12);
                layoutParams.addRule(9);
                return;
            default:
                layoutParams.addRule(10);
                layoutParams.addRule(11);
                return;
        }
    }

    public final boolean attachAdView(ViewGroup view) {
        View adViewProvider = this.adViewProvider.getView();
        // When the provider has no view, the method returns false and leaves the container
        // untouched.
        if (adViewProvider == null) {
            return false;
        }
        // The container is cleared first, so the ad view ends up as its only child.
        view.removeAllViews();
        // A view can have only one parent and addView throws if it still has one, so the view is
        // detached from its old parent first.
        if (adViewProvider.getParent() instanceof ViewGroup) {
            ((ViewGroup) adViewProvider.getParent()).removeView(adViewProvider);
        }
        // With FILL_AD_CONTAINER on, the view matches the container in both directions; otherwise
        // it wraps its content. Gravity 17 is used in both cases.
        view.addView(adViewProvider, (ServiceRegistry.INSTANCE.flags.getValue(Flags.FILL_AD_CONTAINER).booleanValue()) ?
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 17)
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 17));
        return true;
    }

    public final void attachToWebView(AdFrame webView) {
        // A null frame or a null webViewProvider makes this a no-op.
        if (webView != null && webViewProvider != null) {
            if (webView.getContainer() == null) {
                return;
            }
            // With GATE_WEB_VIEW_ATTACH on, nothing is attached until clickHandler reports ready.
            if (ServiceRegistry.INSTANCE.flags.getValue(Flags.GATE_WEB_VIEW_ATTACH).booleanValue() && !clickHandler.isReady()) {
                return;
            }
            try {
                webView.getContainer().addView(webViewProvider.getWebView());
            } catch (WebViewUnavailableException exception) {
                // A web view that can't be obtained is only logged as a warning; the caller is not
                // told.
                AdLog.warn("web view can not be obtained", exception);
            }
        }
    }
}
