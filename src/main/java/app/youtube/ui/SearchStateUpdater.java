package app.youtube.ui;

import android.view.View;

import b1.e0_2;
import b1.o_2;

import com.google.android.material.textview.MaterialTextView;
import com.ixdatec.alarmob.ui.youtube.search.YoutubeSearchActivity;

import ads.internal.et0;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import app.functional.l_2;

import wa.j_2;

public final class SearchStateUpdater extends j_2 implements l_2 {
    public final YoutubeSearchActivity activity;

    public SearchStateUpdater(YoutubeSearchActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        o_2 it = (o_2) o;
        q2.a_2.g(it, "it");
        // isVisible is false only while it.a_5 is an e0_2.b_2; in that state both the title and
        // the progress bar are shown.
        boolean isVisible = !(it.a_5 instanceof e0_2.b_2);
        et0 binding = activity.binding;
        if (binding == null) {
            q2.a_2.l("binding");
            throw null;
        }
        View noResultTitle = (MaterialTextView) binding.b;
        q2.a_2.f(noResultTitle, "binding.noResultTitle");
        noResultTitle.setVisibility(isVisible ? View.GONE : View.VISIBLE);

        et0 binding2 = activity.binding;
        if (binding2 == null) {
            q2.a_2.l("binding");
            throw null;
        }
        View progress = (MaterialProgressBar) binding2.c;
        q2.a_2.f(progress, "binding.progress");
        progress.setVisibility(isVisible ? View.GONE : View.VISIBLE);

        // When isVisible is true, the title shows only if the adapter holds zero items, which
        // overrides the GONE set above.
        if (isVisible) {
            boolean isNotEmpty = activity.getAdapter().getItemCount() > 0;

            et0 binding3 = activity.binding;
            if (binding3 == null) {
                q2.a_2.l("binding");
                throw null;
            }
            View emptyTitle = (MaterialTextView) binding3.b;
            q2.a_2.f(emptyTitle, "binding.noResultTitle");

            emptyTitle.setVisibility(isNotEmpty ? View.GONE : View.VISIBLE);
        } else {
            et0 binding4 = activity.binding;
            if (binding4 == null) {
                q2.a_2.l("binding");
                throw null;
            }
            View emptyTitle = (MaterialTextView) binding4.b;
            q2.a_2.f(emptyTitle, "binding.noResultTitle");
            emptyTitle.setVisibility(View.GONE);
        }
        return na.l_2.a;
    }
}
