/*
 * Extends VideoActionListener with onVideoSelected, which VideoItemClickListener calls when a
 * row's set-as-next button is tapped.
 */
package alarm.video.details;

import app.youtube.ui.VideoActionListener;

import com.ixdatec.alarmob.model.Video;

public interface VideoSelectionListener extends VideoActionListener {
    /**
     *
     * @param item video item
     */
    void onVideoSelected(Video item);
}
