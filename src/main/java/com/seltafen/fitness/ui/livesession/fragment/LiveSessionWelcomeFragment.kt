/*
 * Shows the live-session welcome screen, which has a back button and a button that leads to
 * booking. After the base setup, viewInitialization hides the keyboard and wires both clicks, and
 * it does nothing more if there is no binding.
 */
package com.seltafen.fitness.ui.livesession.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltafen.fitness.databinding.FragmentLiveSessionWelcomeBinding
import com.seltafen.fitness.modules.home.view.AbstractLiveSessionWelcomeFragment
import com.seltafen.fitness.support.helper.KeyboardUtil
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.core.BaseActivity

class LiveSessionWelcomeFragment :
    AbstractLiveSessionWelcomeFragment<FragmentLiveSessionWelcomeBinding>() {

    companion object {
        fun newInstance() = LiveSessionWelcomeFragment()
    }

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        KeyboardUtil.alwaysHideKeyboard(activity)
        setupListeners()
    }

    private fun setupListeners() {
        val binding = get_binding() ?: return
        binding.btnBook.setOnClickListener {
            // The host activity must be a BaseActivity, or this cast throws. BookSessionFragment
            // is placed in R.id.container through startWithClearBackStack.
            startWithClearBackStack(requireActivity() as BaseActivity<*, *>,
                R.id.container, BookSessionFragment.newInstance())
        }

        binding.ivBack.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLiveSessionWelcomeBinding {
        return FragmentLiveSessionWelcomeBinding.inflate(inflater, container, false)
    }
}
