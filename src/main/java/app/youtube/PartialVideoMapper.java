/*
 * Turns a YoutubeVideoEntity into the YoutubeVideo model; the entity has no offset settings, so
 * both offsets come out disabled.
 */
package app.youtube;

import com.ixdatec.alarmob.model.HasStartEndOffsets;
import com.ixdatec.alarmob.model.YoutubeVideo;

import app.callezo.YoutubeVideoEntity;

public final class PartialVideoMapper {
   public YoutubeVideo map(YoutubeVideoEntity element) {
      String videoId = element.id;
      String title = element.title;
      String author = element.author;
      // A null author becomes empty text.
      if (author == null) {
         author = "";
      }

      String thumbnail = element.thumbnail;
      // When no thumbnail is stored, the URL is derived from the video id.
      if (thumbnail == null) {
         thumbnail = YoutubeVideo.Companion.getThumbnailUrlById(videoId);
      }

      // the four offset arguments take the model's defaults
      return new YoutubeVideo(videoId, title, author, thumbnail, false, HasStartEndOffsets.NO_OFFSET, false, HasStartEndOffsets.NO_OFFSET);
   }
}
