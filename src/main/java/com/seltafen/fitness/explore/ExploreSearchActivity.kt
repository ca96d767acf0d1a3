/*
 * Opens one of four search fragments, picked by comparing the search_type intent extra with
 * ExploreTabType values, and places it in the container. If the type is missing or unmatched, no
 * fragment is added. The setup hooks run but are empty. Back presses unwind the fragment back
 * stack before closing the activity. Closing an exercise search plays a slide-to-the-right
 * animation.
 */
package com.seltafen.fitness.explore

import android.os.Bundle
import android.view.LayoutInflater
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ActivityExploreFavoriteListBinding
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseScopeActivity
import com.seltafen.fitness.ui.core.BaseViewModel
import com.seltafen.repository.data.ExploreTabType
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExploreSearchActivity :
    BaseScopeActivity<BaseViewModel, ActivityExploreFavoriteListBinding>(), FragmentNavigation {
    /**
     * These are the intent extra keys that launchers must use. SEARCH_TYPE is read both when
     * choosing the fragment and when finishing.
     */
    companion object{
        const val SEARCH_TYPE = "search_type"
        const val SEARCH_QUERY = "search_query"
    }


    override val viewModel: BaseViewModel by viewModel()

    override fun getBindingView(inflater: LayoutInflater) =
        ActivityExploreFavoriteListBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupView()
        setupListener()
        setupViewModelObserver()
        openListFragment()
    }

    /**
     * Example: if search_type equals EXERCISES.value, the second branch opens the exercise search.
     * A null or unrecognised type falls through every branch and leaves the container empty.
     */
    private fun openListFragment() {
        val programmeId = intent?.getStringExtra(SEARCH_TYPE)
        if (programmeId == ExploreTabType.WORKOUT.value) {
            openWorkoutSearch()
        } else if (programmeId == ExploreTabType.EXERCISES.value) {
            openExerciseSearch()
        } else if (programmeId == ExploreTabType.NUTRITION.value) {
            openRecipeSearch()
        }  else if (programmeId == ExploreTabType.RESOURCES.value) {
            openResourceSearch()
        }
    }

    private fun openWorkoutSearch() {
        startWithClearBackStack(R.id.container,
            WorkoutSearchFragment.newInstance(ExploreTabType.WORKOUT.value))
    }

    private fun openExerciseSearch() {
        // Only the exercise search receives the query. A missing SEARCH_QUERY becomes an empty
        // string, so the fragment never gets null.
        startWithClearBackStack(R.id.container,
            ExerciseSearchFragment.newInstance(
                ExploreTabType.EXERCISES.value,
                intent?.getStringExtra(SEARCH_QUERY) ?: ""
            )
        )
    }


    private fun openRecipeSearch() {
        startWithClearBackStack(R.id.container,
            RecipeSearchFragment.newInstance(ExploreTabType.NUTRITION.value))
    }

    private fun openResourceSearch() {
        startWithClearBackStack(R.id.container,
            ResourceSearchFragment.newInstance(ExploreTabType.RESOURCES.value))
    }

    private fun setupView() {

    }

    private fun setupListener() {
    }

    private fun setupViewModelObserver() {

    }

    override fun onBackPressed() {
        // Pop the fragment back stack first; close the activity once it is empty
        if (supportFragmentManager.backStackEntryCount != 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    override fun finish() {
        super.finish()
        // The extra is read again here. Only an exercise search overrides the closing transition,
        // using the slide-in-from-left and slide-out-to-right animations. This is called right
        // after super.finish so that it applies to this close.
        if (intent?.getStringExtra(SEARCH_TYPE) == ExploreTabType.EXERCISES.value) {
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
        }
    }

}
