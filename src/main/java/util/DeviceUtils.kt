package util

import android.content.Context
import android.media.AudioManager
import android.net.ConnectivityManager

object DeviceUtils {
    /** Whether the active network is connected. */
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    /** The system's alarm volume as the same share of the music stream: a music stream index. */
    fun getAlarmVolumeOnMusicScale(audioManager: AudioManager): Int =
        audioManager.getStreamVolume(AudioManager.STREAM_ALARM) *
            audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) /
            audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM)
}
