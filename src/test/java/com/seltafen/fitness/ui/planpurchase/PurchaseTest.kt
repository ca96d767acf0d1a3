package com.seltafen.fitness.ui.planpurchase

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.util.Base64
import androidx.lifecycle.LiveData
import com.android.billingclient.api.PlayStoreStandIn
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirestoreStandIn
import com.seltafen.backend.CoachBackendStandIn
import com.seltafen.fitness.modules.purchase.cell.PlanOptionsCell
import com.seltafen.fitness.modules.purchase.cell.PlanPurchaseCell
import com.seltafen.fitness.modules.purchase.viewmodel.PlanDetailViewModel
import com.seltafen.fitness.modules.purchase.viewmodel.PlanPurchaseViewModel
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.core.PackRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.prefs.AppPreference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.get
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Buying a plan and restoring purchases through the purchase view model, Play Billing and the payment service. */
@RunWith(RobolectricTestRunner::class)
class PurchaseTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private lateinit var viewModel: PlanPurchaseViewModel
    private lateinit var billing: LiveData<Pair<Boolean, String>>

    @Before
    fun seed() {
        FirestoreStandIn.load(File(javaClass.getResource("/firestore/purchase.json")!!.toURI()))
        CoachBackendStandIn.start()
        val payload = Base64.encodeToString("{\"uid\":\"u-ben\",\"email\":\"ben@example.invalid\"}".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.")
        // the repositories are objects: they keep the preferences of the first app of the run
        listOf(object : KoinComponent {}.get<AppPreference>(), UserRepository.preference, PackRepository.preference)
            .forEach { it.setUserId("u-ben"); it.setTrainerId("coach-anna") }
        UserRepository.getCurrent().observeForever {}
        TrainerRepository.getCurrent()?.observeForever {}
        PlayStoreStandIn.addSubscription("strong_monthly", "Get Strong monthly", 19_990_000, "USD", "P1M")
        viewModel = object : KoinComponent {}.get()
        viewModel.initInAppBilling(activity)
        billing = viewModel.inAppBillingObserver()!!.apply { observeForever {} }
        viewModel.productDetailsLiveData()?.observeForever {}
        viewModel.packLiveData.observeForever {}
    }

    @After
    fun stop() {
        viewModel.inAppBillingManager?.end()
        listOf(PackRepository, UserRepository, TrainerRepository).forEach { it.removeAllObservers() }
        PlayStoreStandIn.reset()
        CoachBackendStandIn.stop()
        FirebaseAuth.getInstance().signOut()
        stopKoin()
        FirestoreStandIn.reset()
    }

    private fun <T> LiveData<T>.awaitValue(accept: (T) -> Boolean = { true }): T {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.takeIf(accept)?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no value")
    }

    private fun options(): List<PlanOptionsCell> {
        val packs = viewModel.packLiveData.awaitValue { state ->
            state is DataState.Success && state.data.filterIsInstance<PlanPurchaseCell>().flatMap { it.planOptions.orEmpty() }
                .any { it.productDetail != null }
        } as DataState.Success<List<Cell>>
        return packs.data.filterIsInstance<PlanPurchaseCell>().single().planOptions.orEmpty()
    }

    @Test
    fun unpaidPlayPurchaseShowsBillingsMessage() {
        viewModel.getPackLiveData()
        val monthly = options().single()   // a Play option hides the web ones
        assertEquals("19.99", "%.2f".format(monthly.planOption.price()))

        viewModel.getUserIdToken(monthly, true)
        val check = viewModel.prePayCheckResponse.awaitValue().peekContent().first as DataState.Success
        assertTrue(check.data.allowed && viewModel.isIAPOption)
        viewModel.launchPurchaseFlow()
        assertEquals(false to "Purchase cancelled", billing.awaitValue { it.second == "Purchase cancelled" })
        assertTrue(PlayStoreStandIn.purchases().isEmpty())
    }

    @Test
    fun deepLinkedPlanSellsOnTheWebCheckoutAndUnknownOptionIsRefused() {
        val detail: PlanDetailViewModel = object : KoinComponent {}.get()
        detail.getPackDetails("strong", isFromDeepLink = true)
        detail.packDetailsCell.observeForever {}
        val cells = (detail.packDetailsCell.awaitValue() as DataState.Success).data
        val webOptions = cells.filterIsInstance<PlanPurchaseCell>().single().planOptions!!
        assertEquals(listOf("free", "quarter"), webOptions.map { it.planOption.id() })   // cheapest a day first
        val quarter = webOptions[1]

        viewModel.getUserIdToken(quarter, true)
        val check = viewModel.prePayCheckResponse.awaitValue().peekContent().first
        assertTrue(check.toString(), (check as DataState.Success).data.checkoutUrl!!.startsWith(System.getProperty("backend.url")!! + "checkout?"))

        quarter.planOption.id = "gone"
        viewModel.getUserIdToken(quarter, true)
        val refused = viewModel.prePayCheckResponse.awaitValue { it.peekContent().first is DataState.Failure }
        assertEquals(404, (refused.peekContent().first as DataState.Failure).errorCode)
    }

    @Test
    fun restoreWithoutPurchasesSaysSoAndMarksTheUser() {
        viewModel.getPackLiveData()
        options()
        viewModel.queryPurchases()
        assertEquals("There are no past purchases to restore.", viewModel.showToastLiveData.awaitValue())
        val user = FirebaseFirestore.getInstance().document("user_profiles/u-ben").get().result!!
        assertTrue((user.get("featureSet") as List<*>).contains("restored"))
    }

    @Test
    fun webCheckoutReportsThePaymentPagesResult() {
        val intent = Intent(activity, CompletePurchaseWebViewActivity::class.java).putExtra("web_url", "about:blank")
        val checkout = Robolectric.buildActivity(CompletePurchaseWebViewActivity::class.java, intent).setup().get()
        val webView = checkout.findViewById<android.webkit.WebView>(com.seltafen.fitness.R.id.webview)
        shadowOf(webView).webViewClient.doUpdateVisitedHistory(webView, "https://fitbudd.com/packs?error=Card%20declined", false)
        val result = shadowOf(checkout).resultIntent
        assertEquals(false, result.getBooleanExtra("pay_status", true))
        assertEquals("Card declined", result.getStringExtra("pay_mssg"))
        assertTrue(checkout.isFinishing)
    }
}
