package com.seltafen.fitness.ui.auth

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltafen.fitness.CidItemFragment
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentPasswordLoginBinding
import com.seltafen.fitness.modules.profile.onboarding.view.login.AbstractUserPasswordFragment
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.onboarding.OnBoardingActivity
import com.seltafen.fitness.ui.onboarding.SplashActivity
import com.seltafen.repository.model.login.ResetLinkResponse
import com.seltafen.repository.model.login.UserInfoResponse
import com.seltafen.repository.util.AnalyticsUtils
import kotlinx.coroutines.launch

/** The password step of the sign-in; from here the user may also ask for a new password. */
class PasswordLoginFragment : AbstractUserPasswordFragment<FragmentPasswordLoginBinding>() {

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentPasswordLoginBinding.inflate(inflater, container, false)

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        val binding = _binding ?: return
        binding.tvEmail.text = viewModel.userEmail
        binding.etPassword.requestFocus()
        viewModel.loading.observe(viewLifecycleOwner, EventObserver { showLoading(it) })
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.etPasswordLayout.isErrorEnabled = false
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.btnNext.setOnClickListener {
            if (binding.etPassword.text.isNullOrEmpty()) {
                showPopup(getString(R.string.passwordEmptyMessage))
            } else {
                viewModel.login(binding.etPassword.text.toString())
            }
        }
        binding.tvForgotPassword.setOnClickListener {
            startFragment(activity as BaseActivity<*, *>, R.id.container, ForgotPasswordFragment.instance(), shouldAddAnimation = true)
        }
        binding.ivClose.setOnClickListener { activity?.onBackPressed() }
    }

    override fun showPopup(errorMessage: String) {
        val layout = _binding?.etPasswordLayout ?: return
        layout.isErrorEnabled = true
        layout.error = errorMessage
    }

    override fun onResetLinkResponse(data: ResetLinkResponse) {}

    override fun onLoginResponse(response: UserInfoResponse) {
        storeUserUUIdAndRedirect()
    }

    override fun redirectToOnBoarding() {
        AnalyticsUtils.logEvent("onboarding_started")
        openAlone(OnBoardingActivity::class.java)
    }

    // The app's start takes a signed-in user with a completed onboarding home
    override fun redirectToHome() = openAlone(SplashActivity::class.java)

    private fun openAlone(screen: Class<*>) {
        launch {
            startActivity(Intent(activity, screen).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
            activity?.finish()
        }
    }

    override fun onMultitpleCIDs() {
        startFragment(activity as BaseActivity<*, *>, R.id.container, CidItemFragment.instance(), shouldAddAnimation = true)
    }

    override fun onCIdSelected(cid: String) {
        viewModel.setUserCidForCommonApp(cid)
        storeUserUUIdAndRedirect()
    }
}
