/*
 * Turns a stored alarm video row into the YoutubeVideo model and carries over its start and end
 * offset settings unchanged.
 */
package app.youtube;

import app.callezo.RoomAlarmYoutubeVideo;
import com.ixdatec.alarmob.model.YoutubeVideo;

public final class FullVideoMapper {
   public YoutubeVideo map(RoomAlarmYoutubeVideo element) {
      String videoId = element.youtubeVideoId;
      String title = element.title;
      String author = element.author;
      // A missing author becomes empty text.
      if (author == null) {
         author = "";
      }

      String thumbnail = element.thumbnail;
      // When no thumbnail is stored, its URL is derived from the video id.
      if (thumbnail == null) {
         thumbnail = YoutubeVideo.Companion.getThumbnailUrlById(videoId);
      }

      return new YoutubeVideo(videoId, title, author, thumbnail, element.startOffsetEnabled, element.startOffset, element.endOffsetEnabled, element.endOffset);
   }
}
