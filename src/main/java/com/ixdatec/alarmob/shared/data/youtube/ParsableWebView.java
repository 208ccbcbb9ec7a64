/*
 * Hidden WebView that loads pages with JavaScript on and hands each loaded page's HTML to its
 * subclass. When a page finishes, the client loads a javascript: URL that calls the bridge
 * registered as Android, and the bridge passes the html element's inner HTML to onHtmlLoaded. The
 * client keeps three flags across its callbacks: htmlFetched limits fetching to once per page
 * start unless shouldFetchHtml returns true, fetchingHtml records that a fetch was just sent, and
 * ignoreNextPageFinish skips one finish event after a navigation the view takes over.
 */
package com.ixdatec.alarmob.shared.data.youtube;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Keep;

import com.ixdatec.alarmob.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class ParsableWebView extends WebView {

    public abstract void onHtmlLoaded(String html);

    /**
     * Returning true makes every page-finished event fetch the HTML again, not only the first
     * after a page start.
     */
    public boolean shouldFetchHtml() {
        return false;
    }

    /**
     * Called when the page could not be loaded (no connection, unknown host); onPageFinished still
     * follows.
     */
    public void onLoadFailed(String description) {
    }

    public final void getHtml() {
        // The script runs inside the current page; innerHTML leaves out the html tag itself.
        loadUrl("javascript:window.Android.getHtml(document.getElementsByTagName('html')[0].innerHTML);");
    }

    @Override
    @SuppressLint("JavascriptInterface")
    public final void addJavascriptInterface(Object object, String name) {
        Intrinsics.checkParameterIsNotNull(object, "object");
        Intrinsics.checkParameterIsNotNull(name, "name");
        super.addJavascriptInterface(object, name);
    }

    public ParsableWebView(Context context) {
        super(context);
        // The view never appears on screen.
        setVisibility(GONE);
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The user agent comes from a string resource, so it can change without code changes.
        webSettings.setUserAgentString(getContext().getString(R.string.user_agent));
        setWebViewClient(new WebViewClient() {
            public boolean htmlFetched;
            public boolean fetchingHtml;
            public boolean ignoreNextPageFinish;

            @Override
            public void onPageFinished(WebView view, String url) {
                Intrinsics.checkParameterIsNotNull(view, "view");
                Intrinsics.checkParameterIsNotNull(url, "url");
                super.onPageFinished(view, url);
                // Fetch the HTML once per page, unless a subclass asks for it again.
                if (!this.ignoreNextPageFinish && (!this.htmlFetched || ParsableWebView.this.shouldFetchHtml())) {
                    // While this is true, the next overridden navigation does not set
                    // ignoreNextPageFinish.
                    this.fetchingHtml = true;
                    ParsableWebView.this.getHtml();
                    this.htmlFetched = true;
                    return;
                }
                // Reached when the event is skipped or the HTML was already fetched; clearing the
                // flag means each overridden navigation skips at most one finish event.
                this.ignoreNextPageFinish = false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A new page start clears both flags so the new page's HTML is fetched when it
                // finishes.
                this.htmlFetched = false;
                this.fetchingHtml = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Only the description reaches the subclass; errorCode and failingUrl are dropped.
                ParsableWebView.this.onLoadFailed(description);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Intrinsics.checkParameterIsNotNull(view, "view");
                Intrinsics.checkParameterIsNotNull(request, "request");
                // E.g. a link click with no fetch pending sets ignoreNextPageFinish, so the next
                // finish event clears it instead of fetching.
                if (!this.fetchingHtml) {
                    this.ignoreNextPageFinish = true;
                }
                this.fetchingHtml = false;
                // The view loads the URL itself and returns true so the WebView does not load it a
                // second time.
                ParsableWebView.this.loadUrl(request.getUrl().toString());
                return true;
            }
        });
        // The name Android must match the window.Android call in getHtml.
        addJavascriptInterface(new GetterJavascriptInterface(), "Android");
    }

    @Keep
    public final class GetterJavascriptInterface {
        @JavascriptInterface
        public final void getHtml(String html) {
            Intrinsics.checkParameterIsNotNull(html, "html");
            ParsableWebView.this.onHtmlLoaded(html);
        }
    }
}
