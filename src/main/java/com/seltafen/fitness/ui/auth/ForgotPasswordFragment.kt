/*
 * Runs the reset-password screen. It fills in the e-mail from the shared view model and sends a
 * reset request when Next is tapped. The base class then delivers results through the overridden
 * callbacks. A reset-link response shows its message and pops this fragment. Errors show a fixed
 * failure text. The login-related callbacks do nothing here.
 */
package com.seltafen.fitness.ui.auth

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentForgotPasswordBinding
import com.seltafen.fitness.modules.profile.onboarding.view.login.AbstractUserPasswordFragment
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.repository.model.login.ResetLinkResponse
import com.seltafen.repository.model.login.UserInfoResponse

class ForgotPasswordFragment :
    AbstractUserPasswordFragment<FragmentForgotPasswordBinding>(), FragmentNavigation {

  companion object {
    fun instance(): ForgotPasswordFragment {
      return ForgotPasswordFragment()
    }
  }

  override fun viewInitialization(view: View) {
    super.viewInitialization(view)
    // With a null binding the method returns early, so the field stays empty and neither button
    // gets a listener.
    val binding = _binding ?: return
    binding.edtUsrEmail.setText(viewModel.userEmail)
    binding.btnNext.setOnClickListener {
      // The forgot-password flag is set before the request is sent, so it is already in place when
      // a response arrives.
      viewModel.setStateForgotPassword(true)
      requestResetPassword(viewModel.userEmail)
    }

    binding.ivClose.setOnClickListener { activity?.onBackPressed() }
  }

  override fun showPopup(errorMessage: String) {
    // errorMessage is ignored, and the user always sees the same localized failure text.
    showToast(getString(R.string.reset_pass_failure))
  }

  override fun onResetLinkResponse(data: ResetLinkResponse) {
    showToast(data.message)
    // move back to previous screen
    if (activity is BaseActivity<*, *>) {
      popCurrentFragment(activity as BaseActivity<*, *>)
    }
  }

  override fun redirectToHome() {}

  override fun redirectToOnBoarding() {}

  override fun getBindingView(
      inflater: LayoutInflater,
      container: ViewGroup?
  ): FragmentForgotPasswordBinding {
    return FragmentForgotPasswordBinding.inflate(inflater, container, false)
  }

  override fun onMultitpleCIDs() {}

  override fun onLoginResponse(response: UserInfoResponse) {}

  override fun onCIdSelected(cid: String) {
  }

}
