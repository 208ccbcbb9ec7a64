package com.ixdatec.alarmob.billing

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.actions.querySubscriptionCoroutine
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Holds the app's billing client and the subscription state. Observing activities connect it when
 * they are created; once connected it loads the "subscription_pro" details and the owned
 * subscriptions. The state starts unpaid and turns subscribed only from a purchased
 * subscription_pro that the billing library reports.
 */
class BillingClientLifecycle(
    @JvmField val application: Application,
    dispatcher: CoroutineDispatcher
) : DefaultLifecycleObserver, BillingClientStateListener, PurchasesUpdatedListener {

    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    @JvmField
    val billingClient: BillingClient = BillingClient.newBuilder(application)
        .setListener(this)
        .enablePendingPurchases()
        .build()

    private val skuDetails = MutableStateFlow<List<SkuDetails>>(emptyList())
    private val subscribed = MutableStateFlow(false)

    /** Details of subscription_pro once the store has answered; empty until then. */
    @JvmField
    val skuDetailsList: StateFlow<List<SkuDetails>> = skuDetails

    @JvmField
    val isSubscribed: StateFlow<Boolean> = subscribed

    /** The ringing screen's name for [isSubscribed]. */
    val isPremium: StateFlow<Boolean> get() = isSubscribed

    override fun onCreate(owner: LifecycleOwner) {
        // The client is shared by every observing activity: only a disconnected one connects.
        if (billingClient.connectionState == BillingClient.ConnectionState.DISCONNECTED) {
            billingClient.startConnection(this)
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Without a store the library answers BILLING_UNAVAILABLE here and nothing is loaded.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            return
        }
        scope.launch {
            val params = SkuDetailsParams.newBuilder()
                .setSkusList(listOf(SKU_SUBSCRIPTION_PRO))
                .setType(BillingClient.SkuType.SUBS)
                .build()
            skuDetails.value = querySubscriptionCoroutine(params).orEmpty()
        }
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                updatePurchases(purchases)
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        // The next activity created reconnects.
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            updatePurchases(purchases)
        }
    }

    private fun updatePurchases(purchases: List<Purchase>) {
        subscribed.value = purchases.any {
            SKU_SUBSCRIPTION_PRO in it.skus && it.purchaseState == Purchase.PurchaseState.PURCHASED
        }
    }

    private companion object {
        const val SKU_SUBSCRIPTION_PRO = "subscription_pro"
    }
}
