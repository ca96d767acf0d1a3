package com.seltafen.fitness.explore

import android.os.Bundle
import android.view.LayoutInflater
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ActivityExploreFavoriteListBinding
import com.seltafen.fitness.explore.viewmodel.MealPlanDetailViewModel
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseScopeActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/** A meal plan of the explore library (extra explore_item_cell: its id), to view and schedule. */
class MealPlanDetailsActivity :
    BaseScopeActivity<MealPlanDetailViewModel, ActivityExploreFavoriteListBinding>(), FragmentNavigation {

    override val viewModel: MealPlanDetailViewModel by viewModel()

    override fun getBindingView(inflater: LayoutInflater) = ActivityExploreFavoriteListBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = intent.getStringExtra(MealPlanDetailFragment.EXPLORE_ITEM_CELL) ?: return finish()
        if (savedInstanceState == null) {
            startWithClearBackStack(
                R.id.container, MealPlanDetailFragment.newInstance(id, intent.getStringExtra("bundle_launch_source"))
            )
        }
    }
}
