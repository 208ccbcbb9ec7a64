/*
 * Applies updates from the details screen's LiveData to the activity, choosing the reaction by
 * type. Type 0 (an alarm) refreshes the shuffle toggle and the list's next-video markers. Type 1
 * (paged data) replaces the list, type 2 (text) shows a snackbar, and type 3 (an id) opens YouTube
 * search. Any other type treats the value as an alarm-and-video pair and opens the video editor.
 * Each branch casts the value to the type it expects.
 */
package alarm.video.details;

import android.content.Context;
import android.content.Intent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.paging.PagingData;
import androidx.paging.PagingDataAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.ixdatec.alarmob.model.Alarm;
import com.ixdatec.alarmob.ui.alarm.video.CalleZoDetailsActivity;
import com.ixdatec.alarmob.ui.alarm.video.edit.VideoEditActivity;
import com.ixdatec.alarmob.ui.youtube.search.YoutubeSearchActivity;

import ads.internal.CalleZoDetailsBinding;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class VideoDetailsObserver implements Observer {
    public final int type;
    public final CalleZoDetailsActivity activity;

    public VideoDetailsObserver(CalleZoDetailsActivity calleZoDetailsActivity, int type) {
        this.type = type;
        this.activity = calleZoDetailsActivity;
    }

    @Override
    public final void onChanged(Object value) {
        switch (type) {
            case 0: {
                CalleZoDetailsActivity activity = this.activity;
                Alarm alarm = (Alarm) value;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                CalleZoDetailsBinding calleZoDetailsBinding = activity.binding;
                if (calleZoDetailsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((MaterialButton) calleZoDetailsBinding.btnSequential).setChecked(!alarm.getShuffle());
                CalleZoDetailsBinding calleZoDetailsBinding2 = activity.binding;
                if (calleZoDetailsBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((MaterialButton) calleZoDetailsBinding2.btnRandom).setChecked(alarm.getShuffle());
                CalleZoAdapter adapter = activity.getAdapter();
                // nextVideoId is assigned before the notify so that each row's updateNextChip
                // reads the new id. The payload makes rows refresh only their chip and button.
                adapter.nextVideoId = alarm.getVideoId();
                adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "bind_next_chip");
                boolean sequential = !alarm.getShuffle();
                // All rows get a full rebind only when sequential actually changes, for example
                // when the alarm switches from shuffle to in-order play. An unchanged flag costs
                // only the payload refresh.
                if (adapter.sequential != sequential) {
                    adapter.sequential = sequential;
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                }
                return;
            }
            case 1: {
                CalleZoDetailsActivity activity = this.activity;
                PagingData pagingData = (PagingData) value;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                PagingDataAdapter adapter = activity.getAdapter();
                Lifecycle lifecycle = activity.getLifecycle();
                Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
                Intrinsics.checkNotNullExpressionValue(pagingData, "it");
                // submitData diffs the new pages against the rows on screen through DIFF_CALLBACK
                // and ties its work to the activity's lifecycle.
                adapter.submitData(lifecycle, pagingData);
                return;
            }
            case 2: {
                CalleZoDetailsActivity activity = this.activity;
                String message = (String) value;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                CalleZoDetailsBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The message is shown on the root view for Snackbar.LENGTH_LONG.
                Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show();
                return;
            }
            case 3: {
                CalleZoDetailsActivity activity = this.activity;
                Long id = (Long) value;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullExpressionValue(id, "it");

                ActivityResultLauncher<Intent> launcher = activity.searchLauncher;
                Intent intent = new Intent(activity, YoutubeSearchActivity.class);
                // The id goes to the search screen as the "item_id" long extra, and any result
                // returns to the callback that searchLauncher was registered with.
                intent.putExtra("item_id", id.longValue());

                launcher.launch(intent, null);

                return;
            }
            default: {
                Context context = activity;
                Pair pair = (Pair) value;
                Intrinsics.checkNotNullParameter(context, "this$0");
                // The pair's first value may be any Number and is converted to long. Its second
                // must be a non-null video id, or the check throws before the editor opens.
                long alarmId = ((Number) pair.getFirst()).longValue();
                String videoId = (String) pair.getSecond();
                Intrinsics.checkNotNullParameter(videoId, "videoId");
                Intent intent = new Intent(context, VideoEditActivity.class);
                intent.putExtra("alarm_id", alarmId);
                intent.putExtra("video_id", videoId);
                context.startActivity(intent);
                return;
            }
        }
    }
}
