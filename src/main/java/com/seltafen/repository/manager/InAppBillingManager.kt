package com.seltafen.repository.manager

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.google.firebase.auth.FirebaseAuth
import org.koin.core.KoinComponent
import org.koin.core.get
import timber.log.Timber

// Makes the BillingClient the manager reaches Google Play through (bound in the purchase module).
fun interface BillingClientFactory {
    fun create(context: Context, listener: PurchasesUpdatedListener): BillingClient
}

/**
 * Google Play Billing for the plan screens of [activity]: connects, queries the subscription products of the
 * coach's price options, launches a purchase and acknowledges what was bought. Its state is one code at a time:
 * [CONNECTING], [CONNECTED], [CONNECTION_FAILED], or the response code of a purchase ([NO_STATE] when none).
 */
class InAppBillingManager(private val activity: Activity) : PurchasesUpdatedListener, KoinComponent {

    companion object {
        const val NO_STATE = -1
        const val CONNECTION_FAILED = 100
        const val CONNECTING = 101
        const val CONNECTED = 103
    }

    private val clientFactory: BillingClientFactory get() = get()
    private var billingClient: BillingClient? = null

    private val inAppStateLiveData = MutableLiveData(NO_STATE)
    private val skusLiveData = MutableLiveData<List<SkuDetails>>()
    private val productsLiveData = MutableLiveData<List<ProductDetails>>()

    fun getInAppStateLiveData(): LiveData<Int> = inAppStateLiveData

    @Deprecated("use getProductsLiveData")
    fun getSkusLiveData(): LiveData<List<SkuDetails>> = skusLiveData

    fun getProductsLiveData(): LiveData<List<ProductDetails>> = productsLiveData

    fun start() {
        val client = clientFactory.create(activity.applicationContext, this)
        billingClient = client
        inAppStateLiveData.postValue(CONNECTING)
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                inAppStateLiveData.postValue(
                    if (billingResult.responseCode == BillingResponseCode.OK) CONNECTED else CONNECTION_FAILED
                )
            }

            override fun onBillingServiceDisconnected() {
                inAppStateLiveData.postValue(CONNECTION_FAILED)
            }
        })
    }

    // Details of the subscription products [productIds] (both as ProductDetails and, deprecated, as SkuDetails)
    fun querySubsProducts(productIds: List<String>) {
        val client = billingClient?.takeIf { it.isReady } ?: return
        val products = productIds.distinct().map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }
        client.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder().setProductList(products).build()
        ) { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingResponseCode.OK) {
                productsLiveData.postValue(productDetailsList)
            } else {
                Timber.w("Product details: ${billingResult.debugMessage}")
            }
        }
        client.querySkuDetailsAsync(
            SkuDetailsParams.newBuilder().setSkusList(productIds.distinct()).setType(BillingClient.SkuType.SUBS).build()
        ) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingResponseCode.OK && skuDetailsList != null) {
                skusLiveData.postValue(skuDetailsList)
            }
        }
    }

    // Opens Google Play's purchase sheet for the first offer of [productDetails], for the signed-in user
    fun launchPurchaseFlow(productDetails: ProductDetails) {
        val client = billingClient ?: return
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
        productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken?.let { params.setOfferToken(it) }
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(params.build()))
        FirebaseAuth.getInstance().currentUser?.uid?.let { flowParams.setObfuscatedAccountId(it) }
        val result = client.launchBillingFlow(activity, flowParams.build())
        if (result.responseCode != BillingResponseCode.OK) {
            inAppStateLiveData.postValue(result.responseCode)
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingResponseCode.OK) {
            purchases.orEmpty().filter {
                it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged
            }.forEach { acknowledge(it) }
        }
        inAppStateLiveData.postValue(billingResult.responseCode)
    }

    private fun acknowledge(purchase: Purchase) {
        billingClient?.acknowledgePurchase(
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        ) { result -> Timber.i("Acknowledged ${purchase.products}: ${result.responseCode}") }
    }

    // The user's subscriptions Google Play knows of (e.g. to restore them on the backend)
    fun queryPurchasesUpdated(onResult: (BillingResult, List<Purchase>) -> Unit) {
        val client = billingClient?.takeIf { it.isReady } ?: return onResult(
            BillingResult.newBuilder().setResponseCode(BillingResponseCode.SERVICE_DISCONNECTED).build(),
            emptyList()
        )
        client.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        ) { billingResult, purchases -> onResult(billingResult, purchases) }
    }

    fun end() {
        billingClient?.endConnection()
        billingClient = null
    }
}
