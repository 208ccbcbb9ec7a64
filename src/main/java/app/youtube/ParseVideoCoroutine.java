/*
 * Downloads a video page with Jsoup and reads its schema.org VideoObject markup to build a
 * YoutubeVideo, or returns null when the title or a usable video link is missing. The blocking
 * fetch runs on whatever dispatcher the caller chooses, and YoutubeParseUseCase chooses the IO
 * dispatcher through withContext. create and invoke each build a fresh instance over the same url,
 * so an object carries no state from one run to the next except that url.
 */
package app.youtube;

import com.ixdatec.alarmob.model.HasStartEndOffsets;
import com.ixdatec.alarmob.model.YoutubeVideo;

import java.io.IOException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

@DebugMetadata(
   c = "com.ixdatec.alarmob.shared.data.youtube.YoutubeUrlParserUseCase$parseVideo$2",
   f = "YoutubeUrlParserUseCase.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ParseVideoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   // Page address fetched on every run and passed on to each copy made in create and invoke.
   public final String url;

   public ParseVideoCoroutine(String url, Continuation<? super ParseVideoCoroutine> continuation) {
      // Arity 2 matches Function2: a scope plus a continuation.
      super(2, (Continuation) continuation);
      this.url = url;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>)(Continuation)(new ParseVideoCoroutine(this.url, (Continuation) completion));
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failure handed in on resume is rethrown before any work starts.
      ResultKt.throwOnFailure(result);
      // This is a blocking network call. Its IOException reaches the caller unchanged.
      Document document;
      try {
         document = Jsoup.connect(this.url).get();
      } catch (IOException e) {
         throw ParseVideoCoroutine.<RuntimeException>rethrow(e);
      }
      // All later reads look only inside VideoObject blocks; when none match, attr yields empty
      // text, so the title check returns null.
      Elements videoElements = document.select("div[itemtype='http://schema.org/VideoObject']");
      String title = videoElements.select("meta[itemprop='name']").attr("content");
      if (title.isEmpty()) {
         return null;
      } else {
         String authorName = videoElements.select("span[itemprop='author']").select("link[itemprop='name']").attr("content");
         String author = authorName;
         if (authorName == null) {
            author = "";
         }

         // Without a non-blank video link holding "v=" no id can be taken, so null is returned.
         String videoUrl = videoElements.select("link[itemprop='url']").attr("href");
         if (videoUrl != null && !StringsKt.isBlank(videoUrl) && StringsKt.indexOf(videoUrl, "v=", 0, false) != -1) {
            // the id runs from after "v=" up to the next '&'
            String videoId = videoUrl.substring(StringsKt.indexOf(videoUrl, "v=", 0, false) + 2);
            int ampersandIndex = StringsKt.indexOf(videoId, "&", 0, false);
            if (ampersandIndex != -1) {
               videoId = videoId.substring(0, ampersandIndex);
            }

            // the four offset arguments take the model's defaults
            return new YoutubeVideo(videoId, title, author, YoutubeVideo.Companion.getThumbnailUrlById(videoId), false, HasStartEndOffsets.NO_OFFSET, false, HasStartEndOffsets.NO_OFFSET);
         } else {
            return null;
         }
      }
   }

   // Kotlin declares no checked exceptions, so invokeSuspend may throw IOException as it is.
   @SuppressWarnings("unchecked")
   private static <E extends Throwable> E rethrow(Throwable e) throws E {
      // The cast is unchecked and erased at runtime, so the original exception object is thrown
      // unchanged.
      throw (E) e;
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      // Builds a fresh coroutine for the given continuation and runs it at once, with Unit as the
      // resume value.
      return new ParseVideoCoroutine(this.url, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
   }
}
