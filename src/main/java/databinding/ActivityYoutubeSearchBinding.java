/*
 * Inflates activity_youtube_search, looks up its five child views by id and keeps each in a final
 * field for the search screen.
 */
package databinding;

import android.view.LayoutInflater;

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.ixdatec.alarmob.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * The views of layout activity_youtube_search.
 */
public final class ActivityYoutubeSearchBinding {
    public final CoordinatorLayout root;
    public final MaterialTextView noResultTitle;
    public final MaterialProgressBar progress;
    public final RecyclerView videoList;
    public final SearchView searchView;
    public final MaterialButton btnSearchUrl;

    public ActivityYoutubeSearchBinding(CoordinatorLayout root, MaterialTextView noResultTitle,
                                        MaterialProgressBar progress, RecyclerView videoList, SearchView searchView,
                                        MaterialButton btnSearchUrl) {
        this.root = root;
        this.noResultTitle = noResultTitle;
        this.progress = progress;
        this.videoList = videoList;
        this.searchView = searchView;
        this.btnSearchUrl = btnSearchUrl;
    }

    public static ActivityYoutubeSearchBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the root comes back unattached for
        // setContentView, and its XML layout_ attributes are not applied. The cast throws if the
        // layout's root is not a CoordinatorLayout.
        CoordinatorLayout root = (CoordinatorLayout) inflater.inflate(R.layout.activity_youtube_search, null, false);
        // An id that is not in the layout makes findViewById return null, and that null is stored
        // in the field as it is.
        return new ActivityYoutubeSearchBinding(root, root.findViewById(R.id.no_result_title),
                root.findViewById(R.id.progress), root.findViewById(R.id.video_list), root.findViewById(R.id.search_view),
                root.findViewById(R.id.btn_search_url));
    }
}
