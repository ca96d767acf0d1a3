package com.seltafen.fitness.ui.home.cardView

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentHomeBinding
import com.seltafen.fitness.explore.ExploreSelectProgramActivity
import com.seltafen.fitness.modules.home.HomeDataUtils
import com.seltafen.fitness.modules.home.cell.homeActivity.ActivitiesCell
import com.seltafen.fitness.modules.home.cell.homeActivity.CheckInHomeCell
import com.seltafen.fitness.modules.home.cell.homeActivity.HomeBannerCell
import com.seltafen.fitness.modules.home.cell.homeActivity.LogWorkoutCell
import com.seltafen.fitness.modules.home.cell.homeActivity.NutritionCell
import com.seltafen.fitness.modules.home.cell.homeActivity.SessionHomeCell
import com.seltafen.fitness.modules.home.cell.homeActivity.WO_REDIRECTION
import com.seltafen.fitness.modules.home.cell.homeActivity.WaterCell
import com.seltafen.fitness.modules.home.cell.homeActivity.WorkoutCell
import com.seltafen.fitness.modules.home.model.WorkoutModel
import com.seltafen.fitness.modules.home.view.AbstractHomeFragment
import com.seltafen.fitness.modules.home.viewmodel.HomeActivityViewModel
import com.seltafen.fitness.nutrition.activities.NutritionDayActivity
import com.seltafen.fitness.support.common.ReloadData
import com.seltafen.fitness.support.extension.getScreenWidth
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.data.FitnessEvent
import com.seltafen.fitness.ui.data.FitnessTracker
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.fitness.ui.home.LogWorkoutFragment
import com.seltafen.fitness.ui.home.WorkoutListActivity
import com.seltafen.fitness.ui.home.cardView.adapter.HomeCardAdapter
import com.seltafen.fitness.ui.home.cardView.adapter.delegate.OnHomeBannerDelegateClickListener
import com.seltafen.fitness.ui.home.cardView.adapter.delegate.OnWorkoutDelegateClickListener
import com.seltafen.fitness.ui.livesession.LiveSessionActivity
import com.seltafen.fitness.ui.onboarding.OnBoardingActivity
import com.seltafen.fitness.ui.waterdetail.waterdetailhome.WaterDetailHomeFragment
import com.seltafen.fitness.ui.workout.WorkoutDetailActivity
import com.seltafen.fitness.utils.deeplink.DeepLinkNavigator
import com.seltafen.repository.data.ExploreTabType
import com.seltafen.repository.data.Workout
import com.seltafen.repository.data.config.LogWorkoutConfig
import com.seltafen.repository.platform.data.domain.WorkoutSource
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * One day of the plan (page [KEY_INDEX] of the day pager, in the week [KEY_WEEK_ID]): its cards, built by
 * [HomeFragmentViewModel]; the day's completion dots go to the calendar. Days past what the pager may show
 * ([KEY_SHOW_DATA] false) stay empty. The cards lead to the workouts, the day's nutrition and water, the
 * live session, logging a workout and the check-ins.
 */
