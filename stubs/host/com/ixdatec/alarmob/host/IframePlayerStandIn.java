package com.ixdatec.alarmob.host;

import android.os.Handler;
import android.os.Looper;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the YouTube IFrame player page that android-youtube-player loads into its WebView (it needs the
 * network and a JavaScript engine). {@link ShadowFetchingWebView} starts one when a page is loaded into a WebView
 * that holds the library's "YouTubePlayerBridge" object, and hands it the library's player commands
 * (javascript:loadVideo('ID',30.0), cueVideo, seekTo, playVideo, pauseVideo). Through the bridge it reports the
 * API and the player ready, the video id, the states PLAYING, PAUSED, CUED and ENDED, the duration, and while
 * playing the current second: at once, then once a second of the main looper's clock (ShadowLooper.idleFor).
 * Every video is {@link #LENGTH} seconds long and ends there. A seek while playing shows at the next report.
 */
final class IframePlayerStandIn {
   static final String BRIDGE = "YouTubePlayerBridge";
   static final float LENGTH = 600f;
   private static final Pattern CALL = Pattern.compile("javascript:(\\w+)\\((.*)\\)");

   private final YouTubePlayerBridge bridge;
   private final Handler handler = new Handler(Looper.getMainLooper());
   private final Runnable tick = this::tick;
   private String state = "UNSTARTED";
   private boolean loaded;
   private float position;

   IframePlayerStandIn(YouTubePlayerBridge bridge) {
      this.bridge = bridge;
      handler.post(() -> {
         bridge.sendYouTubeIFrameAPIReady();
         bridge.sendReady();
      });
   }

   void run(String script) {
      Matcher call = CALL.matcher(script);
      if (!call.matches()) return;
      String[] args = call.group(2).split(",");
      switch (call.group(1)) {
         case "loadVideo":
         case "cueVideo":
            bridge.sendVideoId(args[0].replace("'", ""));
            loaded = true;
            position = Float.parseFloat(args[1]);
            if (call.group(1).equals("loadVideo")) play();
            else change("CUED");
            break;
         case "seekTo": // the iframe player stays paused when paused, else plays from there
            position = Float.parseFloat(args[0]);
            if (loaded && !state.equals("PAUSED") && !state.equals("PLAYING")) play();
            break;
         case "playVideo":
            if (state.equals("ENDED")) position = 0;
            if (loaded && !state.equals("PLAYING")) play();
            break;
         case "pauseVideo":
            if (state.equals("PLAYING")) change("PAUSED");
            break;
      }
   }

   void stop() {
      handler.removeCallbacks(tick);
   }

   private void play() {
      change("PLAYING");
      bridge.sendVideoDuration(String.valueOf(LENGTH));
      tick();
   }

   private void tick() {
      if (position >= LENGTH) {
         position = LENGTH;
         change("ENDED");
         return;
      }
      bridge.sendVideoCurrentTime(String.valueOf(position));
      position += 1;
      handler.postDelayed(tick, 1000);
   }

   private void change(String newState) {
      stop();
      state = newState;
      bridge.sendStateChange(newState);
   }
}
