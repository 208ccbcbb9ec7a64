package app.youtube;

import com.ixdatec.alarmob.model.YoutubeVideo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jsoup.Connection;
import org.jsoup.helper.HttpConnection;
import org.jsoup.select.Elements;

@DebugMetadata(
   c = "com.ixdatec.alarmob.shared.data.youtube.YoutubeUrlParserUseCase$parseVideo$2",
   f = "YoutubeUrlParserUseCase.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ParseVideoCoroutine extends SuspendLambda implements Function2 {
   public final String url;

   public ParseVideoCoroutine(String url, Continuation<? super ParseVideoCoroutine> continuation) {
      super(2, (Continuation) continuation);
      this.url = url;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>)(Continuation)(new ParseVideoCoroutine(this.url, (Continuation) completion));
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      HttpConnection connection = (HttpConnection) HttpConnection.connect(this.url);
      connection.a_5.method(Connection.Method.GET);
      // This is a blocking network call, and the response is stored on the connection before it is
      // parsed.
      HttpConnection.Response response = HttpConnection.Response.execute(connection.a_5, null);
      connection.b = response;
      Elements videoElements = response.parse().select("div[itemtype='http://schema.org/VideoObject']");
      String title = videoElements.select("meta[itemprop='name']").attr("content");
      if (title == null) {
         return null;
      } else {
         // A missing channel name becomes an empty string rather than failing the parse.
         String authorName = videoElements.select("span[itemprop='author']").select("link[itemprop='name']").attr("content");
         String author = authorName;
         if (authorName == null) {
            author = "";
         }

         // Without a non-blank video link no id can be taken, so null is returned.
         String videoUrl = videoElements.select("link[itemprop='url']").attr("href");
         if (videoUrl != null && !db.e_2.I(videoUrl)) {
            // the id runs from after "v=" up to the next '&'
            String videoId = videoUrl.substring(db.h_2.T(videoUrl, "v=", 0, false, 6) + 2);
            int ampersandIndex = db.h_2.R(videoId, "&", 0, false, 6);
            if (ampersandIndex != -1) {
               videoId = videoId.substring(0, ampersandIndex);
            }

            // mask 240: the four offset arguments take their default values
            return new YoutubeVideo(videoId, title, author, YoutubeVideo.Companion.getThumbnailUrlById(videoId), false, 0.0F, false, 0.0F, 240, null);
         } else {
            return null;
         }
      }
   }

   @Override
   public Object invoke(Object scope, Object continuation) {
      // Each invoke runs a fresh copy with the given continuation, so this instance only supplies
      // url.
      return new ParseVideoCoroutine(this.url, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
   }
}
