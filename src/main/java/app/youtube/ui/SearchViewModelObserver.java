package app.youtube.ui;

import b1.f1_2;

import com.ixdatec.alarmob.R;
import com.ixdatec.alarmob.ui.youtube.search.YoutubeSearchViewModel;

import data.Resource;

import message.Message;

import y0.w_2;
import y0.x_2;

import java.io.IOException;
import java.util.Objects;

/**
 * Kinds 0, 2 and any other value besides 1 all forward page data to pagingData; kind 1 turns
 * errors into snackbar messages.
 */
public final class SearchViewModelObserver implements x_2 {
    public final YoutubeSearchViewModel viewModel;
    public final int kind;

    public SearchViewModelObserver(YoutubeSearchViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void a(Object o) {
        switch (kind) {
            case 0: {
                YoutubeSearchViewModel this$0 = viewModel;
                f1_2 it = (f1_2) o;
                q2.a_2.g(this$0, "this$0");
                this$0.pagingData.j(it);
                return;
            }
            case 1: {
                YoutubeSearchViewModel this$0 = viewModel;
                Resource it = (Resource) o;
                q2.a_2.g(this$0, "this$0");

                // A resource without an exception posts nothing.
                Exception exception = it.exception;
                if (exception != null) {
                    w_2 messages = this$0.snackbarMessages;
                    // An IOException yields the network-failure message, and every other exception
                    // yields the default message. Each message is stamped with the current time.
                    boolean isNetworkError = exception instanceof IOException;
                    Message.StringMessage event;
                    if (isNetworkError) {
                        // Throws NullPointerException if searchStateHolder is unset, before any
                        // message is posted.
                        Objects.requireNonNull(this$0.searchStateHolder);
                        event = new Message.StringMessage(
                                R.string.error_network_failed, System.currentTimeMillis());
                    } else {
                        // Guard of an exhaustive branch; never taken here.
                        if (isNetworkError) {
                            throw new na.d_2();
                        }
                        Objects.requireNonNull(this$0.searchStateHolder);
                        event = new Message.StringMessage(
                                R.string.error_default, System.currentTimeMillis());
                    }
                    messages.j(event);
                }
                return;
            }
            case 2: {
                YoutubeSearchViewModel this$0 = viewModel;
                f1_2 it = (f1_2) o;
                q2.a_2.g(this$0, "this$0");
                this$0.pagingData.j(it);
                return;
            }
            default: {
                YoutubeSearchViewModel this$0 = viewModel;
                f1_2 it = (f1_2) o;
                q2.a_2.g(this$0, "this$0");
                this$0.pagingData.j(it);
                return;
            }
        }
    }
}
