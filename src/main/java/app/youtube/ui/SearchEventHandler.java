/*
 * Observes LiveData streams for YoutubeSearchActivity, with one class serving four streams and
 * kind picking the action. Kind 0 writes a string into the empty-state title. Kind 1 picks the
 * empty-state prompt from the current query and submits a new page of results to the adapter. Kind
 * 2 launches the authorization intent carried by a recoverable auth error. Any other kind opens
 * the preview screen for a tapped video. The title's visibility is left to SearchStateUpdater;
 * this class only sets its text.
 */
package app.youtube.ui;

import android.content.Intent;

import androidx.appcompat.widget.SearchView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.paging.PagingData;
import androidx.paging.PagingDataAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.ixdatec.alarmob.R;
import com.ixdatec.alarmob.model.YoutubeVideo;
import com.ixdatec.alarmob.ui.youtube.preview.YoutubePreviewActivity;
import com.ixdatec.alarmob.ui.youtube.search.YoutubeSearchActivity;

import databinding.ActivityYoutubeSearchBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SearchEventHandler implements Observer {
    public final YoutubeSearchActivity activity;
    /**
     * Fixed at construction; values above 2 all take the default branch.
     */
    public final int kind;

    public SearchEventHandler(YoutubeSearchActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0: {
                YoutubeSearchActivity searchActivity = activity;
                String it = (String) o;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                ActivityYoutubeSearchBinding binding = searchActivity.binding;
                // Reading binding before the activity assigns it throws
                // UninitializedPropertyAccessException; the throw null after it is never reached.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // Only the text changes here; whether the title is visible depends on the load
                // state.
                binding.noResultTitle.setText(it);
                return;
            }
            case 1: {
                YoutubeSearchActivity searchActivity = activity;
                PagingData it = (PagingData) o;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                ActivityYoutubeSearchBinding binding = searchActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CharSequence query = binding.searchView.getQuery();
                Intrinsics.checkNotNullExpressionValue(query, "binding.searchView.query");
                // isBlank is true for an empty or whitespace-only query, so a query of "  " still
                // counts as the start state.
                boolean isStart = StringsKt.isBlank(query);
                ActivityYoutubeSearchBinding binding2 = searchActivity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // A blank query shows the type-to-search prompt; any other query shows the
                // no-results text, which appears only if the list stays empty.
                binding2.noResultTitle.setText(
                        isStart
                                ? searchActivity.getString(R.string.txt_type_search)
                                : searchActivity.getString(R.string.txt_no_results));

                PagingDataAdapter adapter = searchActivity.getAdapter();
                Lifecycle lifecycle = searchActivity.getLifecycle();
                Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // Submitting new PagingData replaces the adapter's previous generation of pages,
                // tied to the activity lifecycle.
                adapter.submitData(lifecycle, it);
                return;
            }
            case 2: {
                YoutubeSearchActivity searchActivity = activity;
                UserRecoverableAuthIOException exception = (UserRecoverableAuthIOException) o;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");

                // The exception's intent asks the user to grant access, and its result goes to
                // whichever callback authorizationLauncher was registered with.
                searchActivity.authorizationLauncher.launch(exception.getIntent(), null);
                return;
            }
            default: {
                YoutubeSearchActivity searchActivity = activity;
                YoutubeVideo it = (YoutubeVideo) o;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                ActivityResultLauncher<Intent> launcher =
                        searchActivity.previewLauncher;
                Intent intent =
                        new Intent(searchActivity, YoutubePreviewActivity.class);
                // Stored under "video", the same key ActivityResultHandler's kind 0 reads from a
                // returned intent.
                intent.putExtra("video", it);
                launcher.launch(intent, null);
            }
        }
    }
}
