/*
 * Shows a searchable, paged list of explore exercises and lets the user pick one to add.
 * newInstance stores a type and an optional query in the arguments. viewInitialization hides the
 * bottom navigation, pre-fills the search field, asks the view model for the first results, then
 * wires the listeners and observers. The view model's loader and cell-list events toggle the
 * spinner, feed the adapter or switch to a no-results panel, and reaching the bottom of the list
 * asks for more. Tapping a result or the add button checks the current user's explore lock and
 * either opens the plan purchase screen, shows a pending-activation dialog or pushes
 * AddExerciseFragment.
 */
package com.seltafen.fitness.explore

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doOnTextChanged
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentExploreSearchBinding
import com.seltafen.fitness.explore.adapter.ExploreFavoriteAdapter
import com.seltafen.fitness.explore.cell.ExploreFavoriteCell
import com.seltafen.fitness.explore.viewmodel.ExerciseSearchViewModel
import com.seltafen.fitness.modules.progress.model.ProgressionExerciseModel
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.support.helper.KeyboardUtil
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.fitness.ui.planpurchase.PlanPurchaseActivity
import com.seltafen.fitness.ui.popup.DialogPopup
import com.seltafen.fitness.ui.progress.progression.AddExerciseFragment
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.util.AnalyticsUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements the adapter's click listener so that row taps from ExploreFavoriteAdapter come back
 * to onItemClick and onItemBookmarkClicked.
 */
