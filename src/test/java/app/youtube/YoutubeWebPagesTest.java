/*
 * Loads search and watch pages through a shadowed WebView that fetches from a local web server,
 * and checks the videos parsed from them. Before each test a system property points the shadow at
 * the server's base URL, and after each test it is cleared. One test clears it for a file load and
 * restores it in between. Search results arrive through the view's list listener, while the watch
 * page is parsed by a coroutine run on the IO dispatcher.
 */
package app.youtube;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.ixdatec.alarmob.host.LocalWebServer;
import com.ixdatec.alarmob.host.ShadowFetchingWebView;
import com.ixdatec.alarmob.model.YoutubeVideo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFetchingWebView.class)
public class YoutubeWebPagesTest {
   @Before
   public void pointTheWebAtTheLocalServer() {
      // System properties are shared by the whole JVM, so the base URL is set for each test and
      // removed in the @After below.
      System.setProperty(ShadowFetchingWebView.BASE_PROPERTY, LocalWebServer.baseUrl());
   }

   @After
   public void clearTheSetting() {
      System.clearProperty(ShadowFetchingWebView.BASE_PROPERTY);
   }

   @Test
   public void searchPageGivesTheMatchingVideos() {
      YoutubeSearchWebView webView = new YoutubeSearchWebView(RuntimeEnvironment.getApplication());
      List<String> found = new ArrayList<>();
      // Each video becomes id|title|author, so a single list compare checks order and every field;
      // the listener returns Unit because it is a Kotlin function type.
      webView.setListChangeListener(list -> {
         for (YoutubeVideo video : list) found.add(video.getVideoId() + "|" + video.getTitle() + "|" + video.getAuthor());
         return Unit.INSTANCE;
      });
      webView.loadUrl("https://www.google.com/search?q=calm&tbm=vid&start=0&sa=N");
      // Idling lets the load and the listener calls run before the assert.
      shadowOf(getMainLooper()).idle();

      // Seven videos in page order; the fifth has an empty author, so it ends in a bare separator.
      assertEquals(Arrays.asList(
            "Zp7Rw2cNd4s|Ocean Waves at Dawn|Blue Coast Audio",
            "Vb8sK0pWr5e|Soft Piano for Waking Up|Quiet Keys",
            "Rj6mE3tLa1w|Forest Rain Ambience|Field Recordings Co",
            "Gs5wO9iCy3r|Tibetan Singing Bowl|Calm Corner",
            "Tf9gA1xHs4d|Harp Lullaby in Reverse|",
            "Py4lS0eZu3c|Crackling Fireplace|Calm Corner",
            "Fw5bN2mTi0y|Mountain Stream|Field Recordings Co"), found);
   }

   @Test
   public void aLaterLoadWithVideosIsReportedWhenTheFirstHadAResultsBlockWithoutThem() throws Exception {
      // The first page's results block holds a link to another site and a short-form video link,
      // which has no "v=" to read an id from; the page it goes on to holds the videos.
      File first = File.createTempFile("results", ".html");
      // deleteOnExit removes the temp page when the JVM ends.
      first.deleteOnExit();
      Files.writeString(first.toPath(), "<html><body><div id=\"search\"><div id=\"rso\">"
            + "<div><a href=\"https://example.com/calm\"><h3>Calm</h3></a></div>"
            + "<div><a href=\"https://www.youtube.com/shorts/Zp7Rw2cNd4s\"><h3>Waves</h3></a><div><span>Blue Coast Audio</span></div></div>"
            + "</div></div></body></html>");
      YoutubeSearchWebView webView = new YoutubeSearchWebView(RuntimeEnvironment.getApplication());
      // Each delivery is kept as its own list, so the test sees how many times the listener fired.
      List<List<String>> delivered = new ArrayList<>();
      webView.setListChangeListener(list -> {
         List<String> ids = new ArrayList<>();
         for (YoutubeVideo video : list) ids.add(video.getVideoId());
         delivered.add(ids);
         return Unit.INSTANCE;
      });
      // The property is cleared for the file load and set again before the search load.
      System.clearProperty(ShadowFetchingWebView.BASE_PROPERTY);
      webView.loadUrl(first.toURI().toString());
      shadowOf(getMainLooper()).idle();
      System.setProperty(ShadowFetchingWebView.BASE_PROPERTY, LocalWebServer.baseUrl());
      webView.loadUrl("https://www.google.com/search?q=calm&tbm=vid&start=0&sa=N");
      shadowOf(getMainLooper()).idle();

      // Exactly one delivery is expected. The first page's block yields no videos and fires no
      // call, not even an empty one. The second load reports all seven.
      assertEquals(Arrays.asList(Arrays.asList("Zp7Rw2cNd4s", "Vb8sK0pWr5e", "Rj6mE3tLa1w", "Gs5wO9iCy3r",
            "Tf9gA1xHs4d", "Py4lS0eZu3c", "Fw5bN2mTi0y")), delivered);
   }

   @Test
   public void watchPageGivesItsVideo() throws Exception {
      String url = LocalWebServer.baseUrl() + "/youtube.com/watch?v=Hk9yB1eUf6t";
      // runBlocking is called from Java with a lambda standing for the suspend block. withContext
      // then runs ParseVideoCoroutine on the IO dispatcher, and its result comes back as an
      // Object.
      Object video = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
            (scope, continuation) -> BuildersKt.withContext(Dispatchers.getIO(), new ParseVideoCoroutine(url, null), continuation));

      // The expected video spells out false and -1f for both offset pairs; getThumbnailUrlById is
      // reached through Companion from Java.
      assertEquals(new YoutubeVideo("Hk9yB1eUf6t", "Loud Rooster Alarm", "Farmyard Sounds",
            YoutubeVideo.Companion.getThumbnailUrlById("Hk9yB1eUf6t"), false, -1f, false, -1f), video);
   }
}
