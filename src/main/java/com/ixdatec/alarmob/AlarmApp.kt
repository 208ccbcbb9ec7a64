package com.ixdatec.alarmob

import android.app.admin.DevicePolicyManager
import android.content.Context
import com.google.android.gms.ads.MobileAds
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication
import di.DaggerAppComponent
import app.logging.CrashlyticsTree
import timber.log.Timber

class AlarmApp : DaggerApplication() {

    private val devicePolicyManager: DevicePolicyManager by lazy {
        getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> = DaggerAppComponent.builder()
        .application(this)
        .build()

    override fun onCreate() {
        super.onCreate()
        // Planted first so every later startup log reaches this tree.
        Timber.plant(CrashlyticsTree())
        val isEncrypted = devicePolicyManager.storageEncryptionStatus.let {
            it == DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE || it == DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE_PER_USER }
        // Ads start only when storage encryption reports active, whole-disk or per user (file-based);
        // any other status leaves the SDK uninitialized.
        if (isEncrypted) {
            val appId = getString(R.string.google_ad_mob_id)
            MobileAds.initialize(this, appId)
        }
    }
}
