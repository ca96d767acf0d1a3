/*
 * Shows one of three fixed walkthrough pages, chosen by the index passed to newInstance. setupView
 * maps indexes 0, 1 and 2 to their own image, title and subtitle resources and writes them into
 * the inflated layout. Any other index, or a missing arguments bundle, matches no branch, so the
 * layout keeps whatever its XML defines. The view model comes from Koin but is not read here, and
 * the page's content depends only on its arguments.
 */
package com.seltafen.fitness.ui.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentWalkThroughBinding
import com.seltafen.fitness.modules.profile.onboarding.viewmodel.WalkThroughViewModel
import com.seltafen.fitness.ui.core.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class WalkThroughFragment : BaseFragment<WalkThroughViewModel, FragmentWalkThroughBinding>() {

    /**
     * Resolved lazily by Koin on first access.
     */
    override val viewModel: WalkThroughViewModel by viewModel()

    companion object {
        fun newInstance(currentFragmentIndex: Int) = WalkThroughFragment().apply {
            arguments = Bundle().apply {
                putInt("currentFragmentIndex", currentFragmentIndex)
            }
        }
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentWalkThroughBinding {

        return FragmentWalkThroughBinding.inflate(inflater, container, false)
    }

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        setupView()
    }

    private fun setupView() {
        val binding = _binding ?: return

        // Null when there are no arguments at all; 0 when the bundle lacks the key, which selects
        // the first page.
        val ind = arguments?.getInt("currentFragmentIndex", 0)
        // For example, index 1 shows the second image and strings, while index 3 or null changes
        // nothing.
        when (ind) {
            0 -> {
                binding.ivWalkThroughImage.setImageDrawable(
                    resources.getDrawable(
                        R.drawable.ic_walk_through_1
                    )
                )
                binding.tvTitle.text = getString(R.string.walk_through_title_1)
                binding.tvSubTitle.text = getString(R.string.walk_through_sub_title_1)
            }
            1 -> {
                binding.ivWalkThroughImage.setImageDrawable(
                    resources.getDrawable(
                        R.drawable.ic_walk_through_2
                    )
                )
                binding.tvTitle.text = getString(R.string.walk_through_title_2)
                binding.tvSubTitle.text = getString(R.string.walk_through_sub_title_2)
            }
            2 -> {
                binding.ivWalkThroughImage.setImageDrawable(
                    resources.getDrawable(
                        R.drawable.ic_walk_through_3
                    )
                )
                binding.tvTitle.text = getString(R.string.walk_through_title_3)
                binding.tvSubTitle.text = getString(R.string.walk_through_sub_title_3)
            }
        }
    }

}
