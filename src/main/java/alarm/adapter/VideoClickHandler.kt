/*
 * Passes the YoutubeVideo bound to a tapped video row to the adapter's listener; nothing happens
 * when the row holds no item or no listener is set.
 */
package alarm.adapter

import android.view.View
import com.ixdatec.alarmob.model.YoutubeVideo
import app.youtube.ui.VideoAdapter

class VideoClickHandler(
  private val holder: VideoAdapter.VideoViewHolder,
  private val adapter: VideoAdapter
) : View.OnClickListener {
  override fun onClick(v: View?) {
    val video: YoutubeVideo? = holder.item as YoutubeVideo?
    if (video != null) {
      adapter.listener?.onVideoClicked(video)
    }
  }
}
