package main

import android.app.Activity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd

/** Shows the main screen's front interstitial once it has loaded, while the screen is still open. */
class InterstitialCallback(private val activity: Activity, private val interstitialAd: InterstitialAd) : AdListener() {
    override fun onAdLoaded() {
        if (!activity.isFinishing) {
            interstitialAd.show()
        }
    }
}
