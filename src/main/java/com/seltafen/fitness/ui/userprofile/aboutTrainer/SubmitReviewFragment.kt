package com.seltafen.fitness.ui.userprofile.aboutTrainer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentSubmitReviewBinding
import com.seltafen.fitness.modules.profile.viewmodel.SubmitReviewViewModel
import com.seltafen.fitness.ui.core.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The user rates their trainer (1–5 stars) and may say why. */
class SubmitReviewFragment : BaseFragment<SubmitReviewViewModel, FragmentSubmitReviewBinding>() {

    override val viewModel: SubmitReviewViewModel by viewModel()

    companion object {
        private const val KEY_TRAINER_NAME = "trainer_name"

        fun getInstance(trainerName: String) = SubmitReviewFragment().apply {
            arguments = Bundle().apply { putString(KEY_TRAINER_NAME, trainerName) }
        }
    }

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?): FragmentSubmitReviewBinding =
        FragmentSubmitReviewBinding.inflate(inflater, container, false)

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        val binding = _binding ?: return
        val name = arguments?.getString(KEY_TRAINER_NAME).orEmpty()
        binding.tvTitle.text = getString(R.string.txt_rate_trainer)
        binding.ivClose.setOnClickListener { activity?.onBackPressed() }
        binding.btnSubmit.setOnClickListener {
            val rating = binding.ratingBar.rating.toInt()
            if (rating == 0) {
                showToast(getString(R.string.reviewRatingRequired))
            } else {
                viewModel.submit(name, rating, binding.etReview.text?.toString()?.trim().orEmpty())
            }
        }
        viewModel.submitted.observe(viewLifecycleOwner) { stored ->
            if (stored) {
                showToast(getString(R.string.reviewSubmitted))
                activity?.onBackPressed()
            } else {
                showToast(getString(R.string.toast_update_failure))
            }
        }
    }
}
