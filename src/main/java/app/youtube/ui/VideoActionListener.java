/*
 * Callbacks for a click on a video and for an action on one at a position.
 */
package app.youtube.ui;

import com.ixdatec.alarmob.model.Video;

public interface VideoActionListener {
    void onVideoClicked(Video video);

    void onVideoAction(Video item, int adapterPosition, int action);
}
