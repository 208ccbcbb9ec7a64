package ads.internal;

import android.view.View;

import com.ixdatec.alarmob.R;

/**
 * The views of an alarm's video list screen (layout activity_callezo_details): a the root, b
 * btn_random, c btn_sequential, d btn_add_video, e video_list, f shuffle_toggle, g toolbar, h
 * txt_video_count.
 */
public final class CalleZoDetailsBinding {
    public final View a;
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;
    public final View h;

    public CalleZoDetailsBinding(View root) {
        this.a = root;
        this.b = root.findViewById(R.id.btn_random);
        this.c = root.findViewById(R.id.btn_sequential);
        this.d = root.findViewById(R.id.btn_add_video);
        this.e = root.findViewById(R.id.video_list);
        this.f = root.findViewById(R.id.shuffle_toggle);
        this.g = root.findViewById(R.id.toolbar);
        this.h = root.findViewById(R.id.txt_video_count);
    }
}
