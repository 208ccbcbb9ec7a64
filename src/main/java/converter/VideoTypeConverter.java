package converter;

import com.ixdatec.alarmob.model.VideoType;

/**
 * Stores a VideoType as its value ("youtube"), the text the junction queries compare against.
 */
public final class VideoTypeConverter {
    public VideoTypeConverter() {
    }

    public String fromVideoType(VideoType videoType) {
        return videoType == null ? null : videoType.getValue();
    }
}
