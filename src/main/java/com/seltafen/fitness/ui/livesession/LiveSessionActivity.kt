package com.seltafen.fitness.ui.livesession

import android.os.Bundle
import android.view.LayoutInflater
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ActivityContainerBinding
import com.seltafen.fitness.modules.home.viewmodel.BookSessionViewModel
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.livesession.fragment.LiveSessionUpcomingFragment
import com.seltafen.fitness.ui.livesession.fragment.LiveSessionWelcomeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Video calls with the coach: the next call (extra booking_available, and booking_id for a given one) or, with
 * none, the welcome screen that leads to booking. Its screens share the booking model.
 */
class LiveSessionActivity : BaseActivity<BookSessionViewModel, ActivityContainerBinding>() {

    override val viewModel: BookSessionViewModel by viewModel()

    override fun getBindingView(inflater: LayoutInflater): ActivityContainerBinding =
        ActivityContainerBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val fragment = if (intent.getBooleanExtra(KEY_BOOKING_AVAILABLE, false)) {
            LiveSessionUpcomingFragment.newInstance(intent.getStringExtra(KEY_BOOKING_ID))
        } else {
            LiveSessionWelcomeFragment.newInstance()
        }
        startFragment(R.id.container, fragment, addtoBackstack = false)
    }

    companion object {
        const val KEY_BOOKING_AVAILABLE = "booking_available"
        const val KEY_BOOKING_ID = "booking_id"
    }
}
