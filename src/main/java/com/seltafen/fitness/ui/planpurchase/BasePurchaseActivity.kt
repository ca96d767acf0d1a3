package com.seltafen.fitness.ui.planpurchase

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.google.firebase.auth.FirebaseAuth
import com.seltafen.fitness.modules.purchase.viewmodel.PlanPurchaseViewModel
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.core.BaseScopeActivity
import com.seltafen.fitness.ui.popup.DialogPopup
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A screen plans are bought from (the plans, and home for the upsell): it holds the purchase view model its
 * fragments share, connects Google Play Billing, and once the payment service allows a purchase goes on with it,
 * through Google Play for Play options, else on the web checkout; it shows how the purchase ended. It hears when
 * the user signs out ([onUserSignedOut]).
 */
abstract class BasePurchaseActivity<VB : ViewBinding> : BaseScopeActivity<PlanPurchaseViewModel, VB>() {

    companion object {
        const val WEB_CHECKOUT_REQUEST = 4521
    }

    override val viewModel: PlanPurchaseViewModel by viewModel()

    private val authStateListener = FirebaseAuth.AuthStateListener { auth ->
        if (auth.currentUser == null) onUserSignedOut(auth)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAuth.getInstance().addAuthStateListener(authStateListener)
        viewModel.getActivePaymentGateway()
        viewModel.trainerLiveData().observe(this) {}
        viewModel.loader.observe(this) { event -> event.contentIfNotHandled?.let { showLoading(it) } }
        viewModel.showLoadingLiveData.observe(this) { showLoading(it) }
        viewModel.showToastLiveData.observe(this) { showToast(it) }
        viewModel.initInAppBilling(this)
        viewModel.inAppBillingObserver()?.observe(this) { (isSuccess, message) -> showPurchaseResult(isSuccess, message) }
        viewModel.productDetailsLiveData()?.observe(this) {}
        viewModel.prePayCheckResponse.observe(this, EventObserver { (state, _) ->
            when (state) {
                is DataState.Success -> continuePurchase(state.data.allowed, state.data.checkoutUrl, state.data.message)
                is DataState.Failure -> showPurchaseResult(false, state.errorMessage)
            }
        })
    }

    private fun continuePurchase(allowed: Boolean, checkoutUrl: String?, message: String?) {
        when {
            !allowed -> showPurchaseResult(false, message ?: getString(R.string.something_went_wrong))
            viewModel.isIAPOption -> viewModel.launchPurchaseFlow()
            !checkoutUrl.isNullOrEmpty() -> startActivityForResult(
                Intent(this, CompletePurchaseWebViewActivity::class.java).putExtra("web_url", checkoutUrl),
                WEB_CHECKOUT_REQUEST
            )
            else -> showPurchaseResult(false, message ?: getString(R.string.something_went_wrong))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == WEB_CHECKOUT_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            showPurchaseResult(data.getBooleanExtra("pay_status", false), data.getStringExtra("pay_mssg").orEmpty())
        }
    }

    // The end of a purchase, told in a popup
    private fun showPurchaseResult(isSuccess: Boolean, message: String) {
        DialogPopup.setTitle(getString(if (isSuccess) R.string.payment_success else R.string.alert))
            .setMessage(message)
            .isCancellable(false)
            .setPositiveButtonText(getString(R.string.okay)) {}
            .show(supportFragmentManager)
    }

    open fun onUserSignedOut(firebaseAuth: FirebaseAuth) {
        finish()
    }

    /** Signing out from a screen of this one (no auth event at hand): as if Firebase had told it. */
    @JvmName("onUserSignedOutFromScreen")
    fun onUserSignedOut(firebaseAuth: FirebaseAuth?) = onUserSignedOut(firebaseAuth ?: FirebaseAuth.getInstance())

    fun disconnectAuthStateListener() {
        FirebaseAuth.getInstance().removeAuthStateListener(authStateListener)
    }

    override fun onDestroy() {
        disconnectAuthStateListener()
        super.onDestroy()
    }
}
