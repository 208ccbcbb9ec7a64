package com.ixdatec.alarmob

import com.google.android.gms.ads.MobileAds
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import config.ConfigUtil
import di.DaggerAppComponent
import app.logging.CrashlyticsTree
import timber.log.Timber

class AlarmApp : DaggerApplication() {

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> = DaggerAppComponent.builder()
        .application(this)
        .build()

    override fun onCreate() {
        super.onCreate()
        // Planted first so every later startup log reaches this tree.
        Timber.plant(CrashlyticsTree())
        val isEncrypted = ConfigUtil.isStorageEncryptionActive(this)
        // Ads start only when storage encryption reports active, whole-disk or per user (file-based);
        // any other status leaves the SDK uninitialized.
        if (isEncrypted) {
            val appId = getString(R.string.google_ad_mob_id)
            MobileAds.initialize(this, appId)
        }
    }
}
