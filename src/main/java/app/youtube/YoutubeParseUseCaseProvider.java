/*
 * Provider whose shared instance builds a new, separate YoutubeParseUseCase on each get call.
 */
package app.youtube;

import javax.inject.Provider;

public final class YoutubeParseUseCaseProvider implements Provider {
   public static final YoutubeParseUseCaseProvider instance = new YoutubeParseUseCaseProvider();

   @Override
   public Object get() {
      return new YoutubeParseUseCase();
   }
}
