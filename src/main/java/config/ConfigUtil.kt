package config

import android.app.admin.DevicePolicyManager
import android.content.Context

object ConfigUtil {
    /**
     * Whether the ads SDK is set up: AlarmApp starts it only when storage encryption reports
     * active, so the same check gates loading an ad.
     */
    @JvmStatic
    fun isStorageEncryptionActive(context: Context): Boolean {
        val devicePolicyManager = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        return devicePolicyManager.storageEncryptionStatus.let {
            it == DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE || it == DevicePolicyManager.ENCRYPTION_STATUS_ACTIVE_PER_USER }
    }
}
