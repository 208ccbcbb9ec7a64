package app.youtube.ui;

import androidx.appcompat.widget.SearchView;

import com.ixdatec.alarmob.ui.youtube.search.YoutubeSearchActivity;

import ads.internal.et0;

/**
 * The search is run only on submit; text changes are not acted on.
 */
public final class SearchQueryListener implements SearchView.l_2 {
    public final YoutubeSearchActivity activity;

    public SearchQueryListener(YoutubeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(String s) {
        // NO-OP
        return false;
    }

    /**
     * Returning true marks the submit as handled, and clearing focus closes the soft keyboard.
     */
    @Override
    public boolean b(String query) {
        YoutubeSearchActivity youtubeSearchActivity = activity;
        youtubeSearchActivity.searchYoutube();

        YoutubeSearchActivity this$0 = activity;
        et0 binding = this$0.binding;
        if (binding == null) {
            q2.a_2.l("binding");
            throw null;
        }

        ((SearchView) binding.f).clearFocus();
        return true;
    }
}
