package com.seltafen.fitness.explore

import android.os.Bundle
import android.view.LayoutInflater
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ActivityExploreSelectProgramBinding
import com.seltafen.fitness.explore.viewmodel.ExploreViewModel
import com.seltafen.fitness.explore.viewmodel.enabledExploreTabs
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseScopeActivity
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.ExploreTabType
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Asks the user to pick a workout program of the explore library (home starts it when the user has none;
 * extra iswelcome: right after joining). Picking one opens it to schedule; scheduling it or "skip" closes.
 */
class ExploreSelectProgramActivity :
    BaseScopeActivity<ExploreViewModel, ActivityExploreSelectProgramBinding>(), FragmentNavigation {

    override val viewModel: ExploreViewModel by viewModel()

    override fun getBindingView(inflater: LayoutInflater) = ActivityExploreSelectProgramBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val welcome = intent.getBooleanExtra("iswelcome", false)
        _binding?.tvTitle?.text =
            if (welcome) keyToString("selectProgramWelcomeTitle", R.string.selectProgramWelcomeTitle)
            else keyToString("selectProgramTitle", R.string.selectProgramTitle)
        _binding?.tvSubtitle?.text = keyToString("selectProgramSubtitle", R.string.selectProgramSubtitle)
        val workouts = UserRepository.currentUser?.enabledExploreTabs(listOf(ExploreTabType.WORKOUT))?.firstOrNull()
            ?: return finish()
        if (savedInstanceState == null) {
            startWithClearBackStack(R.id.container, HomeExploreFragment.newInstance(workouts, showSkip = true))
        }
    }

}
