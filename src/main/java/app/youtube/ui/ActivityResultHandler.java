/*
 * Handles activity results for YoutubeSearchActivity, with one class serving several launchers and
 * the kind field choosing the behavior. Kind 0 reads a picked video and finishes the activity with
 * it. Kind 1 stores a chosen account name in the activity's private preferences and then reruns
 * the search. Any other kind reruns the search only when the result is OK.
 */
package app.youtube.ui;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.ixdatec.alarmob.model.YoutubeVideo;
import com.ixdatec.alarmob.ui.youtube.search.YoutubeSearchActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultHandler implements ActivityResultCallback {
    public final YoutubeSearchActivity activity;
    /**
     * Fixed at construction; values other than 0 and 1 all take the default branch.
     */
    public final int kind;

    public ActivityResultHandler(YoutubeSearchActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object o) {
        switch (kind) {
            case 0: {
                YoutubeSearchActivity searchActivity = activity;
                ActivityResult result = (ActivityResult) o;
                // Guards against a null activity reference before any result is handled.
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();

                    // A null intent or a missing "video" extra gives null, and the activity then
                    // stays open with nothing done.
                    YoutubeVideo item = data == null ? null : (YoutubeVideo) data.getParcelableExtra("video");
                    if (item != null) {
                        searchActivity.finishWithVideo(item);
                    }
                }
                return;
            }
            case 1: {
                YoutubeSearchActivity searchActivity = activity;
                ActivityResult result = (ActivityResult) o;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                Intent data = result.getData();
                // A cancelled result or one without data is ignored, leaving the stored account
                // unchanged.
                if (result.getResultCode() != Activity.RESULT_OK || data == null) {
                    return;
                }
                // An intent with no extras bundle is also ignored, before the account name is
                // read.
                if (data.getExtras() == null) {
                    return;
                }
                String accountName =
                        data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                if (accountName != null) {
                    // These preferences are private to this activity, so the saved name is visible
                    // only through the activity's own getPreferences.
                    SharedPreferences settings =
                            searchActivity.getPreferences(Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    // apply updates the in-memory preferences at once and writes to disk later, so
                    // the search started next already sees the new name.
                    editor.putString(
                            "account_name",
                            accountName).apply();

                    searchActivity.searchYoutube();
                }
                return;
            }
            default: {
                YoutubeSearchActivity searchActivity = activity;
                ActivityResult result = (ActivityResult) o;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                // Only the result code matters here; any returned data is ignored.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    searchActivity.searchYoutube();
                }
                return;
            }
        }
    }
}
