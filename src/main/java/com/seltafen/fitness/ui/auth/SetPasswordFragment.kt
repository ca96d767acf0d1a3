/*
 * Lets a user set a password with a code passed in the fragment arguments, then signs them in and
 * routes them onward. The view setup wires observers on the shared view model. On a set-password
 * success, the returned token is stored. If a session is already active, GoogleFit is disconnected
 * and the user is logged out, and the logout observer then signs in with that token; otherwise
 * sign-in happens at once. The login and CID-selection callbacks end in storeUserUUIdAndRedirect,
 * and the onboarding and home redirects both clear the task before starting the next screen.
 */
package com.seltafen.fitness.ui.auth

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltafen.fitness.CidItemFragment
import com.seltafen.fitness.databinding.FragmentSetPasswordBinding
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.modules.analytics.FacebookAnalytics
import com.seltafen.fitness.modules.analytics.FacebookEvent
import com.seltafen.fitness.modules.profile.onboarding.view.login.AbstractUserPasswordFragment
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.support.helper.KeyboardUtil
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.googlefit.GoogleFitApi
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.fitness.ui.onboarding.OnBoardingActivity
import com.seltafen.repository.hubspot.HubSpotManager
import com.seltafen.repository.model.login.ResetLinkResponse
import com.seltafen.repository.model.login.SetPasswordRequest
import com.seltafen.repository.model.login.SetPasswordResponse
import com.seltafen.repository.model.login.UserInfoResponse
import com.seltafen.repository.util.AnalyticsUtils
import kotlinx.coroutines.launch

