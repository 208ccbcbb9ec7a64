/*
 * Accepts only YouTube watch or short-link URLs and parses their pages off the main thread.
 */
package app.youtube;

import app.youtube.data.UseCase;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class YoutubeParseUseCase extends UseCase {
   public final boolean isYoutubeUrl(String url) {
      return url.contains("youtube.com/watch") || url.contains("youtu.be/");
   }

   @Override
   public Object execute(Object params, Continuation continuation) {
      String url = (String) params;
      // params must be a non-null String. Other URLs give null at once without suspending.
      return this.isYoutubeUrl(url) ? BuildersKt.withContext(Dispatchers.getIO(), new ParseVideoCoroutine(url, null), continuation) : null;
   }
}
