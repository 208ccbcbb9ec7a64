package com.ixdatec.alarmob.ui.youtube.search;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.ixdatec.alarmob.model.YoutubeVideo;

import app.youtube.parser.SearchDialogFragment;
import app.youtube.ui.ActivityResultHandler;
import app.youtube.ui.SearchEventHandler;
import app.youtube.ui.SearchQueryListener;
import app.youtube.ui.SearchStateUpdater;
import app.youtube.ui.VideoAdapter;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import databinding.ActivityYoutubeSearchBinding;

/**
 * Searches YouTube by keyword or link, previews a chosen result and returns it to the caller as
 * the Parcelable "video" extra.
 */
public final class YoutubeSearchActivity extends AppCompatActivity implements HasAndroidInjector {
    public DispatchingAndroidInjector<Object> androidInjector;
    public ViewModelProvider.Factory viewModelFactory;
    public ActivityYoutubeSearchBinding binding;
    public YoutubeSearchViewModel viewModel;
    private VideoAdapter adapter;

    // The preview's result: a confirmed video is returned to the caller (ActivityResultHandler 0).
    public final ActivityResultLauncher<Intent> previewLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 0));
    // The authorization screen's result: access granted reruns the search.
    public final ActivityResultLauncher<Intent> authorizationLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 2));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        binding = ActivityYoutubeSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.root);

        viewModel = new ViewModelProvider(this, viewModelFactory).get(YoutubeSearchViewModel.class);
        // The view model creates its search WebView on ON_CREATE and destroys it on ON_DESTROY.
        getLifecycle().addObserver(viewModel);

        adapter = new VideoAdapter(viewModel);
        adapter.addLoadStateListener(new SearchStateUpdater(this));
        binding.videoList.setLayoutManager(new LinearLayoutManager(this));
        binding.videoList.setAdapter(adapter);
        binding.searchView.setOnQueryTextListener(new SearchQueryListener(this));
        // The link dialog goes in the activity's own fragment manager: it injects through it and shares its view model.
        binding.btnSearchUrl.setOnClickListener(v -> new SearchDialogFragment().show(getSupportFragmentManager(), "search_url_dialog"));

        viewModel.getPagingData().observe(this, new SearchEventHandler(this, 1));
        viewModel.getAuthErrorEvent().observe(this, new SearchEventHandler(this, 2));
        viewModel.getVideoSelectEvent().observe(this, new SearchEventHandler(this, 3));
        viewModel.getSnackbarMessages().observe(this, message ->
                Snackbar.make(binding.root, message.messageId, Snackbar.LENGTH_LONG).show());
    }

    public VideoAdapter getAdapter() {
        return adapter;
    }

    public void searchYoutube() {
        viewModel.search(binding.searchView.getQuery().toString());
    }

    public void finishWithVideo(YoutubeVideo video) {
        setResult(RESULT_OK, new Intent().putExtra("video", video));
        finish();
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }
}
