package com.seltafen.fitness.ui.auth

import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentEmailLoginBinding
import com.seltafen.fitness.modules.profile.onboarding.viewmodel.UserPasswordViewModel
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.core.BaseScopeFragment
import com.seltafen.fitness.ui.onboarding.UserLoginActivity
import com.seltafen.repository.core.TrainerRepository
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/** The first sign-in step: the account's email. An account with a password goes on to the password step, a
 * client lead (no password yet) to setting one. */
class EmailLoginFragment : BaseScopeFragment<UserPasswordViewModel, FragmentEmailLoginBinding>() {

    override val viewModel: UserPasswordViewModel by sharedViewModel()

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentEmailLoginBinding.inflate(inflater, container, false)

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        val binding = _binding ?: return
        TrainerRepository.getTrainer()?.trainer?.appConfig?.email_login_text?.let { binding.tvEmail.text = it }
        binding.edtUsrEmail.setText(viewModel.userEmail)
        viewModel.loading.observe(viewLifecycleOwner, EventObserver { showLoading(it) })
        viewModel.userInfoResponse.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                is DataState.Success -> if (it.data.hasPassword) {
                    startFragment(activity as BaseActivity<*, *>, R.id.container, PasswordLoginFragment(), shouldAddAnimation = true)
                } else {
                    (activity as? UserLoginActivity)?.showSetPassword(it.data.setPasswordCode.orEmpty(), isDirectLogin = true)
                }
                is DataState.Failure -> binding.edtUsrEmail.error = it.errorMessage
            }
        })
        binding.btnNext.setOnClickListener {
            val email = binding.edtUsrEmail.text?.toString()?.trim().orEmpty()
            if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                binding.edtUsrEmail.error = getString(R.string.enterValidEmail)
            } else {
                viewModel.checkUser(email)
            }
        }
        binding.ivClose.setOnClickListener { activity?.onBackPressed() }
    }
}