class SetPasswordFragment :
    AbstractUserPasswordFragment<FragmentSetPasswordBinding>(), FragmentNavigation {

    companion object {
        const val IS_NEW_USER = "new_user"

        const val KEY_FITBUDD_CODE = "key_fitbudd_code"
        const val KEY_IS_DIRECT_LOGIN = "key_is_direct_login"

        /**
         * Builds the fragment with the code and the direct-login flag in its arguments. The code
         * is read back each time ftbdcode is called, and the flag is read once during view setup.
         */
        fun instance(fbcode: String, isDirectLogin: Boolean = false): SetPasswordFragment {
            val fragment = SetPasswordFragment()
            val bundle = Bundle()
            bundle.putString(KEY_FITBUDD_CODE, fbcode)
            bundle.putBoolean(KEY_IS_DIRECT_LOGIN, isDirectLogin)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Token from the latest successful set-password response. It is kept in a field so the logout
     * observer, which fires later, can sign in with it.
     */
    private var token: String? = null

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        // Returns early if the binding is already gone, so none of the observers or listeners
        // below are wired.
        val binding = _binding ?: return

        binding.etPassword.requestFocus()
        KeyboardUtil.alwaysShowKeyboard(activity)

        viewModel.loading.observe(viewLifecycleOwner, EventObserver {
            showLoading(it)
        })

        // Once the previous session is logged out, sign in again with the new token
        viewModel.logoutLiveData.observe(viewLifecycleOwner) {
            // Only a true value triggers sign-in, and nothing happens if no token has been stored
            // yet.
            if (it == true) {
                token?.let { it1 -> signInWithToken(it1) }
            }
        }
        viewModel.setPasswordResponse.observe(viewLifecycleOwner, EventObserver {
            showLoading(false)
            when (it) {
                is DataState.Success -> {
                    token = it.data.token
                    // Sign-up analytics are logged only when the view model judges the returned
                    // token to belong to a new user.
                    if (viewModel.isNewUser(it.data.token)) {
                        logSignUpSuccessEvent(it)
                    }

                    // With an existing session, sign-in is deferred. The logout runs first, and
                    // the logoutLiveData observer above calls signInWithToken once it reports
                    // true.
                    if (viewModel.userLoggedIn) {
                        context?.let { context ->
                            GoogleFitApi.disconnectGoogleFit(
                                context
                            )
                        }
                        viewModel.logout()
                    } else {
                        token?.let { signInWithToken(it) }
                    }
                }
                is DataState.Failure -> {
                    showPopup(it.errorMessage)
                }
            }
        })

        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit clears the empty-password error that onNextClicked sets.
                binding.etPasswordLayout.isErrorEnabled = false
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // Missing arguments default to false, giving the set-new-password title and the plain
        // subtitle.
        val isDirectLogin = arguments?.getBoolean(KEY_IS_DIRECT_LOGIN) ?: false

        binding.tvTitle.text =
            if (isDirectLogin) getString(R.string.setPassword) else getString(R.string.setNewPassword)

        if (isDirectLogin) {
            val string =
                requireContext().keyToString("setPasswordForClientLead", R.string.setPasswordForClientLead, viewModel.userEmail)
            val spannableText: Spannable = SpannableString(string)
            // The email is located in the formatted text so the colour and bold spans cover
            // exactly its characters. For example, an email starting at index 20 with 15
            // characters gets spans from 20 to 35.
            val startIndexOfLink = spannableText.indexOf(viewModel.userEmail)
            spannableText.setSpan(
                ForegroundColorSpan(
                    resources.getColor(com.seltafen.fitness.R.color.black)
                ),
                startIndexOfLink,
                startIndexOfLink + viewModel.userEmail.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannableText.setSpan(
                StyleSpan(Typeface.BOLD), startIndexOfLink,
                startIndexOfLink + viewModel.userEmail.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.tvSubtitle.text = spannableText
        } else {
            binding.tvSubtitle.text = requireContext().keyToString("setPasswordForClient")
        }

        binding.ivClose.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.btnNext.setOnClickListener {
            onNextClicked()
        }
    }

    private fun logSignUpSuccessEvent(it: DataState.Success<SetPasswordResponse>) {
        // A null UID is logged as an empty string, so every event parameter has a non-null value.
        val userId = viewModel.getUserUidFromToken(it.data.token) ?: ""
        val userEmail = viewModel.userEmail
        val eventsParams = java.util.HashMap<String, String>()
        eventsParams["user_email"] = userEmail
        eventsParams["user_id"] = userId
        eventsParams["company_id"] = "examplecoachapp"
        eventsParams["source"] = "app"
        // Sends the sign-up event without the default tags, then records a registration-complete
        // event.
        AnalyticsUtils.logEventWithoutDefaultTags(
            "sign_up_success",
            eventsParams
        )
        FacebookAnalytics.log(FacebookEvent.CompleteRegistration)
    }

    private fun onNextClicked() {
        val binding = _binding ?: return
        // Null or empty text shows an inline error instead of sending a request; whitespace-only
        // text still passes.
        if (binding.etPassword.text.isNullOrEmpty()) {
            binding.etPasswordLayout.isErrorEnabled = true
            binding.etPasswordLayout.error = getString(R.string.passwordEmptyMessage)
        } else {
            val request = SetPasswordRequest(ftbdcode(), binding.etPassword.text.toString())
            viewModel.setPassword(request)
        }
    }

    private fun ftbdcode(): String {
        // Falls back to an empty string when the arguments or the key are missing, so the request
        // always gets a non-null code.
        return arguments?.getString(KEY_FITBUDD_CODE, "") ?: ""
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSetPasswordBinding {
        return FragmentSetPasswordBinding.inflate(inflater, container, false)
    }

    /**
     * This screen has nothing to do with reset links, so the callback is left empty.
     */
    override fun onResetLinkResponse(data: ResetLinkResponse) {
    }

    /**
     * Errors, including set-password failures, are shown as a toast rather than a dialog.
     */
    override fun showPopup(errorMessage: String) {
        showToast(errorMessage)
    }

    override fun onLoginResponse(response: UserInfoResponse) {
        storeUserUUIdAndRedirect()
    }

    override fun redirectToOnBoarding() {
        AnalyticsUtils.logEvent("onboarding_started")
        HubSpotManager.logHubSpotEvent("client_onboarding_started")

        // Inside launch, the onboarding activity is started with NEW_TASK and CLEAR_TASK so the
        // auth screens are dropped from the back stack. The host activity is finished as well.
        launch {
            val intent = Intent(activity, OnBoardingActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra(IS_NEW_USER, viewModel.isNewUser(ftbdcode()))
            startActivity(intent)
            activity?.finish()
        }
    }

    override fun redirectToHome() {
        // Follows the same task-clearing pattern as the onboarding redirect, but opens
        // HomeActivity with no extras.
        launch {
            val intent = Intent(activity, HomeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            activity?.finish()
        }
    }

    /**
     * Called when the account maps to several CIDs. It pushes a selection list onto the back stack
     * with slide animations, so pressing back returns here.
     */
    override fun onMultitpleCIDs() {
        startFragment(
            activity as BaseActivity<*, *>,
            R.id.container,
            CidItemFragment.instance(),
            addToBackStack = true,
            anim = com.seltafen.fitness.R.animator.slide_in_left,
            exitAnim = com.seltafen.fitness.R.animator.slide_out_left,
            popExitAnim = com.seltafen.fitness.R.animator.slide_out_right,
            popEnterAnim = com.seltafen.fitness.R.animator.slide_in_right
        )
    }

    override fun onCIdSelected(cid: String) {
        // Stores the chosen CID first, then continues down the same redirect path as a single-CID
        // login.
        viewModel.setUserCidForCommonApp(cid)
        storeUserUUIdAndRedirect()
    }
}
