package app.youtube.ui;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.ixdatec.alarmob.ui.youtube.search.YoutubeSearchViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Each invoke returns a new YoutubeApiPagingSource bound to the query and credential fixed at construction,
 * so a different query needs a new factory.
 */
public final class YoutubeApiPagingSourceFactory extends Lambda
        implements Function0 {
    public final YoutubeSearchViewModel viewModel;
    public final String query;
    public final GoogleAccountCredential credential;

    public YoutubeApiPagingSourceFactory(YoutubeSearchViewModel viewModel, String query,
                         GoogleAccountCredential credential) {
        super(0);
        this.viewModel = viewModel;
        this.query = query;
        this.credential = credential;
    }

    @Override
    public Object invoke() {

        return viewModel.new YoutubeApiPagingSource(query, credential);
    }
}
