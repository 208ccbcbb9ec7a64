package app.youtube;

/**
 * Every get() builds a new YoutubeParseUseCase, and instance itself keeps no state.
 */
public final class YoutubeParseUseCaseProvider implements ma.a_2 {
   public static final YoutubeParseUseCaseProvider instance = new YoutubeParseUseCaseProvider();

   @Override
   public Object get() {
      return new YoutubeParseUseCase();
   }
}
