package com.seltafen.fitness.ui.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ActivityOnBoardingUserInputBinding
import com.seltafen.fitness.modules.profile.onboarding.interfaces.OnBodyFatCalculated
import com.seltafen.fitness.modules.profile.onboarding.interfaces.OnDataSelected
import com.seltafen.fitness.modules.profile.onboarding.interfaces.OnDataUpdated
import com.seltafen.fitness.modules.profile.onboarding.viewmodel.OnBoardingViewModel
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.core.BaseScopeActivity
import com.seltafen.fitness.ui.onboarding.fragments.ScaleFragment
import com.seltafen.fitness.ui.onboarding.fragments.TextFieldFragment
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.data.SUBTYPES
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The onboarding questionnaire, one step at a time: Next saves the step's answer and goes on, Skip goes on
 * without it, Skip all (when the coach lets the questionnaire be skipped) leaves it. Started for a result
 * (from the home, progress and intro screens) it hands RESULT_OK back; started after sign-in it goes on to
 * the app's start, which takes the user home.
 */
class OnBoardingActivity : BaseScopeActivity<OnBoardingViewModel, ActivityOnBoardingUserInputBinding>(),
    OnDataSelected, OnDataUpdated, OnBodyFatCalculated {

    override val viewModel: OnBoardingViewModel by viewModel()

    private var currentIndex = 0

    override fun getBindingView(inflater: LayoutInflater) = ActivityOnBoardingUserInputBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = _binding ?: return
        onDataSelected(false)
        binding.btnNext.setOnClickListener { saveCurrentStep() }
        binding.btnBack.setOnClickListener { onBackPressed() }
        binding.tvSkip.setOnClickListener { nextStep(isSkipping = true) }
        binding.tvSkipAll.setOnClickListener { viewModel.skipOnboarding().observe(this) { leave() } }
        viewModel.loadSteps().observe(this) { count ->
            val skippable = TrainerRepository.getTrainer()?.trainer?.appConfig?.obConfig?.skippable == true
            Visibility(skippable, binding.tvSkip, binding.tvSkipAll)
            binding.progressOnBoarding.max = count
            if (count == 0) complete() else showStep(0)
        }
    }

    private fun showStep(index: Int, isSkipping: Boolean = false) {
        currentIndex = index
        _binding?.progressOnBoarding?.progress = index + 1
        val fragment = if (viewModel.isScaleStep(index)) ScaleFragment.newInstance(index, isSkipping)
        else TextFieldFragment.newInstance(index, isSkipping)
        startFragment(R.id.viewpagerOnboarding, fragment, addtoBackstack = false)
    }

    private fun saveCurrentStep() {
        when (val step = supportFragmentManager.findFragmentById(R.id.viewpagerOnboarding)) {
            is TextFieldFragment -> step.saveDataToFirestore()
            is ScaleFragment -> step.saveDataToFirestore()
        }
    }

    private fun nextStep(isSkipping: Boolean = false) {
        if (currentIndex + 1 < viewModel.stepCount) showStep(currentIndex + 1, isSkipping) else complete()
    }

    private fun complete() {
        viewModel.completeOnboarding().observe(this) { leave() }
    }

    /** Back to the screen that asked for the questionnaire, else on to the app's start. */
    private fun leave() {
        if (callingActivity != null) {
            setResult(Activity.RESULT_OK)
        } else {
            startActivity(Intent(this, SplashActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
        }
        finish()
    }

    override fun onDataSelected(enabled: Boolean) {
        val next = _binding?.btnNext ?: return
        next.isEnabled = enabled
        next.alpha = if (enabled) 1f else 0.4f
    }

    override fun setOnDataUpdated() = nextStep()

    override fun onCalculated(bodyFat: Double, body: HashMap<SUBTYPES, Double>) {
        (supportFragmentManager.findFragmentById(R.id.viewpagerOnboarding) as? TextFieldFragment)?.onCalculated(bodyFat)
    }

    override fun onBackPressed() {
        if (currentIndex > 0) showStep(currentIndex - 1) else super.onBackPressed()
    }
}
