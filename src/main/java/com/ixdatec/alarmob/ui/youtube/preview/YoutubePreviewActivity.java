/*
 * Shows the passed video in a YouTubePlayerView tied to this activity's lifecycle. The rest is
 * left to listeners that are given the activity: YoutubePlayerReadyListener for the player, and
 * ClickListener kinds 0 and 1 for cancel and select.
 */
package com.ixdatec.alarmob.ui.youtube.preview;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixdatec.alarmob.R;
import com.ixdatec.alarmob.model.YoutubeVideo;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import app.ui.listeners.ClickListener;
import app.ui.listeners.YoutubePlayerReadyListener;

/**
 * Plays the "video" extra; choosing it returns the starting intent, extra and all, as an OK
 * result.
 */
public final class YoutubePreviewActivity extends AppCompatActivity {
    /**
     * Public so those listeners can read it. It is null when the intent has no "video" extra.
     */
    public YoutubeVideo video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_preview);
        video = getIntent().getParcelableExtra("video");

        YouTubePlayerView player = findViewById(R.id.youtube_player);
        getLifecycle().addObserver(player);
        player.addYouTubePlayerListener(new YoutubePlayerReadyListener(this));

        findViewById(R.id.btn_cancel).setOnClickListener(new ClickListener(this, 0));
        findViewById(R.id.btn_select).setOnClickListener(new ClickListener(this, 1));
    }
}
