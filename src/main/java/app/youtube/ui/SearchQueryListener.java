/*
 * Starts a YouTube search when the user submits the query and then drops the search view's focus.
 * Typing alone triggers nothing.
 */
package app.youtube.ui;

import androidx.appcompat.widget.SearchView;

import com.ixdatec.alarmob.ui.youtube.search.YoutubeSearchActivity;

import databinding.ActivityYoutubeSearchBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final YoutubeSearchActivity activity;

    public SearchQueryListener(YoutubeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // NO-OP
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The search starts before the binding check, so a missing binding throws only after the
        // search has begun.
        activity.searchYoutube();

        YoutubeSearchActivity searchActivity = activity;
        ActivityYoutubeSearchBinding binding = searchActivity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        binding.searchView.clearFocus();
        // Returning true marks the submit as handled, so the SearchView runs no default submit
        // action of its own.
        return true;
    }
}
