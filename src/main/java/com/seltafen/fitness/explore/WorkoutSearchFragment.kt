/*
 * Runs a workout search screen backed by WorkoutSearchViewModel. On creation it hides the home
 * bottom navigation, passes the explore type argument to the view model, builds the list, wires
 * the inputs, and then subscribes to view-model events. A keyboard search action calls searchData,
 * and reaching the end of the list calls fetchData. The list observer switches between the results
 * list and a no-results panel. A tap on an item opens the purchase screen, shows a popup or opens
 * WorkoutDetailActivity, depending on the current user's explore lock.
 */
package com.seltafen.fitness.explore

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.doOnTextChanged
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentExploreSearchBinding
import com.seltafen.fitness.explore.adapter.ExploreFavoriteAdapter
import com.seltafen.fitness.explore.cell.ExploreFavoriteCell
import com.seltafen.fitness.explore.viewmodel.WorkoutSearchViewModel
import com.seltafen.fitness.modules.home.HomeDataUtils
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.helper.KeyboardUtil
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.fitness.ui.planpurchase.PlanPurchaseActivity
import com.seltafen.fitness.ui.popup.DialogPopup
import com.seltafen.fitness.ui.workout.WorkoutDetailActivity
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.platform.data.domain.WorkoutSource
import com.seltafen.repository.util.AnalyticsUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class WorkoutSearchFragment : BaseFragment<WorkoutSearchViewModel, FragmentExploreSearchBinding>(),
    FragmentNavigation, ExploreFavoriteAdapter.ExploreCellClickListener {


    /**
     * The Koin viewModel delegate creates the view model lazily on first access and scopes it to
     * this fragment.
     */
    private val mViewModel by viewModel<WorkoutSearchViewModel>()
    override val viewModel: WorkoutSearchViewModel get() {
        return mViewModel
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentExploreSearchBinding {
        return FragmentExploreSearchBinding.inflate(inflater, container, false)
    }

    /**
     * Stays null until setupRecyclerView runs; until then the safe call in the list observer does
     * nothing.
     */
    var mAdapter: ExploreFavoriteAdapter? = null

    companion object {

        const val EXPLORE_TYPE = "explore_type"
        /**
         * Stores the type under EXPLORE_TYPE; setupView reads it back and hands it to the view
         * model.
         */
        fun newInstance(type: String): WorkoutSearchFragment {
            val fragment = WorkoutSearchFragment()
            val bundle = Bundle()
            bundle.putString(EXPLORE_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * setupView runs before setupViewModelObserver, so the adapter already exists when the first
     * list event arrives; in the other order the null adapter would skip that list.
     */
    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        (activity as? HomeActivity)?.hideBottomNavigation()
        setupView()
        setupListener()
        setupViewModelObserver()
    }


    private fun setupView() {
        // If the argument is missing, setExploreData is never called.
        arguments?.getString(EXPLORE_TYPE)?.let {
            mViewModel.setExploreData(it)
        }
        setupRecyclerView()
        _binding?.tvHeaderText?.text = getString(R.string.searchWorkouts)
    }

    private fun setupListener() {
        _binding?.let { binding ->
            binding.etSearch.doOnTextChanged { text, _, _, _ ->
                binding.closeSearch.isVisible = !text.isNullOrEmpty()
            }
            binding.closeSearch.setSafeOnClickListener {
                // Setting empty text fires doOnTextChanged above, which hides the clear button
                // again.
                binding.etSearch.setText("")
            }
            binding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    // Only the IME search action is consumed; returning false for other actions
                    // leaves them to the default editor handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        mViewModel.searchData("${v?.text}")
                        KeyboardUtil.hideKeyboard(requireActivity())
                        return true
                    }
                    return false
                }
            })
            binding.ivBack.setSafeOnClickListener {
                activity?.onBackPressed()
            }
        }
    }

    private fun setupViewModelObserver() {
        mViewModel.loader.observe(viewLifecycleOwner, EventObserver {
            Visibility(it, _binding?.loader)
        })
        // An empty list shows the no-results panel; any other list hides the panel and shows the
        // RecyclerView.
        mViewModel.mCellListLive.observe(viewLifecycleOwner, EventObserver {
            mAdapter?.updateItems(it)
            if (it.isEmpty()) {
                noResultState()
            } else {
                Visibility(false, _binding?.includeSearchState?.root)
                Visibility(true, _binding?.rv)
            }
        })
    }

    private fun showLoadingState(visible: Boolean) {
        Visibility(visible, _binding?.includeSearchState?.root)
        Visibility(!visible, _binding?.rv)
        _binding?.includeSearchState?.run {
            ivError.setImageResource(R.drawable.ic_search_glass)
            tvTitle.text = getString(R.string.searching)
            tvSubtitle.text = ""
        }
    }

    /**
     * Swaps the list for the shared state panel, set to the no-results icon and title with a blank
     * subtitle.
     */
    private fun noResultState() {
        Visibility(true, _binding?.includeSearchState?.root)
        Visibility(false, _binding?.rv)
        _binding?.includeSearchState?.run {
            ivError.setImageResource(R.drawable.ic_no_results)
            tvTitle.text = getString(R.string.noSearchResultsTitle)
            tvSubtitle.text = ""
        }
    }

    private fun setupRecyclerView() {
        _binding?.rv?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            val dividerItemDecoration = DividerItemDecoration(
                it.context,
                DividerItemDecoration.VERTICAL
            )
            it.addItemDecoration(dividerItemDecoration)
            // The lock flag is read once, when the adapter is built; with no current user it is
            // false.
            mAdapter =
                ExploreFavoriteAdapter(this, UserRepository.getCurrentUser()?.isExploreLocked() ?: false)
            it.adapter = mAdapter
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // canScrollVertically(1) is false only at the bottom edge, and checking for
                    // IDLE makes it fire once per stop. For example, a fling to the end passes
                    // through SETTLING and then IDLE, so fetchData is called once.
                    if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        mViewModel.fetchData()
                    }
                }
            })
        }
    }

    override fun onItemClick(cell: ExploreFavoriteCell) {

        // With no current user, the comparison to true fails and the item opens as if unlocked. A
        // locked user goes to the purchase screen when showExplorePurchase is true, and otherwise
        // gets the pending-activation popup.
        if (UserRepository.getCurrentUser()?.isExploreLocked() == true) {
            if(UserRepository.getCurrentUser()?.showExplorePurchase() == true){
                openPlanPurchase()
            } else{
                DialogPopup.setTitle(getString(R.string.pendingActivation))
                    .setMessage(getString(R.string.exploreContentSelectMessage))
                    .isCancellable(true)
                    .setNegativeButtonText(getString(R.string.okay)) {}
                    .show(childFragmentManager)
            }
        } else{
            val intent = Intent(requireContext(), WorkoutDetailActivity::class.java)
            // Today's date is passed as a yyyyMMdd string under selectedDate.
            val currentDate = DateHelper.getCurrentDate("yyyyMMdd")
            intent.putExtra("workoutId", cell.exploreId)
            intent.putExtra("selectedDate", currentDate)
            // Maps the subtype: "workouts" becomes the WORKOUT value, "cardios" becomes the CARDIO
            // value, and any other subtype is passed through unchanged.
            intent.putExtra("workout_type", if (cell.subType == "workouts") HomeDataUtils.WorkoutTypes.WORKOUT.value else if (cell.subType == "cardios") HomeDataUtils.WorkoutTypes.CARDIO.value else cell.subType)
            intent.putExtra("workoutSource", WorkoutSource.EXPLORE.value)
            startActivity(intent)
        }
    }

    private fun openPlanPurchase() {
        // The analytics event is logged before the purchase activity starts, with source set to
        // "app".
        AnalyticsUtils.logEvent("screen_launched_explore_plans", hashMapOf("source" to "app"))
        val intent = Intent(requireActivity(), PlanPurchaseActivity::class.java)
        // Sets planFromExplore to true on the intent for PlanPurchaseActivity.
        intent.putExtra("planFromExplore",true)
        startActivity(intent)
    }



    override fun onItemBookmarkClicked(exploreCell: ExploreFavoriteCell) {


    }

    /**
     * Returns a color resource id for the status bar, not a resolved color.
     */
    override fun statusBarColor(): Int {
        return R.color.title_view_background
    }

}
