/*
 * Observes sources for the search view model, with kind choosing the action. Kinds 0, 2 and any
 * value above 2 all repost a received PagingData into the view model's paging LiveData. Kind 1
 * turns a Resource that carries an exception into a snackbar message: network failures get their
 * own text, and every other error gets the default text.
 */
package app.youtube.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.paging.PagingData;

import com.ixdatec.alarmob.R;
import com.ixdatec.alarmob.ui.youtube.search.YoutubeSearchViewModel;

import app.resource.Resource;

import app.ui.snackbar.MessageChannel;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Objects;

public final class SearchViewModelObserver implements Observer {
    public final YoutubeSearchViewModel viewModel;
    /**
     * Fixed at construction; only kind 1 behaves differently from the rest.
     */
    public final int kind;

    public SearchViewModelObserver(YoutubeSearchViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0: {
                YoutubeSearchViewModel searchViewModel = viewModel;
                PagingData it = (PagingData) o;
                Intrinsics.checkNotNullParameter(searchViewModel, "this$0");
                // postValue delivers on the main thread, and when several values are posted before
                // delivery, only the last one reaches observers.
                searchViewModel.getPagingData().postValue(it);
                return;
            }
            case 1: {
                YoutubeSearchViewModel searchViewModel = viewModel;
                Resource it = (Resource) o;
                Intrinsics.checkNotNullParameter(searchViewModel, "this$0");

                // A Resource without an exception posts no message.
                Throwable exception = it.exception;
                if (exception != null) {
                    MutableLiveData messages = searchViewModel.getSnackbarMessages();
                    // Any IOException subtype counts as a network error; a SocketTimeoutException,
                    // for example, gives the network-failed text.
                    boolean isNetworkError = exception instanceof IOException;
                    MessageChannel.MessagePayload event;
                    if (isNetworkError) {
                        // Each payload carries the current time in milliseconds along with the
                        // message resource.
                        event = new MessageChannel.MessagePayload(
                                R.string.error_network_failed, System.currentTimeMillis());
                    } else {
                        // Guard of an exhaustive branch; never taken here.
                        if (isNetworkError) {
                            throw new NoWhenBranchMatchedException();
                        }
                        event = new MessageChannel.MessagePayload(
                                R.string.error_default, System.currentTimeMillis());
                    }
                    // Posted from the observer, so it reaches snackbar observers on the main
                    // thread.
                    messages.postValue(event);
                }
                return;
            }
            case 2: {
                YoutubeSearchViewModel searchViewModel = viewModel;
                PagingData it = (PagingData) o;
                Intrinsics.checkNotNullParameter(searchViewModel, "this$0");
                searchViewModel.getPagingData().postValue(it);
                return;
            }
            default: {
                YoutubeSearchViewModel searchViewModel = viewModel;
                PagingData it = (PagingData) o;
                Intrinsics.checkNotNullParameter(searchViewModel, "this$0");
                searchViewModel.getPagingData().postValue(it);
                return;
            }
        }
    }
}
