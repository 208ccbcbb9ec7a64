/*
 * Receives the adapter's combined paging load states and updates the progress bar and empty-result
 * title to match. While a refresh is loading, the progress bar is visible and the title ends up
 * hidden. Once the refresh stops loading, whether it finished or failed, the progress bar hides
 * and the title shows only when the adapter holds no items. The binding is read again before each
 * change and throws if the activity has not assigned it yet.
 */
package app.youtube.ui;

import android.view.View;

import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;

import com.google.android.material.textview.MaterialTextView;
import com.ixdatec.alarmob.ui.youtube.search.YoutubeSearchActivity;

import databinding.ActivityYoutubeSearchBinding;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchStateUpdater extends Lambda implements Function1 {
    public final YoutubeSearchActivity activity;

    public SearchStateUpdater(YoutubeSearchActivity activity) {
        // Arity 1 marks this as a one-argument Kotlin lambda.
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        CombinedLoadStates it = (CombinedLoadStates) o;
        Intrinsics.checkNotNullParameter(it, "it");
        // notLoading is false only while the refresh is Loading; in that state both the title and
        // the progress bar are shown.
        boolean notLoading = !(it.getRefresh() instanceof LoadState.Loading);
        ActivityYoutubeSearchBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View noResultTitle = binding.noResultTitle;
        Intrinsics.checkNotNullExpressionValue(noResultTitle, "binding.noResultTitle");
        // This visibility is provisional; both later branches set the title again before
        // returning.
        noResultTitle.setVisibility(notLoading ? View.GONE : View.VISIBLE);

        ActivityYoutubeSearchBinding binding2 = activity.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View progress = binding2.progress;
        Intrinsics.checkNotNullExpressionValue(progress, "binding.progress");
        // The progress bar is visible only while the refresh state is Loading.
        progress.setVisibility(notLoading ? View.GONE : View.VISIBLE);

        // When notLoading is true, the title shows only if the adapter holds zero items, which
        // overrides the GONE set above.
        if (notLoading) {
            // For example, a refresh that ends in an error with 0 items gives false, so the title
            // shows; once 20 items are loaded it hides.
            boolean isNotEmpty = activity.getAdapter().getItemCount() > 0;

            ActivityYoutubeSearchBinding binding3 = activity.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View emptyTitle = binding3.noResultTitle;
            Intrinsics.checkNotNullExpressionValue(emptyTitle, "binding.noResultTitle");

            emptyTitle.setVisibility(isNotEmpty ? View.GONE : View.VISIBLE);
        } else {
            ActivityYoutubeSearchBinding binding4 = activity.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View emptyTitle = binding4.noResultTitle;
            Intrinsics.checkNotNullExpressionValue(emptyTitle, "binding.noResultTitle");
            // While loading, the title is hidden, overriding the VISIBLE set above, so only the
            // progress bar appears.
            emptyTitle.setVisibility(View.GONE);
        }
        // Returns Unit because the Kotlin function type expects a value.
        return Unit.INSTANCE;
    }
}
