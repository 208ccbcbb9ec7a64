package audioutil

import android.media.AudioManager

/** The music stream's volume index, the stream the alarm's video plays on. */
fun AudioManager.currentVolume(): Int = getStreamVolume(AudioManager.STREAM_MUSIC)
