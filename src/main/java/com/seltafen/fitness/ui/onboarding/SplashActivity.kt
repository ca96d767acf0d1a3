package com.seltafen.fitness.ui.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.google.firebase.auth.FirebaseAuth
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ActivitySplashBinding
import com.seltafen.fitness.modules.profile.onboarding.viewmodel.GettingStartedViewModel
import com.seltafen.fitness.ui.core.BaseScopeActivity
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.fitness.ui.onboarding.fragments.GetStartedCommonFragment
import com.seltafen.fitness.ui.onboarding.fragments.GetStartedFragment
import com.seltafen.repository.core.ConfigRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.prefs.AppPreference
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The app's start: signed out it shows the landing screen (its links, "email_link_data" or the intent's data,
 * go on to sign-in); signed in it loads the user and goes to the onboarding questionnaire while it is not
 * complete, else home.
 */
class SplashActivity : BaseScopeActivity<GettingStartedViewModel, ActivitySplashBinding>() {

    override val viewModel: GettingStartedViewModel by viewModel()

    private val preference: AppPreference by inject()

    override fun getBindingView(inflater: LayoutInflater) = ActivitySplashBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ConfigRepository.list()
        if (FirebaseAuth.getInstance().currentUser == null || preference.getUserId() == null) {
            showLanding()
        } else {
            TrainerRepository.getCurrent()
            UserRepository.getCurrent().observe(this) { loaded ->
                val user = loaded.data() ?: return@observe
                if (isFinishing) return@observe
                open(if (user.isOnboardingComplete()) HomeActivity::class.java else OnBoardingActivity::class.java)
            }
        }
    }

    private fun showLanding() {
        viewModel.loadLanding().observe(this) {
            val landing = if (preference.isCommonApp()) GetStartedCommonFragment.getInstance() else GetStartedFragment.getInstance()
            startWithClearBackStack(R.id.container, landing)
        }
    }

    private fun open(screen: Class<*>) {
        startActivity(Intent(this, screen).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
        finish()
    }
}