class HomeFragment : AbstractHomeFragment<FragmentHomeBinding>(), FragmentNavigation,
    HomeCardAdapter.CellListener, OnWorkoutDelegateClickListener, OnHomeBannerDelegateClickListener,
    LogWorkoutFragment.LogWorkoutClick {

    private val homeViewModel: HomeActivityViewModel by sharedViewModel()
    private lateinit var cardAdapter: HomeCardAdapter

    private var weekId: String = ""
    private var index: Int = 0
    private var showData: Boolean = false

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeBinding =
        FragmentHomeBinding.inflate(inflater, container, false)

    override fun getBundleArguments() {
        weekId = arguments?.getString(KEY_WEEK_ID).orEmpty()
        index = arguments?.getInt(KEY_INDEX) ?: 0
        showData = arguments?.getBoolean(KEY_SHOW_DATA) ?: false
    }

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        getBundleArguments()
        val binding = _binding ?: return
        cardAdapter = HomeCardAdapter(this, this, this)
        binding.rvHome.layoutManager = LinearLayoutManager(requireContext())
        binding.rvHome.adapter = cardAdapter
        Visibility(showData, binding.progressBar)
        if (!showData) return
        setLiveDataListeners()
        viewModel.getData(weekId, index, getScreenWidth())
    }

    private fun setLiveDataListeners() {
        viewModel.getHomeLiveData().observe(viewLifecycleOwner) { resource ->
            _binding?.progressBar?.visibility = View.GONE
            if (resource.isSuccessful()) {
                cardAdapter.setData(withDayCards(resource.data().orEmpty()))
            } else {
                showToast(getString(R.string.something_went_wrong))
            }
        }
        viewModel.getDotsListLiveData().observe(viewLifecycleOwner) { dots ->
            homeViewModel.updateDots(index, dots)
        }
        viewModel.bmrLiveData.observe(viewLifecycleOwner, HomeFragmentSetLiveDataListenersClosure2)
        viewModel.mActivityData.observe(viewLifecycleOwner) { event ->
            val activities = event.contentIfNotHandled ?: return@observe
            // the card takes the day's activity as a payload: it does not load it again
            val index = cardAdapter.items.orEmpty().indexOfFirst { it is ActivitiesCell }
            if (index >= 0) cardAdapter.notifyItemChanged(index, activities)
        }
        homeViewModel.isCheckInHeaderCardClickable.observe(viewLifecycleOwner) {
            viewModel.getHomeLiveData().value?.data()?.let { cardAdapter.setData(withDayCards(it)) }
        }
    }

    // The day's cards, with the check-in due today and, up to today, logging a workout
    private fun withDayCards(cells: List<Cell>): List<Cell> {
        val date = viewModel.getSelectedDate()
        val today = DateHelper.getCurrentDate("yyyyMMdd")
        val list = cells.toMutableList()
        if (date == today && homeViewModel.isCheckInHeaderCardClickable.value == true) list.add(CheckInHomeCell(date))
        if (date.isNotEmpty() && date <= today) list.add(LogWorkoutCell(date, getScreenWidth()))
        return list
    }

    // ---- the cards

    override fun onCellClick(cell: Cell) {
        val activity = activity as? BaseActivity<*, *> ?: return
        when (cell) {
            is NutritionCell -> viewModel.weekDocReference?.path?.let { path ->
                startActivity(
                    Intent(activity, NutritionDayActivity::class.java)
                        .putExtra("weekDocReference", path)
                        .putExtra("selectedDate", viewModel.getSelectedDate())
                        .putExtra("dayIndex", viewModel.getDayIndex())
                )
            }
            is WaterCell -> startFragment(
                activity, R.id.fl_content, WaterDetailHomeFragment.newInstance(viewModel.getSelectedDate(), weekId)
            )
            is SessionHomeCell -> startActivity(
                Intent(activity, LiveSessionActivity::class.java).putExtra("booking_available", true)
            )
            is LogWorkoutCell -> LogWorkoutFragment.newInstance().show(childFragmentManager, LogWorkoutFragment::class.java.name)
            is ActivitiesCell -> DeepLinkNavigator.navigateToDeepLinkDestination(
                DeepLinkNavigator.getDeepLinkFor(DeepLinkNavigator.CONNECTED_APPS), activity
            )
        }
    }

    override fun exploreMealPlanClick() {
        val home = activity as? HomeActivity ?: return
        home.intent.putExtra(HomeActivity.EXPLORE_ENTRY_TYPE, ExploreTabType.NUTRITION.value)
        home.setBottomNavigationItem(R.id.launcher_explore)
    }

    override fun onGroceryClick() {
        startActivity(
            Intent(requireContext(), com.seltafen.fitness.grocery.GroceryActivity::class.java)
                .putExtra("selectedDate", viewModel.getSelectedDate())
        )
    }

    override fun openOnBoardingClick() {
        activity?.startActivityForResult(Intent(activity, OnBoardingActivity::class.java), ONBOARDING_REQUEST)
    }

    override fun loadActivityData(cell: Cell) {
        val activitiesCell = cell as? ActivitiesCell ?: return
        when (activitiesCell.tracker) {
            FitnessTracker.GOOGLE_FIT -> viewModel.syncGoogleFitData(activitiesCell)
            FitnessTracker.FITBIT -> viewModel.getFitBitHomeData(activitiesCell)
            else -> {}
        }
    }

    override fun onBannerActionClicked(cell: Cell) {
        val banner = cell as? HomeBannerCell ?: return
        DeepLinkNavigator.navigateToDeepLinkDestination(banner.url, activity as? BaseActivity<*, *>)
    }

    // ---- the workouts

    override fun onCompleteProfile() = openOnBoardingClick()

    override fun onWorkoutSelected(workoutModel: WorkoutModel) {
        val workout = workoutModel.workout ?: return
        startActivity(
            Intent(requireContext(), WorkoutDetailActivity::class.java)
                .putExtra("selectedDate", viewModel.getSelectedDate())
                .putExtra("dayId", viewModel.getDayId())
                .putExtra("workoutSource", workout.source ?: WorkoutSource.SCHEDULE.value)
                .putExtra("workoutId", workout.id)
                .putExtra("workout_type", workout.type)
                .putExtra("workoutData", workout)
                .putExtra("last_week", viewModel.isVisibleDayFromLastWeek())
        )
    }

    override fun onWorkoutRedirect(redirection: WO_REDIRECTION) {
        when (redirection) {
            WO_REDIRECTION.PROGRAM, WO_REDIRECTION.PROGRAM_FUTURE ->
                startActivity(Intent(requireContext(), ExploreSelectProgramActivity::class.java))
            WO_REDIRECTION.WORKOUT, WO_REDIRECTION.WORKOUT_FUTURE -> {
                val home = activity as? HomeActivity ?: return
                home.intent.putExtra(HomeActivity.EXPLORE_ENTRY_TYPE, ExploreTabType.WORKOUT.value)
                home.setBottomNavigationItem(R.id.launcher_explore)
            }
        }
    }

    override fun onViewMore(cell: WorkoutCell) {
        val cells = ArrayList<WorkoutCell>()
        cells.add(WorkoutCell(cell.workout))
        cell.altWorkouts.orEmpty().filterNotNull().forEach { cells.add(WorkoutCell(it)) }
        startActivity(
            Intent(requireContext(), WorkoutListActivity::class.java)
                .putParcelableArrayListExtra(WorkoutListFragment.KEY_WORKOUT_CELLS, cells)
                .putExtra("selectedDate", viewModel.getSelectedDate())
                .putExtra("dayId", viewModel.getDayId())
                .putExtra("workoutSource", cell.workout.workout?.source ?: WorkoutSource.SCHEDULE.value)
                .putExtra("bundleTitle", viewModel.getTitleString())
                .putExtra("last_week", viewModel.isVisibleDayFromLastWeek())
        )
    }

    /** A kind of workout picked in the log-workout sheet: its log form opens for the day. */
    override fun onItemClick(id: String, workoutConfig: LogWorkoutConfig) {
        val workout = Workout(id = id, type = HomeDataUtils.WorkoutTypes.MANUAL.value, subType = id, name = workoutConfig.name)
        startActivity(
            Intent(requireContext(), WorkoutDetailActivity::class.java)
                .putExtra("selectedDate", viewModel.getSelectedDate())
                .putExtra("dayId", viewModel.getDayId())
                .putExtra("workoutSource", WorkoutSource.MANUAL.value)
                .putExtra("workoutId", id)
                .putExtra("workout_type", HomeDataUtils.WorkoutTypes.MANUAL.value)
                .putExtra("workoutData", workout)
        )
    }

    // ---- events

    @Subscribe
    fun onFitnessEvent(event: FitnessEvent) {
        viewModel.updateProfileWearables(event.tracker)
        viewModel.createHomeLayoutList()
    }

    @Subscribe
    fun onReload(event: ReloadData) {
        viewModel.createHomeLayoutList()
    }

    companion object {
        private const val KEY_WEEK_ID = "weekId"
        private const val KEY_INDEX = "index"
        private const val KEY_SHOW_DATA = "showData"
        private const val ONBOARDING_REQUEST = 0xABCD

        fun newInstance(weekId: String, index: Int, showData: Boolean): HomeFragment =
            HomeFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_WEEK_ID, weekId)
                    putInt(KEY_INDEX, index)
                    putBoolean(KEY_SHOW_DATA, showData)
                }
            }
    }
}
