package com.seltafen.fitness.ui.planpurchase

import android.app.Activity
import android.content.Intent
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.PlayStoreStandIn
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirestoreStandIn
import com.seltafen.backend.CoachBackendStandIn
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import com.seltafen.fitness.chat.ChatActivity
import com.seltafen.fitness.ui.views.QuitPopupFragment
import com.seltafen.fitness.utils.deeplink.DeepLinkNavigator
import com.seltafen.repository.core.PackRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.PlanState
import com.seltafen.repository.data.Trainer
import com.seltafen.repository.prefs.AppPreference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import com.seltafen.fitness.ui.R as UiR

/** An unpaid user on the plan screens: buying on Google Play or the web checkout, restoring, managing the subscription. */
@RunWith(RobolectricTestRunner::class)
class PurchaseTest : KoinComponent {

    private val opened = ArrayList<ActivityController<*>>()

    @Before
    fun seed() {
        FirestoreStandIn.load(File(javaClass.getResource("/firestore/purchase.json")!!.toURI()))
        CoachBackendStandIn.start()
        val payload = Base64.encodeToString("{\"uid\":\"u-ben\",\"email\":\"ben@example.invalid\"}".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.")
        // the repositories are objects: they keep the preferences of the first app of the run
        listOf(get<AppPreference>(), UserRepository.preference, PackRepository.preference)
            .forEach { it.setUserId("u-ben"); it.setTrainerId("coach-anna") }
        UserRepository.getCurrent().observeForever {}
        TrainerRepository.getCurrent()?.observeForever {}
        PlayStoreStandIn.addSubscription("strong_monthly", "Get Strong monthly", 19_990_000, "USD", "P1M")
    }

    @After
    fun stop() {
        opened.forEach { it.pause().stop().destroy() }   // frees the popup the purchase screens share
        listOf(PackRepository, UserRepository, TrainerRepository).forEach { it.removeAllObservers() }
        PlayStoreStandIn.reset()
        CoachBackendStandIn.stop()
        FirebaseAuth.getInstance().signOut()
        FirestoreStandIn.reset()
    }

    private fun until(what: String, check: () -> Boolean) {
        repeat(250) {
            AppRunner.idle(20)
            if (check()) return
            Thread.sleep(20)
        }
        throw AssertionError("never: $what")
    }

    /** Opens the plans with the intent home's placeholder, explore's lock or profile builds. */
    private fun openPlans(extras: Intent.() -> Unit = {}): PlanPurchaseActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PlanPurchaseActivity::class.java).apply(extras)
        return AppRunner.start(intent).also { opened.add(it) }.get() as PlanPurchaseActivity
    }

    private fun Activity.list(id: Int): RecyclerView = findViewById(id)

    private fun RecyclerView.rows(): List<View> = (0 until childCount).map { getChildAt(it) }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString()).filter { isShown && it.isNotBlank() }
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun RecyclerView.tap(text: String) {
        until("a row showing $text") { rows().any { text in it.texts() } }
        rows().first { text in it.texts() }.performClick()
        AppRunner.idle()
    }

    private fun Activity.popupMessage(): String {
        val manager = (this as PlanPurchaseActivity).supportFragmentManager
        until("the purchase's popup") { manager.findFragmentByTag(QuitPopupFragment::class.java.name) != null }
        return (manager.findFragmentByTag(QuitPopupFragment::class.java.name) as QuitPopupFragment)
            .requireArguments().getCharSequence("message").toString()
    }

    /** Taps the restore cell below the plans; the toast it ends with. */
    private fun restore(activity: Activity): String {
        val list = activity.list(R.id.rvPack)
        val restore = activity.getString(UiR.string.restoreIAP)
        until("the restore cell, below the plans") {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            list.rows().any { restore in it.texts() }
        }
        ShadowToast.reset()
        list.rows().first { restore in it.texts() }.findViewById<View>(R.id.tvRestorePurchase).performClick()
        until("the restore's toast") { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast().toString()
    }

    @Test
    fun unpaidGooglePlayPurchaseShowsBillingsMessage() {
        val activity = openPlans()
        activity.list(R.id.rvPack).tap("Get Strong")
        val prices = activity.list(R.id.rvPlanPricing)
        until("the Play price") { prices.rows().singleOrNull()?.texts()?.any { "19.99" in it } == true }   // a Play option hides the web ones

        prices.rows().single().performClick()
        assertEquals(activity.getString(UiR.string.user_cancelled), activity.popupMessage())
        assertTrue(PlayStoreStandIn.purchases().isEmpty())
        assertEquals(PlanState.ShouldPurchase, UserRepository.getCurrentUser()!!.planState())   // the lock stays
    }

    @Test
    fun playOptionTheStoreDoesNotListCannotBeBought() {
        PlayStoreStandIn.reset()   // the store lists none of the coach's products
        val activity = openPlans()
        activity.list(R.id.rvPack).tap("Get Strong")
        val prices = activity.list(R.id.rvPlanPricing)
        until("the Play option") { prices.childCount == 1 }
        prices.rows().single().performClick()
        assertEquals(activity.getString(UiR.string.no_skus), activity.popupMessage())
    }

    @Test
    fun paidGooglePlayPurchaseIsRestoredAsAPlanAwaitingActivation() {
        val activity = openPlans()
        activity.list(R.id.rvPack).tap("Get Strong")
        val prices = activity.list(R.id.rvPlanPricing)
        until("the Play price") { prices.rows().singleOrNull()?.texts()?.any { "19.99" in it } == true }

        PlayStoreStandIn.approveNextPayment()   // the buyer pays
        prices.rows().single().performClick()
        assertEquals(activity.getString(UiR.string.payment_success), activity.popupMessage())
        until("the purchase acknowledged") { PlayStoreStandIn.purchases().singleOrNull()?.isAcknowledged == true }

        activity.supportFragmentManager.popBackStackImmediate()
        assertEquals("Your purchase has been restored", restore(activity))
        until("the purchase on the user") { UserRepository.getCurrentUser()?.user?.currPurchase != null }
        assertEquals(PlanState.Inactive, UserRepository.getCurrentUser()!!.planState())   // until the coach activates it
    }

    @Test
    fun webCheckoutReturnsThePaymentPagesStatus() {
        val activity = openPlans { putExtra("planFromExplore", true) }
        activity.list(R.id.rvPack).tap("Lean Down")
        val prices = activity.list(R.id.rvPlanPricing)
        until("two prices") { prices.childCount == 2 }
        assertTrue(prices.rows()[0].texts().toString(), prices.rows()[0].texts().any { "240" in it })   // best value a day first
        assertTrue(activity.getString(UiR.string.bestValueTag) in prices.rows()[0].texts())

        prices.rows()[1].performClick()
        until("the web checkout") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        val url = started.intent.getStringExtra("web_url")!!
        assertTrue(url, url.contains("pack=lean&price=lean-month"))
        val checkout = AppRunner.start(started.intent).get()
        // the payment page takes no payment: the buyer follows its one link
        val link = Regex("href=\"([^\"]+)\"").find(URL(url).readText())!!.groupValues[1]
        val webView = checkout.findViewById<WebView>(R.id.webview)
        shadowOf(webView).webViewClient.doUpdateVisitedHistory(webView, link, false)
        assertTrue(checkout.isFinishing)

        shadowOf(activity).receiveResult(started.intent, shadowOf(checkout).resultCode, shadowOf(checkout).resultIntent)
        assertEquals("Payment not taken", activity.popupMessage())
        assertEquals(PlanState.ShouldPurchase, UserRepository.getCurrentUser()!!.planState())
    }

    /** The texts of the plan list opened once the coach's document has [change] ([seen]: the app has it). */
    private fun plansListedAfter(change: Map<String, Any>, seen: (Trainer) -> Boolean): List<String> {
        FirebaseFirestore.getInstance().document("companies/coach-anna").update(change)
        until("the coach's change") { TrainerRepository.trainer?.trainer?.let(seen) == true }
        val list = openPlans().list(R.id.rvPack)
        until("the plans") { list.rows().any { "Coached Calls" in it.texts() } }
        return list.rows().flatMap { it.texts() }
    }

    @Test
    fun coachSellingVideoCallPlansListsThoseAndPlayPlansOnly() {
        val titles = plansListedAfter(mapOf("enable_plan_type" to "vid_only")) { it.enablePlanType == "vid_only" }
        assertTrue(titles.toString(), "Get Strong" in titles && "Lean Down" !in titles)
    }

    @Test
    fun razorpayCoachListsNoSubscriptionPlans() {
        val titles = plansListedAfter(mapOf("razorpay_account" to "acct-anna")) { it.razorpayAccount != null }
        assertTrue(titles.toString(), "Lean Down" in titles && "Get Strong" !in titles)   // its one option is a subscription
    }

    @Test
    fun noPlanToShowOffersAChatWithTheCoach() {
        val activity = openPlans { putStringArrayListExtra("planIdList", arrayListOf("gone")) }
        val error = activity.findViewById<View>(R.id.layout_error)
        until("the no-plan state") { error.isShown }
        assertTrue(error.texts().contains(activity.getString(R.string.planNotAvailableTitle)))
        error.findViewById<View>(R.id.btn_retry).performClick()
        assertEquals(ChatActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun restoreWithoutPastPurchasesSaysSoAndMarksTheUser() {
        assertEquals("There are no past purchases to restore.", restore(openPlans()))
        until("the user marked") {
            val user = FirebaseFirestore.getInstance().document("user_profiles/u-ben").get().result!!
            (user.get("featureSet") as? List<*>)?.contains("restored") == true
        }
    }

    @Test
    fun manageSubscriptionOpensThePortalWithTheUsersToken() {
        val activity = openPlans()
        DeepLinkNavigator.navigateToDeepLinkDestination(DeepLinkNavigator.getDeepLinkFor("manage-subscription"), activity)
        AppRunner.idle()
        val token = FirebaseAuth.getInstance().currentUser!!.getIdToken(false).result!!.token
        assertEquals(
            "https://bff.portal.example/manage-subscription/platform-prod-v1/sampletrainerapp?fb-token=$token",
            shadowOf(activity).nextStartedActivity.dataString,
        )
    }

    @Test
    fun deepLinkedPlanSellsItsWebOptionsWithoutFreeOnesForNoZeroCostBuyers() {
        fun prices(): List<String> {   // the plan's detail, opened as a deep link opens it
            val prices = openPlans { putExtra("planId", "strong"); putExtra("viaDeeplink", true) }.list(R.id.rvPlanPricing)
            until("the prices") { prices.childCount > 0 }
            return prices.rows().map { it.texts().last() }
        }
        assertEquals(listOf("Free", "$45"), prices())   // no Play option; cheapest a day first
        FirebaseFirestore.getInstance().document("user_profiles/u-ben").update(mapOf("noZeroCostBuy" to true))
        until("the user's flag") { UserRepository.getCurrentUser()?.user?.noZeroCostBuy == true }
        assertEquals(listOf("$45"), prices())
    }
}
