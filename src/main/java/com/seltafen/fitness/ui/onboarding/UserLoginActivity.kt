package com.seltafen.fitness.ui.onboarding

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ActivityUserLoginBinding
import com.seltafen.fitness.modules.profile.onboarding.viewmodel.UserPasswordViewModel
import com.seltafen.fitness.ui.auth.EmailLoginFragment
import com.seltafen.fitness.ui.core.BaseScopeActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The sign-in: the email step, then the password (or setting one); a set-password link (extra
 * [EMAIL_LINK_DATA], "…set-password?code=…") opens setting the new password directly.
 */
class UserLoginActivity : BaseScopeActivity<UserPasswordViewModel, ActivityUserLoginBinding>() {

    companion object {
        const val EMAIL_LINK_DATA = "email_link_data"

        // Shown by name: it opens HomeActivity, so it enters the build with it
        private const val SET_PASSWORD_FRAGMENT = "com.seltafen.fitness.ui.auth.SetPasswordFragment"
    }

    override val viewModel: UserPasswordViewModel by viewModel()

    override fun getBindingView(inflater: LayoutInflater) = ActivityUserLoginBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val link = intent.getStringExtra(EMAIL_LINK_DATA)
        if (link?.contains("set-password") == true) {
            showSetPassword(Uri.parse(link).getQueryParameter("code").orEmpty(), isDirectLogin = false)
        } else {
            startFragment(R.id.container, EmailLoginFragment(), addtoBackstack = false)
        }
    }

    /** Setting a password with the one-time [code]: of a link, or of a client lead signing in ([isDirectLogin]). */
    fun showSetPassword(code: String, isDirectLogin: Boolean) {
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, SET_PASSWORD_FRAGMENT)
        fragment.arguments = bundleOf("key_fitbudd_code" to code, "key_is_direct_login" to isDirectLogin)
        startFragment(R.id.container, fragment, addtoBackstack = isDirectLogin)
    }
}
