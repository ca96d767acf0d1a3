package com.seltafen.fitness.explore

import android.os.Bundle
import android.view.LayoutInflater
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ActivityExploreFavoriteListBinding
import com.seltafen.fitness.explore.cell.ExploreItemCell
import com.seltafen.fitness.explore.viewmodel.ProgramScheduleDetailViewModel
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseScopeActivity
import com.seltafen.repository.core.UserRepository
import org.koin.androidx.viewmodel.ext.android.viewModel

/** A workout program of the explore library (extra explore_item_cell), to add to the user's schedule. */
class ProgramScheduleDetailsActivity :
    BaseScopeActivity<ProgramScheduleDetailViewModel, ActivityExploreFavoriteListBinding>(), FragmentNavigation {

    override val viewModel: ProgramScheduleDetailViewModel by viewModel()

    override fun getBindingView(inflater: LayoutInflater) = ActivityExploreFavoriteListBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Programs are explore content: the plan's explore lock applies to them
        viewModel.isScheduleCollectionLocked = UserRepository.currentUser?.isExploreLocked() == true
        val cell = intent.getSerializableExtra(ProgramScheduleDetailFragment.EXPLORE_ITEM_CELL) as? ExploreItemCell ?: return finish()
        if (savedInstanceState == null) {
            startWithClearBackStack(R.id.container, ProgramScheduleDetailFragment.newInstance(cell))
        }
    }
}
