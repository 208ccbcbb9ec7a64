package playerview

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/** Ties the player view to the screen's lifecycle, so the player pauses and is released with it. */
class PlayerViewSetup(private val activity: Activity, private val youTubePlayerView: YouTubePlayerView) : Runnable {
    override fun run() {
        (activity as LifecycleOwner).lifecycle.addObserver(youTubePlayerView)
    }
}
