package app.youtube;

import app.youtube.data.UseCase;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;

public final class YoutubeParseUseCase extends UseCase {
   /**
    * Only URLs accepted here are fetched. For any other URL, execute returns null without a
    * network request.
    */
   public final boolean isYoutubeUrl(String url) {
      return db.h_2.L(url, "youtube.com/watch", false, 2) || db.h_2.L(url, "youtu.be/", false, 2);
   }

   @Override
   public Object execute(Object params, Continuation continuation) {
      String url = (String) params;
      return this.isYoutubeUrl(url) ? BuildersKt.withContext(eb.n0_2.c, new ParseVideoCoroutine(url, null), continuation) : null;
   }
}
