package app.youtube.ui;

import android.content.Intent;

import androidx.appcompat.widget.SearchView;

import b1.f1_2;
import b1.j1_2;

import com.google.android.material.textview.MaterialTextView;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.ixdatec.alarmob.R;
import com.ixdatec.alarmob.model.YoutubeVideo;
import com.ixdatec.alarmob.ui.youtube.preview.YoutubePreviewActivity;
import com.ixdatec.alarmob.ui.youtube.search.YoutubeSearchActivity;

import db.e_2;

import ads.internal.et0;

import y0.x_2;

/**
 * kind picks the event: 0 sets the title text, 1 submits page data, 2 launches an auth recovery
 * intent, and any other value opens a preview.
 */
public final class SearchEventHandler implements x_2 {
    public final YoutubeSearchActivity activity;
    public final int kind;

    public SearchEventHandler(YoutubeSearchActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void a(Object o) {
        switch (kind) {
            case 0: {
                YoutubeSearchActivity this$0 = activity;
                String it = (String) o;
                q2.a_2.g(this$0, "this$0");
                et0 binding = this$0.binding;
                // binding must be set before events arrive; a null binding ends the handler with
                // an exception.
                if (binding == null) {
                    q2.a_2.l("binding");
                    throw null;
                }

                ((MaterialTextView) binding.b).setText(it);
                return;
            }
            case 1: {
                YoutubeSearchActivity this$0 = activity;
                f1_2 it = (f1_2) o;
                q2.a_2.g(this$0, "this$0");
                et0 binding = this$0.binding;
                if (binding == null) {
                    q2.a_2.l("binding");
                    throw null;
                }
                CharSequence query = ((SearchView) binding.f).getQuery();
                q2.a_2.f(query, "binding.searchView.query");
                // isStart decides between the prompt to type a search and the no-results text.
                boolean isStart = e_2.I(query);
                et0 binding2 = this$0.binding;
                if (binding2 == null) {
                    q2.a_2.l("binding");
                    throw null;
                }

                ((MaterialTextView) binding2.b).setText(
                        isStart
                                ? this$0.getString(R.string.txt_type_search)
                                : this$0.getString(R.string.txt_no_results));

                j1_2 adapter = this$0.getAdapter();
                androidx.lifecycle.e_2 lifecycle = this$0.h;
                q2.a_2.f(lifecycle, "lifecycle");
                q2.a_2.f(it, "it");
                // The new page data goes to the adapter, tied to the activity's lifecycle.
                adapter.e(lifecycle, it);
                return;
            }
            case 2: {
                YoutubeSearchActivity this$0 = activity;
                UserRecoverableAuthIOException exception = (UserRecoverableAuthIOException) o;
                q2.a_2.g(this$0, "this$0");

                // The exception carries an intent that lets the user resolve the auth problem.
                this$0.videoResultLauncher.a(exception.getIntent(), null);
                return;
            }
            default: {
                YoutubeSearchActivity this$0 = activity;
                YoutubeVideo it = (YoutubeVideo) o;
                q2.a_2.g(this$0, "this$0");
                q2.a_2.f(it, "it");
                c.c_2<Intent> launcher =
                        this$0.authorizationLauncher;
                Intent i =
                        new Intent(this$0, YoutubePreviewActivity.class);
                // The "video" extra key is the same one ActivityResultHandler reads from returned
                // results.
                i.putExtra("video", it);
                launcher.a(i, null);
            }
        }
    }
}
