package com.ixdatec.alarmob.host;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.jsoup.Jsoup;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the browser engine behind android.webkit.WebView on the Robolectric host, whose own
 * WebView loads nothing and runs no JavaScript. loadUrl fetches the page over HTTP and calls the
 * client's onPageStarted/onPageFinished (onReceivedError when the fetch fails) on the main looper.
 * The one script the app injects, window.NAME.METHOD(document.getElementsByTagName('html')[0].innerHTML),
 * calls that @JavascriptInterface method of the object added as NAME with the page's inner HTML.
 * With the system property alarmob.web.base set (e.g. to {@link LocalWebServer#baseUrl()}), every page
 * is fetched from that base with the URL's own path and query. A page loaded with loadDataWithBaseURL into a
 * WebView holding android-youtube-player's bridge object runs an {@link IframePlayerStandIn}. Enable with
 * {@code @Config(shadows = ShadowFetchingWebView.class)}.
 */
@Implements(WebView.class)
public class ShadowFetchingWebView extends ShadowWebView {
   public static final String BASE_PROPERTY = "alarmob.web.base";
   private static final Pattern GET_HTML =
         Pattern.compile("window\\.(\\w+)\\.(\\w+)\\(document\\.getElementsByTagName\\('html'\\)\\[0\\]\\.innerHTML\\)");

   @RealObject private WebView webView;
   private String innerHtml = "";
   private IframePlayerStandIn player;

   @Implementation
   @Override
   protected void loadUrl(String url) {
      if (url.startsWith("javascript:")) {
         onMainLooper(() -> runScript(url));
         return;
      }
      super.loadUrl(url);
      onMainLooper(() -> {
         WebViewClient client = getWebViewClient() != null ? getWebViewClient() : new WebViewClient();
         client.onPageStarted(webView, url, null);
         String html = "";
         try {
            html = fetch(url);
         } catch (IOException e) {
            client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, e.toString(), url);
         }
         innerHtml = Jsoup.parse(html).child(0).html();
         client.onPageFinished(webView, url);
      });
   }

   @Implementation
   @Override
   protected void evaluateJavascript(String script, ValueCallback<String> callback) {
      super.evaluateJavascript(script, callback);
      onMainLooper(() -> {
         runScript(script);
         if (callback != null) callback.onReceiveValue("null");
      });
   }

   @Implementation
   @Override
   protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
      super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
      Object bridge = getJavascriptInterface(IframePlayerStandIn.BRIDGE);
      if (bridge instanceof YouTubePlayerBridge) player = new IframePlayerStandIn((YouTubePlayerBridge) bridge);
   }

   @Implementation
   @Override
   protected void destroy() {
      super.destroy();
      if (player != null) player.stop();
   }

   private void runScript(String script) {
      if (player != null) player.run(script);
      Matcher call = GET_HTML.matcher(script);
      Object target = call.find() ? getJavascriptInterface(call.group(1)) : null;
      if (target == null) return;
      for (Method method : target.getClass().getMethods()) {
         if (method.getName().equals(call.group(2)) && method.isAnnotationPresent(JavascriptInterface.class)) {
            try {
               method.invoke(target, innerHtml);
            } catch (ReflectiveOperationException e) {
               throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
            }
         }
      }
   }

   private static String fetch(String url) throws IOException {
      String base = System.getProperty(BASE_PROPERTY);
      if (base != null) {
         URI uri = URI.create(url);
         url = base + uri.getRawPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
      }
      try (InputStream in = new URL(url).openStream()) {
         return new String(in.readAllBytes(), StandardCharsets.UTF_8);
      }
   }

   private static void onMainLooper(Runnable task) {
      new Handler(Looper.getMainLooper()).post(task);
   }
}
