// Stand-in for the Google Play Store's billing service, which Play Billing (served, 5.1.0) talks to and which
// can't be had here. It is a store with no payment method: it lists the subscriptions put in its catalogue and
// opens purchase sheets for them, but a sheet ends unpaid (USER_CANCELED) unless the caller has approved the
// payment with approveNextPayment() (tests do, as a buyer would pay). Callbacks come on the main thread.
package com.android.billingclient.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

object PlayStoreStandIn {

    private val catalogue = LinkedHashMap<String, JSONObject>()
    private val purchases = ArrayList<Purchase>()
    private var nextPaymentApproved = false

    /** Lists a subscription: [billingPeriod] and [freeTrialPeriod] are ISO-8601 periods ("P1M", "P7D"). */
    @JvmStatic
    fun addSubscription(
        productId: String,
        title: String,
        priceAmountMicros: Long,
        currencyCode: String,
        billingPeriod: String,
        freeTrialPeriod: String? = null,
    ) {
        val price = "%s %.2f".format(currencyCode, priceAmountMicros / 1_000_000.0)
        val phases = JSONArray()
        if (freeTrialPeriod != null) phases.put(phase(0, "Free", currencyCode, freeTrialPeriod, 2))
        phases.put(phase(priceAmountMicros, price, currencyCode, billingPeriod, 1))
        catalogue[productId] = JSONObject()
            .put("productId", productId)
            .put("type", BillingClient.ProductType.SUBS)
            .put("title", title)
            .put("name", title)
            .put("description", title)
            .put("price", price)
            .put("price_amount_micros", priceAmountMicros)
            .put("price_currency_code", currencyCode)
            .put("subscriptionPeriod", billingPeriod)
            .put("freeTrialPeriod", freeTrialPeriod ?: "")
            .put(
                "subscriptionOfferDetails", JSONArray().put(
                    JSONObject()
                        .put("basePlanId", "$productId-base")
                        .put("offerIdToken", "offer-$productId")
                        .put("offerTags", JSONArray())
                        .put("pricingPhases", phases)
                )
            )
    }

    private fun phase(micros: Long, formatted: String, currency: String, period: String, recurrence: Int) =
        JSONObject()
            .put("priceAmountMicros", micros)
            .put("priceCurrencyCode", currency)
            .put("formattedPrice", formatted)
            .put("billingPeriod", period)
            .put("billingCycleCount", if (recurrence == 1) 0 else 1)
            .put("recurrenceMode", recurrence)

    /** The buyer pays the next purchase sheet opened. */
    @JvmStatic
    fun approveNextPayment() {
        nextPaymentApproved = true
    }

    /** What was bought since the last reset. */
    @JvmStatic
    fun purchases(): List<Purchase> = ArrayList(purchases)

    /** Empties the catalogue and the purchases. */
    @JvmStatic
    fun reset() {
        catalogue.clear()
        purchases.clear()
        nextPaymentApproved = false
    }

    @JvmStatic
    fun newClient(context: Context, listener: PurchasesUpdatedListener): BillingClient = Client(context, listener)

    private fun result(code: Int, message: String = "") =
        BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()

    private val main = Handler(Looper.getMainLooper())

    private class Client(private val context: Context, private val listener: PurchasesUpdatedListener) : BillingClient() {

        private var state = ConnectionState.DISCONNECTED

        override fun getConnectionState(): Int = state

        override fun isReady(): Boolean = state == ConnectionState.CONNECTED

        override fun startConnection(stateListener: BillingClientStateListener) {
            state = ConnectionState.CONNECTED
            main.post { stateListener.onBillingSetupFinished(result(BillingResponseCode.OK)) }
        }

        override fun endConnection() {
            state = ConnectionState.CLOSED
        }

        override fun isFeatureSupported(feature: String): BillingResult = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)

        override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
            if (!isReady) return main.post { listener.onProductDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), emptyList()) }.let {}
            val found = params.zza().mapNotNull { catalogue[(it as QueryProductDetailsParams.Product).zza()] }
                .map { ProductDetails(it.toString()) }
            main.post { listener.onProductDetailsResponse(result(BillingResponseCode.OK), found) }
        }

        override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
            val found = params.skusList.mapNotNull { catalogue[it] }.map { SkuDetails(it.toString()) }
            main.post { listener.onSkuDetailsResponse(result(if (isReady) BillingResponseCode.OK else BillingResponseCode.SERVICE_DISCONNECTED), found) }
        }

        override fun launchBillingFlow(activity: android.app.Activity, params: BillingFlowParams): BillingResult {
            if (!isReady) return result(BillingResponseCode.SERVICE_DISCONNECTED)
            val product = (params.zzf().firstOrNull() as? BillingFlowParams.ProductDetailsParams)?.zza()
                ?: return result(BillingResponseCode.DEVELOPER_ERROR, "No product")
            if (!catalogue.containsKey(product.productId)) return result(BillingResponseCode.ITEM_UNAVAILABLE)
            if (purchases.any { it.products.contains(product.productId) }) return result(BillingResponseCode.ITEM_ALREADY_OWNED)
            val paid = nextPaymentApproved
            nextPaymentApproved = false
            main.post {
                if (paid) {
                    val purchase = purchaseOf(product.productId, acknowledged = false)
                    purchases.add(purchase)
                    listener.onPurchasesUpdated(result(BillingResponseCode.OK), mutableListOf(purchase))
                } else {
                    listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "Not paid"), null)
                }
            }
            return result(BillingResponseCode.OK)
        }

        private fun purchaseOf(productId: String, acknowledged: Boolean, token: String = UUID.randomUUID().toString()) =
            Purchase(
                JSONObject()
                    .put("orderId", "GPA.$token")
                    .put("packageName", context.packageName)
                    .put("productId", productId)
                    .put("productIds", JSONArray().put(productId))
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", token)
                    .put("quantity", 1)
                    .put("autoRenewing", true)
                    .put("acknowledged", acknowledged)
                    .toString(),
                ""
            )

        override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
            val index = purchases.indexOfFirst { it.purchaseToken == params.purchaseToken }
            if (index < 0) return main.post { listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED)) }.let {}
            val owned = purchases[index]
            purchases[index] = purchaseOf(owned.products.first(), acknowledged = true, token = owned.purchaseToken)
            main.post { listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK)) }
        }

        override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
            main.post {
                if (isReady) listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), ArrayList(purchases))
                else listener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), mutableListOf())
            }
        }

        override fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) =
            queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(skuType).build(), listener)

        override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
            main.post { listener.onConsumeResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), params.purchaseToken) }
        }

        override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) {
            main.post { listener.onPurchaseHistoryResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null) }
        }

        override fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) {
            main.post { listener.onPurchaseHistoryResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null) }
        }

        override fun launchPriceChangeConfirmationFlow(
            activity: android.app.Activity, params: PriceChangeFlowParams, listener: PriceChangeConfirmationListener,
        ) {
            main.post { listener.onPriceChangeConfirmationResult(result(BillingResponseCode.FEATURE_NOT_SUPPORTED)) }
        }

        override fun showInAppMessages(
            activity: android.app.Activity, params: InAppMessageParams, listener: InAppMessageResponseListener,
        ): BillingResult = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)
    }
}
