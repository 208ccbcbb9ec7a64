package ads.internal;

import android.view.View;

/**
 * The views of one row of an alarm's video list (layout holder_alarm_video): a the root card,
 * b author, c btn_set_as_next_video, d drag_handle, e image, f image_card, g next_chip, h title.
 */
public final class YoutubeSearchBinding {
    public final View a;
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;
    public final View h;

    public YoutubeSearchBinding(View a, View b, View c, View d, View e, View f, View g, View h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }
}
