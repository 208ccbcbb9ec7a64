package app.youtube;

import android.content.Context;

import com.ixdatec.alarmob.R;
import com.ixdatec.alarmob.model.HasStartEndOffsets;
import com.ixdatec.alarmob.model.YoutubeVideo;
import com.ixdatec.alarmob.shared.data.youtube.ParsableWebView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Scrapes a search results page for video links and reports the first result list to
 * listChangeListener.
 */
public final class YoutubeSearchWebView extends ParsableWebView {
   /**
    * Collects videos across page loads and is not cleared by this class, so once it holds a video,
    * shouldFetchHtml stops further fetching.
    */
   public final ArrayList<YoutubeVideo> videos = new ArrayList<>();
   public boolean listDelivered;
   public YoutubeSearchWebView.VideoListListener listChangeListener;
   public YoutubeSearchWebView.LoadStatusListener loadStatusListener;
   /**
    * The failure of the last page load, or null; the listener reads it when the (empty) list comes.
    */
   public IOException loadError;

   public YoutubeSearchWebView(Context context) {
      super(context);
   }

   @Override
   public boolean shouldFetchHtml() {
      return this.videos.isEmpty();
   }

   @Override
   public void onLoadFailed(String description) {
      this.loadError = new IOException(description);
   }

   @Override
   public void onHtmlLoaded(String html) {
      // Status is reported before parsing starts and is skipped when no listener is set.
      YoutubeSearchWebView.LoadStatusListener statusListener = this.loadStatusListener;
      if (statusListener != null) {
         String message = this.getContext().getString(R.string.txt_loading_videos);
         statusListener.onStatusChanged(message);
      }

      // Each direct div child of #rso inside #search is one result candidate. An empty selection
      // means the page had no results block.
      Elements results = Jsoup.parse(html).select("#search #rso>div");
      Iterator<Element> iterator = results.iterator();

      while(iterator.hasNext()) {
         Element result = iterator.next();
         String url = result.select("a").attr("href");
         boolean urlEmpty = false;
         if (url.length() != 0) {
            urlEmpty = false;
         } else {
            urlEmpty = true;
         }

         // Results with no link, or whose link fails this check (a short-form link has no "v="), are
         // skipped and add nothing to videos.
         if (!urlEmpty && StringsKt.startsWith(url, "https://www.youtube.com", false) && StringsKt.indexOf(url, "v=", 0, false) != -1) {
            // the video id follows the "v=" of the link, up to the next '&'
            String videoId = url.substring(StringsKt.indexOf(url, "v=", 0, false) + 2);
            int ampersandIndex = StringsKt.indexOf(videoId, '&', 0, false);
            if (ampersandIndex != -1) {
               videoId = videoId.substring(0, ampersandIndex);
            }
            String thumbnailUrl = YoutubeVideo.Companion.getThumbnailUrlById(videoId);
            Elements headings = result.select("h3");
            // Several h3 headings are joined with single spaces, so "A" and "B" give "A B".
            StringBuilder titleBuilder = new StringBuilder();
            for (Element heading : headings) {
               if (titleBuilder.length() != 0) {
                  titleBuilder.append(" ");
               }
               titleBuilder.append(heading.text());
            }
            String title = titleBuilder.toString();
            Elements spans = result.select("div span");
            // The author is the text of the last span found inside a div of the result, or empty
            // when there is none.
            Element lastSpan = spans.isEmpty() ? null : spans.get(spans.size() - 1);
            String author = lastSpan != null ? lastSpan.text() : "";
            // the four offset arguments take the model's defaults
            this.videos.add(new YoutubeVideo(videoId, title, author, thumbnailUrl, false, HasStartEndOffsets.NO_OFFSET, false, HasStartEndOffsets.NO_OFFSET));
         }
      }

      // Only the first load that finds videos, or has no results block, delivers a list (empty with
      // no results block). Later loads still append to videos but are not reported while
      // listDelivered stays true.
      if (!this.listDelivered && (!this.videos.isEmpty() || results.isEmpty())) {
         this.listDelivered = true;
         // At most 20 videos are passed on. For example, 27 found gives items 0 to 19.
         int length = Math.min(this.videos.size(), 20);
         YoutubeSearchWebView.VideoListListener listListener = this.listChangeListener;
         if (listListener != null) {
            // The listener gets a sublist of a copy, so later additions to videos cannot change or
            // invalidate it.
            List<YoutubeVideo> videoCopy = new ArrayList<>(this.videos);
            listListener.onListChanged(videoCopy.subList(0, length));
         }
      }

   }

   /**
    * Wraps the Kotlin function and replaces any listener set earlier.
    */
   public final void setListChangeListener(Function1<? super List<YoutubeVideo>, Unit> callback) {
      this.listChangeListener = new YoutubeSearchWebView.ListChangeCallback(callback);
   }

   public final void setLoadStatusChangeListener(Function1<? super String, Unit> callback) {
      this.loadStatusListener = new YoutubeSearchWebView.LoadStatusCallback(callback);
   }

   public interface LoadStatusListener {
      void onStatusChanged(String status);
   }

   public static final class LoadStatusCallback implements YoutubeSearchWebView.LoadStatusListener {
      public final Function1<String, Unit> callback;

      public LoadStatusCallback(Function1<? super String, Unit> callback) {
         this.callback = (Function1) callback;
      }

      @Override
      public void onStatusChanged(String status) {
         this.callback.invoke(status);
      }
   }

   public interface VideoListListener {
      void onListChanged(List<YoutubeVideo> list);
   }

   public static final class ListChangeCallback implements YoutubeSearchWebView.VideoListListener {
      public final Function1<List<YoutubeVideo>, Unit> callback;

      public ListChangeCallback(Function1<? super List<YoutubeVideo>, Unit> callback) {
         this.callback = (Function1) callback;
      }

      @Override
      public void onListChanged(List<YoutubeVideo> list) {
         this.callback.invoke(list);
      }
   }
}
