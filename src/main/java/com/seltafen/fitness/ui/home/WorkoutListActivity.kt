/*
 * Hosts a workout list screen. It reads the date, day id, source, title, program meta, last-week
 * flag and workout cells from the launching intent. These go to a WorkoutListFragment placed in
 * R.id.mainContent. Finishing the activity plays a slide-to-the-right exit animation.
 */
package com.seltafen.fitness.ui.home

import android.os.Bundle
import android.view.LayoutInflater

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ActivityWorkoutListBinding
import com.seltafen.fitness.modules.home.cell.homeActivity.ProgramMeta
import com.seltafen.fitness.modules.home.cell.homeActivity.WorkoutCell
import com.seltafen.fitness.modules.home.viewmodel.HomeFragmentViewModel
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseScopeActivity
import com.seltafen.fitness.ui.home.cardView.WorkoutListFragment

import kotlin.LazyThreadSafetyMode

class WorkoutListActivity : BaseScopeActivity<HomeFragmentViewModel, ActivityWorkoutListBinding>(),
    FragmentNavigation {

    override val viewModel: HomeFragmentViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        WorkoutListActivitySpecialInlinedViewModelDefaultClosure(this, null, null)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Absent string extras become empty strings, so the fragment gets non-null text.
        // program_meta may still be null, and last_week defaults to false.
        val selectedDate = intent.getStringExtra("selectedDate") ?: ""
        val dayId = intent.getStringExtra("dayId") ?: ""
        val workoutSource = intent.getStringExtra("workoutSource") ?: ""
        val bundleTitle = intent.getStringExtra("bundleTitle") ?: ""
        val programMeta = intent.getParcelableExtra<ProgramMeta>("program_meta")
        val isLastWeek = intent.getBooleanExtra("last_week", false)

        // The fragment is created only when the key_workout_cells list is present; without it
        // nothing is placed in mainContent.
        intent.getParcelableArrayListExtra<WorkoutCell>("key_workout_cells")?.let { list ->
            startWithClearBackStack(
                this,
                R.id.mainContent,
                WorkoutListFragment.instance(
                    list,
                    selectedDate,
                    dayId,
                    workoutSource,
                    bundleTitle,
                    programMeta,
                    isLastWeek
                )
            )
        }
    }

    override fun getBindingView(inflater: LayoutInflater): ActivityWorkoutListBinding {
        return ActivityWorkoutListBinding.inflate(inflater)
    }

    override fun finish() {
        super.finish()
        // Called after super.finish() so these animations replace the default transition for this
        // exit.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
    }
}
