package com.seltafen.fitness.ui.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ActivityWalkThroughBinding
import com.seltafen.fitness.modules.profile.onboarding.viewmodel.WalkThroughViewModel
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.onboarding.fragments.WalkThroughFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The walk-through slides; after the last one the user goes on to sign in (with the link the app was opened with). */
class WalkThroughActivity : BaseActivity<WalkThroughViewModel, ActivityWalkThroughBinding>() {

    override val viewModel: WalkThroughViewModel by viewModel()

    override fun getBindingView(inflater: LayoutInflater) = ActivityWalkThroughBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = _binding ?: return
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = viewModel.slideCount
            override fun createFragment(position: Int): Fragment = WalkThroughFragment.newInstance(position)
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.btnNext.setText(if (viewModel.isLastSlide(position)) R.string.getStarted else R.string.next)
            }
        })
        binding.btnNext.setOnClickListener {
            val position = binding.viewPager.currentItem
            if (viewModel.isLastSlide(position)) {
                startActivity(Intent(this, UserLoginActivity::class.java)
                    .putExtra(UserLoginActivity.EMAIL_LINK_DATA, intent.getStringExtra(UserLoginActivity.EMAIL_LINK_DATA)))
                finish()
            } else {
                binding.viewPager.currentItem = position + 1
            }
        }
    }
}
