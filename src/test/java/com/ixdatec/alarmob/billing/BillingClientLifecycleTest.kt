/*
 * Feeds purchase updates into the billing lifecycle and checks which of them turn on the
 * subscription. Each call carries a result code and a one-purchase list built from JSON, and the
 * state is read right after each call.
 */
package com.ixdatec.alarmob.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BillingClientLifecycleTest {
    /**
     * Dispatchers.Unconfined runs coroutines started on it in the calling thread until they
     * suspend, so the state can be read straight after each update without idling.
     */
    private val billing = BillingClientLifecycle(RuntimeEnvironment.getApplication(), Dispatchers.Unconfined)

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    /**
     * Builds a purchase from its JSON and signature with the given product id and state; every
     * purchase here is acknowledged and has a token.
     */
    private fun purchase(sku: String, state: Int) = Purchase(
        """{"productId":"$sku","purchaseState":$state,"purchaseToken":"token","acknowledged":true}""", "signature"
    )

    @Test
    fun onlyAPurchasedSubscriptionProSubscribes() {
        billing.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), mutableListOf(purchase("other_sku", 0)))
        assertFalse(billing.isSubscribed.value)
        // purchaseState 4 is a pending purchase: not paid yet.
        billing.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), mutableListOf(purchase("subscription_pro", 4)))
        assertFalse(billing.isSubscribed.value)
        // A USER_CANCELED result must not subscribe, even with an otherwise valid purchase.
        billing.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), mutableListOf(purchase("subscription_pro", 0)))
        assertFalse(billing.isSubscribed.value)
        // Only OK, the subscription_pro id and state 0 together turn it on.
        billing.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), mutableListOf(purchase("subscription_pro", 0)))
        assertEquals(true, billing.isPremium.value)
    }
}
