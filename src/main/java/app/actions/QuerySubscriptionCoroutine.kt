package app.actions

import android.text.TextUtils
import com.android.billingclient.api.BillingClientImpl
import com.ixdatec.alarmob.billing.BillingClientLifecycle
import j2.e_2
import j2.m_2
import j2.q_2
import j2.t_2
import j2.v_2
import j2.y_2
import j2.z_2
import kotlinx.coroutines.CompletableDeferred

/**
 * Turns the callback-based SKU query into a suspend call. Every path either completes the deferred
 * through the listener or throws before awaiting, so await returns.
 */
suspend fun BillingClientLifecycle.querySubscriptionCoroutine(skuDetailsParams: m_2): y_2 {
    val client = this.billingClient
    val skuType = skuDetailsParams.a ?: throw IllegalArgumentException("SKU type must be set")
    val skuList = skuDetailsParams.b ?: throw IllegalArgumentException("SKU list or SkuWithOffer list must be set")
    val deferred = CompletableDeferred<y_2>()
    val onSkuDetailsResponseListener =
        e_2(deferred)

    val billingClientImpl = client as BillingClientImpl
    // A client that is not ready reports a result at once instead of querying.
    if (!billingClientImpl.isReady) {
        onSkuDetailsResponseListener.a(t_2.l, null)
    } else if (TextUtils.isEmpty(skuType)) {
        n5.a_2.f("BillingClient", "Please fix the input params. SKU type can't be empty.")
        onSkuDetailsResponseListener.a(t_2.f, null)
    } else {
        val list = ArrayList<v_2>()
        for (sku in skuList) {
            if (TextUtils.isEmpty(sku)) {
                throw IllegalArgumentException("SKU must be set.")
            }
            list.add(v_2(sku))
        }
        // Runs the query with a 30 second timeout; a null future means it could not be scheduled
        if (billingClientImpl.e(
                z_2(billingClientImpl, skuType, list, onSkuDetailsResponseListener),
                30000L,
                q_2(onSkuDetailsResponseListener),
                billingClientImpl.b()
            ) == null
        ) {
            // The query could not be scheduled, so the listener completes here to keep await from
            // hanging.
            onSkuDetailsResponseListener.a(billingClientImpl.d(), null)
        }
    }

    return deferred.await()
}
