package com.seltafen.fitness.modules.profile.onboarding.view.login

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.modules.profile.onboarding.viewmodel.GettingStartedViewModel
import com.seltafen.fitness.modules.profile.onboarding.viewmodel.UserPasswordViewModel
import com.seltafen.fitness.modules.profile.onboarding.viewmodel.UserPasswordViewModel.StoredUser
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.ui.core.BaseScopeFragment
import com.seltafen.repository.model.login.ResetLinkResponse
import com.seltafen.repository.model.login.UserInfoResponse
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * A sign-in step on the sign-in activity's [UserPasswordViewModel]: it hears the sign-in and the reset link,
 * signs in with a backend token, and once signed in stores the user's profile and leads on: to the company
 * choice when the account has several ([onMultitpleCIDs], answered by [onCIdSelected]), else onboarding or home.
 */
abstract class AbstractUserPasswordFragment<VB : ViewBinding> : BaseScopeFragment<UserPasswordViewModel, VB>() {

    override val viewModel: UserPasswordViewModel by sharedViewModel()

    private val gettingStartedViewModel: GettingStartedViewModel by sharedViewModel()

    // Heard even while the company list covers this screen
    private val cidSelected = Observer<String?> { cid -> cid?.let { onCIdSelected(it) } }

    abstract fun showPopup(errorMessage: String)
    abstract fun onResetLinkResponse(data: ResetLinkResponse)
    abstract fun onLoginResponse(response: UserInfoResponse)
    abstract fun redirectToHome()
    abstract fun redirectToOnBoarding()
    abstract fun onMultitpleCIDs()
    abstract fun onCIdSelected(cid: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gettingStartedViewModel.cidSelectObserver.value = null
        gettingStartedViewModel.cidSelectObserver.observeForever(cidSelected)
    }

    override fun onDestroy() {
        gettingStartedViewModel.cidSelectObserver.removeObserver(cidSelected)
        super.onDestroy()
    }

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        viewModel.loginResponse.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                is DataState.Success -> onLoginResponse(it.data)
                is DataState.Failure -> showPopup(it.errorMessage)
            }
        })
        viewModel.resetLinkResponse.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                is DataState.Success -> onResetLinkResponse(it.data)
                is DataState.Failure -> showPopup(it.errorMessage)
            }
        })
    }

    fun signInWithToken(token: String) = viewModel.signInWithToken(token)

    fun requestResetPassword(email: String) = viewModel.requestResetPassword(email)

    /** Makes the account's profile the app's user and leads on (see the class comment). */
    fun storeUserUUIdAndRedirect() {
        showLoading(true)
        viewModel.storeUserUUId().observeOnce { stored ->
            showLoading(false)
            when (stored) {
                is StoredUser.Multiple -> {
                    gettingStartedViewModel.cidCells.clear()
                    gettingStartedViewModel.cidCells.addAll(stored.cells)
                    onMultitpleCIDs()
                }
                is StoredUser.Stored -> if (stored.onboardingComplete) redirectToHome() else redirectToOnBoarding()
                is StoredUser.Failure -> showPopup(stored.message)
            }
        }
    }

    private fun <T> LiveData<T>.observeOnce(onValue: (T) -> Unit) {
        observeForever(object : Observer<T> {
            override fun onChanged(value: T) {
                removeObserver(this)
                onValue(value)
            }
        })
    }
}
