/*
 * Finds the video list screen's views under one root view and keeps them in final fields. The
 * fields are typed only as View, so callers must cast to the widget they need.
 */
package ads.internal;

import android.view.View;

import com.ixdatec.alarmob.R;

/**
 * The views of an alarm's video list screen (layout activity_callezo_details).
 */
public final class CalleZoDetailsBinding {
    public final View root;
    public final View btnRandom;
    public final View btnSequential;
    public final View btnAddVideo;
    public final View videoList;
    public final View shuffleToggle;
    public final View toolbar;
    public final View txtVideoCount;

    /**
     * Each lookup searches the root's subtree by id. An id that is absent from the inflated layout
     * leaves that field null rather than failing here.
     */
    public CalleZoDetailsBinding(View root) {
        this.root = root;
        this.btnRandom = root.findViewById(R.id.btn_random);
        this.btnSequential = root.findViewById(R.id.btn_sequential);
        this.btnAddVideo = root.findViewById(R.id.btn_add_video);
        this.videoList = root.findViewById(R.id.video_list);
        this.shuffleToggle = root.findViewById(R.id.shuffle_toggle);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.txtVideoCount = root.findViewById(R.id.txt_video_count);
    }
}
