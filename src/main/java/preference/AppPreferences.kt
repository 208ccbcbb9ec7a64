package preference

import android.app.Application
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 * The app's preferences. The alarm screen stores under "viewed" whether its interstitial was
 * seen; the main screen shows its front interstitial only when that is false.
 */
class AppPreferences(application: Application) {
    val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)

    fun setViewed(viewed: Boolean) {
        sharedPreferences.edit().putBoolean("viewed", viewed).apply()
    }
}
