package com.seltafen.fitness.ui.userprofile.changePassword

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentChangePasswordBinding
import com.seltafen.fitness.modules.profile.viewmodel.ChangePasswordViewModel
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.home.HomeActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The signed-in user changes their password: the current one, the new one twice. */
class ChangePasswordFragment : BaseFragment<ChangePasswordViewModel, FragmentChangePasswordBinding>() {

    override val viewModel: ChangePasswordViewModel by viewModel()

    companion object {
        const val MIN_PASSWORD_LENGTH = 6

        fun instance() = ChangePasswordFragment()
    }

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?): FragmentChangePasswordBinding =
        FragmentChangePasswordBinding.inflate(inflater, container, false)

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        val binding = _binding ?: return
        binding.tvEmail.text = viewModel.email
        binding.ivClose.setOnClickListener { activity?.onBackPressed() }
        binding.btnNext.setOnClickListener { submit() }
        viewModel.loading.observe(viewLifecycleOwner) { showLoading(it) }
        viewModel.changePasswordLiveData.observe(viewLifecycleOwner, EventObserver { state ->
            when (state) {
                is DataState.Success -> {
                    showToast(getString(R.string.passwordChanged))
                    activity?.onBackPressed()
                }
                is DataState.Failure -> showLongToast(state.errorMessage)
            }
        })
    }

    override fun onDetach() {
        super.onDetach()
        (activity as? HomeActivity)?.showBottomNavigation()
    }

    private fun submit() {
        val binding = _binding ?: return
        val old = binding.etOldPassword.text?.toString().orEmpty()
        val new = binding.etNewPassword.text?.toString().orEmpty()
        val confirm = binding.etConfirmNewPassword.text?.toString().orEmpty()
        binding.etOldPasswordLayout.error = null
        binding.etNewPasswordLayout.error = null
        binding.etConfirmNewPassword.error = null
        when {
            old.isEmpty() -> binding.etOldPasswordLayout.error = getString(R.string.passwordEmptyMessage)
            new.length < MIN_PASSWORD_LENGTH -> binding.etNewPasswordLayout.error = getString(R.string.passwordTooShort)
            new != confirm -> binding.etConfirmNewPassword.error = getString(R.string.passwordsDoNotMatch)
            else -> viewModel.changePassword(old, new)
        }
    }
}