class ExerciseSearchFragment : BaseFragment<ExerciseSearchViewModel, FragmentExploreSearchBinding>(),
    FragmentNavigation,
    ExploreFavoriteAdapter.ExploreCellClickListener {

    override val viewModel: ExerciseSearchViewModel by viewModel()

    companion object {
        const val EXPLORE_TYPE = "explore_type"
        const val EXPLORE_QUERY = "explore_query"

        // The query defaults to an empty string, which leaves the search field blank and the clear
        // button hidden in setupView.
        fun newInstance(type: String, query: String = ""): ExerciseSearchFragment {
            val fragment = ExerciseSearchFragment()
            val args = Bundle()
            args.putString(EXPLORE_TYPE, type)
            args.putString(EXPLORE_QUERY, query)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays null until setupRecyclerView runs; the list observer calls it with a safe call, so any
     * update that arrives before then is dropped.
     */
    var mAdapter: ExploreFavoriteAdapter? = null

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentExploreSearchBinding = FragmentExploreSearchBinding.inflate(inflater, container, false)


    /**
     * The order matters: setupView creates the adapter before setupViewModelObserver registers the
     * observers, so the first list the view model emits reaches an adapter.
     */
    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        (activity as? HomeActivity)?.hideBottomNavigation()
        setupView()
        setupListener()
        setupViewModelObserver()
    }

    private fun setupView() {
        // The first load is requested only when a type argument is present; without one the list
        // stays empty until the user runs a search.
        arguments?.getString(EXPLORE_TYPE)?.let { type ->
            val query = arguments?.getString(EXPLORE_QUERY) ?: ""
            _binding?.etSearch?.setText(query)
            _binding?.closeSearch.apply {
                Visibility(query.isNotEmpty(), this)
            }
            viewModel.setExploreData(type, query)
        }
        setupRecyclerView()
        _binding?.tvHeaderText?.text = getString(R.string.searchExercise)
    }

    private fun setupListener() {
        _binding?.apply {
            // Keeps the clear button visible only while the field has text, so clearing the field
            // through closeSearch also hides the button.
            etSearch.doOnTextChanged { text, _, _, _ ->
                Visibility(!text.isNullOrEmpty(), closeSearch)
            }
            closeSearch.setSafeOnClickListener {
                // Clearing the text does not start a new search; only the keyboard's search action
                // does.
                etSearch.setText("")
            }
            // Returns true only for IME_ACTION_SEARCH, so any other editor action keeps its
            // default handling.
            etSearch.setOnEditorActionListener { textView, i, keyEvent ->
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    viewModel.searchData(textView?.text.toString())
                    KeyboardUtil.hideKeyboard(requireActivity())
                    true
                } else false
            }
            ivBack.setSafeOnClickListener {
                activity?.onBackPressed()
            }
        }
    }

    private fun setupViewModelObserver() {
        viewModel.loader.observe(viewLifecycleOwner, EventObserver { isLoading ->
            Visibility(isLoading, _binding?.loader)
        })
        viewModel.mCellListLive.observe(viewLifecycleOwner, EventObserver { cells ->
            mAdapter?.updateItems(cells)
            // An empty list always switches to the no-results panel and hides the list; a
            // non-empty one hides the panel and shows the list again.
            if (cells.isEmpty()) {
                noResultState()
            } else {
                Visibility(false, _binding?.includeSearchState?.root)
                Visibility(true, _binding?.rv)
            }
        })
    }

    /**
     * When true, shows the state panel in a searching look with an empty subtitle and hides the
     * list; when false, hides the panel and shows the list.
     */
    private fun showLoadingState(isLoading: Boolean) {
        Visibility(isLoading, _binding?.includeSearchState?.root)
        Visibility(!isLoading, _binding?.rv)
        _binding?.includeSearchState?.ivError?.setImageResource(R.drawable.ic_search_glass)
        _binding?.includeSearchState?.tvTitle?.text = getString(R.string.searching)
        _binding?.includeSearchState?.tvSubtitle?.text = ""
    }

    /**
     * Reuses the same state panel as showLoadingState, but shows the retry button relabelled as
     * "add new exercise", hides the subtitle and sets all the title's margins to zero.
     */
    private fun noResultState() {
        _binding?.apply {
            Visibility(true, includeSearchState.root, includeSearchState.btnRetry)
            Visibility(false, rv, includeSearchState.tvSubtitle)

            includeSearchState.ivError.setImageResource(R.drawable.ic_no_results)
            includeSearchState.tvTitle.text = getString(R.string.noSearchResultsTitle)
            (includeSearchState.tvTitle.layoutParams as? ConstraintLayout.LayoutParams)?.setMargins(
                0,
                0,
                0,
                0
            )
            includeSearchState.btnRetry.text = getString(R.string.add_new_exercise)
            includeSearchState.btnRetry.setSafeOnClickListener {
                // The same three-way check as onItemClick: locked with a purchase offer opens the
                // plan purchase screen, locked without one shows the pending-activation dialog,
                // and unlocked goes on to add an exercise.
                if (UserRepository.getCurrentUser()
                        ?.isExploreLocked() == true && UserRepository.getCurrentUser()
                        ?.showExplorePurchase() == true
                ) {
                    openPlanPurchase()
                } else {
                    if (UserRepository.getCurrentUser()?.isExploreLocked() == true) {
                        DialogPopup.setTitle(getString(R.string.pendingActivation))
                            .apply {
                                setMessage(getString(R.string.exploreContentSelectMessage))
                                isCancellable(true)
                                setNegativeButtonText(getString(R.string.okay)) {}
                                show(childFragmentManager)
                            }
                    } else {
                        // Passes null instead of a model, unlike onItemClick, which builds a
                        // ProgressionExerciseModel from the tapped cell.
                        addFragments(
                            activity as BaseActivity<*, *>, AddExerciseFragment.newInstance(null), R.id.container, true, shouldAddAnimation = true
                        )
                    }

                }
            }
        }
    }

    private fun setupRecyclerView() {
        _binding?.rv?.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
            // The lock flag is read once, when the adapter is created; a later change in the
            // user's lock state does not reach the adapter until the view is built again.
            mAdapter = ExploreFavoriteAdapter(
                this@ExerciseSearchFragment,
                UserRepository.getCurrentUser()?.isExploreLocked() == true
            )
            adapter = mAdapter

            // Load the next page once the list is scrolled to the bottom
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // canScrollVertically(1) is false once the list cannot move further down.
                    // Requiring SCROLL_STATE_IDLE makes this fire once per scroll that comes to
                    // rest at the bottom, not on every scroll frame.
                    if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        viewModel.fetchData()
                    }
                }
            })
        }
    }

    /**
     * Gates a row tap the same way as the add button in noResultState before opening
     * AddExerciseFragment for the tapped exercise.
     */
    override fun onItemClick(cell: ExploreFavoriteCell) {
        if (UserRepository.getCurrentUser()?.isExploreLocked() == true && UserRepository.getCurrentUser()
                ?.showExplorePurchase() == true
        ) {
            openPlanPurchase()
        } else {
            if (UserRepository.getCurrentUser()?.isExploreLocked() == true) {
                DialogPopup.setTitle(getString(R.string.pendingActivation))
                    .apply {
                        setMessage(getString(R.string.exploreContentSelectMessage))
                        isCancellable(true)
                        setNegativeButtonText(getString(R.string.okay)) {}
                        show(childFragmentManager)
                    }
            } else {
                // The exercise path is the fixed prefix followed by the cell's exploreId, a null
                // title becomes an empty string, and the map starts empty.
                addFragments(
                    activity as BaseActivity<*, *>,
                    AddExerciseFragment.newInstance(
                        ProgressionExerciseModel(
                            "companies/democoachfit/exercises/" + cell.exploreId,
                            cell.title ?: "",
                            cell.type,
                            HashMap()
                        )
                    ),
                    R.id.container,
                    true, shouldAddAnimation = true
                )
            }
        }
    }

    private fun openPlanPurchase() {
        // Logs the launch with source "app" before the purchase activity starts.
        AnalyticsUtils.logEvent(
            "screen_launched_explore_plans", hashMapOf(
                "source" to "app"
            )
        )
        val intent = Intent(requireActivity(), PlanPurchaseActivity::class.java)
        // Sets the "planFromExplore" extra to true when starting PlanPurchaseActivity.
        intent.putExtra("planFromExplore", true)
        startActivity(intent)
    }

    override fun onItemBookmarkClicked(exploreCell: ExploreFavoriteCell) {
    }

    /**
     * Supplies the colour resource this screen uses for the status bar.
     */
    override fun statusBarColor(): Int = R.color.title_view_background
}
