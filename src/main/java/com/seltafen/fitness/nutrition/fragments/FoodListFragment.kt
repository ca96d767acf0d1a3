/*
 * Shows one list of food cells from a nutrition view model that is shared with the host activity.
 * An integer mode argument decides which LiveData the list observes, which placeholder text it
 * shows and which fetch call loads more rows. The fragment is the adapter's cell, add and remove
 * listener, and it forwards taps, long presses and add or remove actions to the view model.
 * Tapping a food item opens a detail activity, and onActivityResult passes the chosen food back to
 * the view model. The loading flag held in isLoading stops the empty placeholder from saying "no
 * results" while a request is still running.
 */
package com.seltafen.fitness.nutrition.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentFoodListBinding
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.nutrition.FoodItemCell
import com.seltafen.fitness.nutrition.SearchCell
import com.seltafen.fitness.nutrition.activities.FoodDetailActivity
import com.seltafen.fitness.nutrition.adapters.FoodListAdapter
import com.seltafen.fitness.nutrition.vms.NutritionCategoryViewModel
import com.seltafen.fitness.nutrition.vms.SECTION
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.repository.components.UserFoodItemWrap
import com.seltafen.repository.data.Food
import com.seltafen.repository.model.search.SearchFoodItem

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FoodListFragment : BaseFragment<NutritionCategoryViewModel, FragmentFoodListBinding>(),
    FragmentNavigation, FoodListAdapter.OnCellActionListener, FoodListAdapter.AddRemoveMealListener {

    /**
     * Holds the latest value of viewModel.loading. showNoResultFound reads it, so the no-results
     * text is not written while a load is in progress.
     */
    private var isLoading: Boolean = false

    /**
     * sharedViewModel scopes the view model to the host activity, so every instance of this
     * fragment in that activity shares its data and deletion state, whatever its mode.
     */
    override val viewModel: NutritionCategoryViewModel by sharedViewModel()

    companion object {
        const val KEY_MODE = "key_mode"
        // The mode is compared against SECTION ordinals in viewInitialization, onActivityResult
        // and onDestroy. A mode that matches no branch leaves the adapter attached, but no list is
        // observed.
        fun instance(mode: Int): FoodListFragment {
            val fragment = FoodListFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_MODE, mode)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentFoodListBinding.inflate(inflater, container, false)

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        _binding?.apply {
            // Without arguments, no adapter or observer is set up at all.
            arguments?.let { args ->
                val mode = args.getInt(KEY_MODE)

                // The fragment is passed as all three listeners. The final flag is true only in
                // recipe-browsing mode.
                val adapter = FoodListAdapter(
                    this@FoodListFragment, this@FoodListFragment, this@FoodListFragment,
                    mode == SECTION.BROWSE_RECIPE.ordinal
                )

                recyclerView.layoutManager =
                    LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                recyclerView.adapter = adapter

                observeLoadingState()
                when (mode) {
                    // Meal-plan cells go straight to the adapter, and this branch does not manage
                    // the placeholder.
                    SECTION.MEAL_PLAN.ordinal -> viewModel.mealPlanCells.observe(
                        viewLifecycleOwner, adapter::update
                    )

                    SECTION.RECENT.ordinal -> {
                        noMealAddedView.tvSubtitle.setText(getString(R.string.noRecentsPlaceholder))
                        // The observer object receives this fragment and the adapter, and its
                        // handling of the cells is defined in that class.
                        viewModel.recentCells.observe(
                            viewLifecycleOwner,
                            FoodListFragmentViewInitializationClosure1x1x2(this, adapter)
                        )
                    }

                    SECTION.MY_FOOD.ordinal -> {
                        noMealAddedView.tvSubtitle.setText(getString(R.string.noManualFoodPlaceholder))
                        // Same pattern as the recents branch, with its own placeholder subtitle
                        // and observer class.
                        viewModel.myFoodCells.observe(
                            viewLifecycleOwner,
                            FoodListFragmentViewInitializationClosure1x1x3(this, adapter)
                        )
                    }


                    SECTION.SEARCH.ordinal -> {
                        // The placeholder starts hidden and is shown only after the first emission
                        // arrives empty.
                        Visibility(false, noMealAddedView.tvSubtitle)
                        Visibility(false, noMealAddedView.root)
                        viewModel.allFoodSearchCells.observe(viewLifecycleOwner) {
                            if (it.isEmpty())
                                showNoResultFound()
                            // An empty list shows the placeholder and hides the list; a non-empty
                            // list does the opposite.
                            Visibility(it.isEmpty(), noMealAddedView.root, noMealAddedView.tvSubtitle)
                            Visibility(it.isNotEmpty(), recyclerView)
                            adapter.update(
                                it
                            )
                        }

                        // Load the next page once the list is scrolled to the bottom
                        recyclerView.addOnScrollListener(object :
                                               RecyclerView.OnScrollListener() {
                            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                super.onScrollStateChanged(recyclerView, newState)
                                // canScrollVertically(1) is false only at the bottom of the list.
                                // Requiring SCROLL_STATE_IDLE means a page is requested when
                                // scrolling stops there, not on every scroll frame.
                                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    viewModel.fetchFoods()
                                }
                            }
                        });
                    }

                    // Behaves like search mode, but observes the trainer cells and pages through
                    // fetchTrainerFood.
                    SECTION.TRAINER_FOOD.ordinal -> {
                        Visibility(false, noMealAddedView.tvSubtitle)
                        Visibility(false, noMealAddedView.root)
                        viewModel.trainerFoodSearchCells.observe(viewLifecycleOwner) {
                            if (it.isEmpty())
                                showNoResultFound()
                            Visibility(it.isEmpty(), noMealAddedView.root, noMealAddedView.tvSubtitle)
                            Visibility(it.isNotEmpty(), recyclerView)
                            adapter.update(
                                it
                            )
                        }
                        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                super.onScrollStateChanged(recyclerView, newState)
                                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    viewModel.fetchTrainerFood()
                                }
                            }
                        });
                    }

                    SECTION.BROWSE_RECIPE.ordinal -> {
                        Visibility(false, noMealAddedView.root)
                        // The subtitle is set once here, and only the placeholder root is toggled
                        // below.
                        noMealAddedView.tvSubtitle.setText(context?.keyToString("noSearchResultsDescription",
                            R.string.noSearchResultsDescription))
                        // Recipe browsing reuses the trainer cell stream but fills it through
                        // fetchCatalog. Each emission also clears the loading indicator.
                        viewModel.trainerFoodSearchCells.observe(viewLifecycleOwner) {
                            showLoading(false)
                            if (it.isEmpty())
                                showNoResultFound()
                            Visibility(it.isEmpty(), noMealAddedView.root)
                            Visibility(it.isNotEmpty(), recyclerView)
                            adapter.update(
                                it
                            )
                        }
                        // Requests the first page right away, because no other step in this branch
                        // starts the catalog load.
                        viewModel.fetchCatalog()

                        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                super.onScrollStateChanged(recyclerView, newState)

                                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    viewModel.fetchCatalog()
                                }
                            }
                        });
                    }

                }
            }
        }
    }

    /**
     * Ignored once deletion mode is active, because single taps toggle marks in that state. Only
     * user-created food, the UserFoodItemWrap type, can be marked.
     */
    override fun onCellLongPress(cell: Cell) {
        if (viewModel.isInDeletionMode)
            return
        when (cell) {
            is FoodItemCell -> {
                if (cell.food is UserFoodItemWrap) {
                    // A null mark counts as unmarked, so the first long press sets it to true.
                    cell.isMarkedForDeletion = !(cell.isMarkedForDeletion ?: false)
                    // Asks the view model to recompute the deletion cells from the current marks.
                    viewModel.requestDeletionCells()
                }
            }
        }
    }

    override fun onCellSelected(cell: Cell) {
        when (cell) {
            is FoodItemCell -> {
                // In deletion mode, a tap toggles the mark on user food. Any other food tap is
                // swallowed by the return, so no detail screen opens.
                if (viewModel.isInDeletionMode) {
                    if (cell.food is UserFoodItemWrap) {
                        cell.isMarkedForDeletion = !(cell.isMarkedForDeletion ?: false)
                        viewModel.requestDeletionCells()
                    }
                    return
                }
                val intent = Intent(activity, FoodDetailActivity::class.java)
                // The extras are written into this fragment's own arguments bundle. They therefore
                // stay there, and KEY_MODE travels to the detail activity with them. If the
                // arguments are null, the intent carries no extras.
                arguments?.let {
                    it.putParcelable("key_food_item", cell.food as Parcelable?)
                    it.putString("key_selected_date", viewModel.selectedDay)
                    it.putString(
                        "key_selected_category",
                        viewModel.category()
                    )
                    intent.putExtras(it)
                }
                // The request code 57007 is checked again in onActivityResult.
                startActivityForResult(intent, 57007)
                activity?.overridePendingTransition(
                    R.anim.slide_in_from_right,
                    R.anim.slide_out_to_left
                )
            }

            is SearchCell -> {
                // A search cell starts a server search with its stored query.
                viewModel.requestServerSearch(cell.query)
            }
        }
    }

    override fun onItemAdded(cell: Cell) {
        // Adding is skipped for cells that wrap a SearchFoodItem. Any other cell must be a
        // FoodItemCell, or the cast throws.
        if (!(cell is FoodItemCell && cell.food is SearchFoodItem)) {
            viewModel.addFoodItem(cell as FoodItemCell)
        }
    }

    override fun onItemRemoved(cell: Cell) {
        // The same cast rule applies: a cell that is not a FoodItemCell throws here.
        viewModel.removeFoodItem(cell as FoodItemCell)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 57007 && resultCode == Activity.RESULT_OK) {
            val food: Food? = data?.getParcelableExtra("key_food_item")
            // A missing category becomes an empty string. The food itself may be null.
            val category = data?.getStringExtra("key_selected_category") ?: ""
            // Recipe mode updates at once. Other modes post the update 500 ms later on the current
            // thread's looper, and if there is no looper the update is dropped.
            if (arguments?.getInt(KEY_MODE) == SECTION.BROWSE_RECIPE.ordinal) viewModel.onFoodAddedFromDetailScreen(food, category)
            else Looper.myLooper()?.let { looper ->
                Handler(looper).postDelayed({
                    viewModel.onFoodAddedFromDetailScreen(food, category)
                }, 500)
            }

            // After a successful result, search and trainer-food modes leave the screen by
            // simulating a back press.
            val mode = arguments?.getInt(KEY_MODE)
            if(mode == SECTION.SEARCH.ordinal
                || mode == SECTION.TRAINER_FOOD.ordinal
            )
                activity?.onBackPressed()
        }
    }

    private fun observeLoadingState() {
        // The observer is tied to the fragment's lifecycle. Only a true value changes the
        // placeholder to the searching state; when loading turns false, the list observers update
        // the placeholder.
        viewModel.loading.observe(this) {
            isLoading = it
            if (it) {
                showSearching()
            }
        }
    }

    private fun showSearching() {
        _binding?.noMealAddedView?.ivError?.setImageResource(R.drawable.ic_search_glass)
        _binding?.noMealAddedView?.tvTitle?.text = getString(R.string.searching)
    }

    /**
     * This runs only from the search, trainer and recipe branches. It does nothing while isLoading
     * is true, so the searching text stays visible until loading finishes.
     */
    private fun showNoResultFound() {
        if (!isLoading) {
            _binding?.noMealAddedView?.ivError?.setImageResource(R.drawable.ic_search_glass)
            _binding?.noMealAddedView?.tvTitle?.text =
                getString(R.string.noSearchResultsTitle)
            _binding?.noMealAddedView?.tvSubtitle?.text =
                getString(R.string.noSearchResultsDescription)
        }
    }

    override fun onDestroy() {
        arguments?.let { args ->
            val mode = args.getInt(KEY_MODE)
            // Search and trainer-food modes notify the view model before the fragment is
            // destroyed. This happens before super.onDestroy.
            if(mode == SECTION.SEARCH.ordinal || mode == SECTION.TRAINER_FOOD.ordinal) viewModel.onSearchClose()
        }
        super.onDestroy()
    }
}
