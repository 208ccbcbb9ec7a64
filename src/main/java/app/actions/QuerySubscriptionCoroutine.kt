package app.actions

import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.ixdatec.alarmob.billing.BillingClientLifecycle
import kotlinx.coroutines.CompletableDeferred

/**
 * Turns the callback-based SKU query into a suspend call. Every path completes the deferred
 * through the listener, so await returns; the list is null when the query failed.
 */
suspend fun BillingClientLifecycle.querySubscriptionCoroutine(skuDetailsParams: SkuDetailsParams): List<SkuDetails>? {
    val client = this.billingClient
    val deferred = CompletableDeferred<List<SkuDetails>?>()
    val onSkuDetailsResponseListener =
        SkuDetailsResponseListener { _, skuDetailsList -> deferred.complete(skuDetailsList) }

    // A client that is not ready reports a result at once instead of querying.
    client.querySkuDetailsAsync(skuDetailsParams, onSkuDetailsResponseListener)

    return deferred.await()
}
