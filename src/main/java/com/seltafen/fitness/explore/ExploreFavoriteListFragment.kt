/*
 * Shows a list of explore favorites of the type string passed to newInstance. Setup runs in a
 * fixed order: the type goes to ExploreFavoriteViewModel, the RecyclerView and adapter are built,
 * then observers are registered. Favorites data from AppInfoRepository is forwarded to the view
 * model, and its mCellListLive events either fill the adapter or show an empty state worded for
 * the type. Taps come back through ExploreFavoriteAdapter.ExploreCellClickListener and, depending
 * on the user's explore lock state, open a detail screen, open plan purchase or show a
 * pending-activation dialog.
 */
package com.seltafen.fitness.explore

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentExploreFavoriteListBinding
import com.seltafen.fitness.explore.adapter.ExploreFavoriteAdapter
import com.seltafen.fitness.explore.cell.ExploreFavoriteCell
import com.seltafen.fitness.explore.viewmodel.ExploreFavoriteViewModel
import com.seltafen.fitness.modules.home.HomeDataUtils
import com.seltafen.fitness.nutrition.activities.FoodDetailActivity
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.data.LaunchSource
import com.seltafen.fitness.ui.planpurchase.PlanPurchaseActivity
import com.seltafen.fitness.ui.popup.DialogPopup
import com.seltafen.fitness.ui.workout.WorkoutDetailActivity
import com.seltafen.repository.core.AppInfoRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.ExploreEntryType
import com.seltafen.repository.platform.data.domain.WorkoutSource
import com.seltafen.repository.util.AnalyticsUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class ExploreFavoriteListFragment :
    BaseFragment<ExploreFavoriteViewModel, FragmentExploreFavoriteListBinding>(),
    FragmentNavigation, ExploreFavoriteAdapter.ExploreCellClickListener {
    /**
     * Obtained through Koin's viewModel(), so it is scoped to this fragment rather than shared
     * with the host activity.
     */
    override val viewModel: ExploreFavoriteViewModel by viewModel()
    /**
     * Created in setupRecyclerView; if the binding was null at that point it stays null and every
     * list update is silently dropped by mAdapter?.updateItems.
     */
    var mAdapter: ExploreFavoriteAdapter? = null
    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentExploreFavoriteListBinding {
        return FragmentExploreFavoriteListBinding.inflate(
            inflater,
            container,
            false
        )
    }


    /**
     * setupView must run before setupViewModelObserver: it hands the explore type to the view
     * model and creates mAdapter, so the first cell list that arrives already has an adapter to go
     * into.
     */
    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        setupView()
        setupListener()
        setupViewModelObserver()
    }

    private fun setupViewModelObserver() {
        // Every observer is registered inside this block, so with a null binding no data, loader
        // or empty state ever reaches the screen.
        _binding?.let { bindingView ->
            AppInfoRepository.observeFavoritesInfo().observe(this) { res ->
                viewModel.onFavoritesObserved(res)
            }
            // Each loader event's Boolean is passed to Visibility together with the progress bar.
            viewModel.loader.observe(viewLifecycleOwner, EventObserver<Boolean> { isLoading ->
                Visibility(isLoading, bindingView.progressBar)
            })

            viewModel.apply {
                // A non-empty list shows the RecyclerView and hides the empty placeholder; an
                // empty list does the reverse and fills the placeholder's image, title and
                // subtitle.
                mCellListLive.observe(viewLifecycleOwner, EventObserver { list ->
                    if (list.isNotEmpty()) {
                        Visibility(true, bindingView.rv)
                        Visibility(false, bindingView.includeNoFav.root)
                        mAdapter?.updateItems(list)
                    } else {
                        Visibility(false, bindingView.rv)
                        Visibility(true, bindingView.includeNoFav.root)
                        // Only WORKOUTS.value selects the workout wording; for example, an empty
                        // list of any other type, such as meal schedules, gets
                        // ic_no_recipe_favorite and the recipe strings.
                        bindingView.includeNoFav.ivError.setImageResource(
                            if (mExploreType == ExploreEntryType.WORKOUTS.value)
                                R.drawable.ic_no_workout_favorite
                            else R.drawable.ic_no_recipe_favorite
                        )
                        bindingView.includeNoFav.tvTitle.text = getString(
                            if (mExploreType == ExploreEntryType.WORKOUTS.value)
                                R.string.noFavWorkoutTitle
                            else R.string.noFavRecipeTitle
                        )
                        bindingView.includeNoFav.tvSubtitle.text = getString(
                            if (mExploreType == ExploreEntryType.WORKOUTS.value)
                                R.string.noFavWorkoutSubTitle
                            else R.string.noFavRecipeSubtitle
                        )

                    }
                })
            }
        }
    }


    override fun statusBarColor(): Int {
        return R.color.title_view_background
    }

    /**
     * Routes on cell.type; a type matching none of the three branches leaves the tap without
     * effect.
     */
    override fun onItemClick(cell: ExploreFavoriteCell) {
        if (cell.type == ExploreEntryType.WORKOUTS.value) {
            // Workouts are gated only when the user's explore access is locked and the cell itself
            // is locked; a null currentUser counts as unlocked, so the workout opens.
            // showExplorePurchase then chooses between the purchase screen and the
            // pending-activation dialog.
            if (UserRepository.currentUser?.isExploreLocked() == true && cell.isLocked) {
                if (UserRepository.currentUser?.showExplorePurchase() == true) {
                    openPlanPurchase()
                } else {
                    DialogPopup.setTitle(getString(R.string.pendingActivation))
                        .setMessage(getString(R.string.exploreContentSelectMessage))
                        .isCancellable(true).setNegativeButtonText(
                            getString(R.string.okay)
                        ) {}
                        .show(childFragmentManager)
                }
            } else {
                val launcherIntent =
                    Intent(requireContext(), WorkoutDetailActivity::class.java)
                // Today's date as a yyyyMMdd string.
                val currentDate = DateHelper.getCurrentDate("yyyyMMdd")
                launcherIntent.putExtra("workoutId", cell.exploreId)
                launcherIntent.putExtra("selectedDate", currentDate)
                // The subtypes "workouts" and "cardios" become HomeDataUtils workout type values;
                // any other subType is passed through as it is.
                launcherIntent.putExtra(
                    "workout_type", when (cell.subType) {
                        "workouts" -> HomeDataUtils.WorkoutTypes.WORKOUT.value
                        "cardios" -> HomeDataUtils.WorkoutTypes.CARDIO.value

                        else -> cell.subType
                    }
                )
                launcherIntent.putExtra(
                    "workoutSource",
                    WorkoutSource.EXPLORE.value
                )

                startActivity(launcherIntent)
            }
        } else if (cell.type == ExploreEntryType.MEAL_SCHEDULE.value.lowercase(Locale.getDefault())) {
            val launcherIntent =
                Intent(requireContext(), MealScheduleDetailsActivity::class.java)
            launcherIntent.putExtra("explore_item_cell", cell)
            startActivityForResult(
                launcherIntent,
                235
            )
        } else if (cell.type == ExploreEntryType.FOOD_RECIPES.value) {
            // Recipes use cell.isLockable() as the cell-side condition, not isLocked as workouts
            // do.
            if (UserRepository.currentUser?.isExploreLocked() == true && cell.isLockable()) {
                if (UserRepository.currentUser?.showExplorePurchase() == true) {
                    openPlanPurchase()
                } else {
                    DialogPopup.setTitle(getString(R.string.pendingActivation))
                        .setMessage(getString(R.string.exploreContentSelectMessage))
                        .isCancellable(true).setNegativeButtonText(
                            getString(R.string.okay)
                        ) {}
                        .show(childFragmentManager)
                }
            } else {
                // If the view model finds no food for this exploreId, nothing is opened.
                viewModel.getSelectedFood(cell.exploreId)?.let { food ->
                    val launcherIntent =
                        Intent(activity, FoodDetailActivity::class.java)
                    // The fragment's own arguments are reused as the extras for the detail screen
                    arguments?.apply {
                        // Because these values are written into the fragment's own arguments, they
                        // stay there next to EXPLORE_TYPE and are overwritten on each recipe tap.
                        putParcelable("key_food_item", food)
                        putString(
                            "key_selected_date",
                            DateHelper.getCurrentDate("yyyyMMdd")
                        )
                        putString(
                            "source",
                            LaunchSource.EXPLORE.value
                        )
                        launcherIntent.putExtras(this)
                    }
                    // When arguments is null, no extras are added, yet the detail activity is
                    // still started.
                    startActivityForResult(
                        launcherIntent,
                        57007
                    )
                }
            }
        }
    }

    /**
     * Hands the cell's id and type to the view model, which does the toggling.
     */
    override fun onItemBookmarkClicked(exploreCell: ExploreFavoriteCell) {
        exploreCell?.let { cell ->
            viewModel.toggleBookmark(cell.exploreId, cell.type)
        }
    }

    /**
     * Logs the analytics event before opening PlanPurchaseActivity with planFromExplore set to
     * true.
     */
    private fun openPlanPurchase() {
        AnalyticsUtils.logEvent(
            "screen_launched_explore_plans",
            hashMapOf("source" to "app")
        )
        val intent = Intent(requireActivity(), PlanPurchaseActivity::class.java)
        intent.putExtra("planFromExplore", true)
        startActivity(intent)
    }

    private fun setupView() {
        arguments?.apply {
            getString(EXPLORE_TYPE)?.let { exploreType ->
                viewModel.setExploreData(exploreType)
            }
        }
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        _binding?.apply {
            // Vertical list with a divider drawn between the rows.
            rv.layoutManager = LinearLayoutManager(rv.context)
            rv.addItemDecoration(
                DividerItemDecoration(
                    rv.context,
                    DividerItemDecoration.VERTICAL
                )
            )
            // The lock flag is read once, when the view is built, and defaults to false if there
            // is no current user.
            mAdapter = ExploreFavoriteAdapter(
                this@ExploreFavoriteListFragment,
                UserRepository.currentUser?.isExploreLocked() ?: false
            )
            rv.adapter = mAdapter

        }
    }

    private fun setupListener() {

    }

    companion object {
        const val EXPLORE_TYPE: String = "explore_type"
        /**
         * Stores the type under EXPLORE_TYPE, the key setupView reads back to configure the view
         * model.
         */
        fun newInstance(type: String): ExploreFavoriteListFragment {
            val exploreRecentListFragment = ExploreFavoriteListFragment()
            val bundle = Bundle()
            bundle.putString(EXPLORE_TYPE, type)
            exploreRecentListFragment.arguments = bundle
            return exploreRecentListFragment
        }
    }
}
