/*
 * Shows the detail screen for one explore meal plan and lets the user schedule it or buy a plan.
 * The fragment passes the schedule id from its arguments to an activity-scoped view model. The
 * view model publishes a cell list that fills the recycler adapter and reveals the bottom button.
 * That button branches on the current user's explore lock: locked users go to plan purchase or see
 * a pending-activation popup, and unlocked users open a schedule date dialog. The view model later
 * signals when to open a Material date picker, and the chosen day is written back to it as a
 * yyyyMMdd string.
 */
package com.seltafen.fitness.explore

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentMealPlanDetailsBinding
import com.seltafen.fitness.explore.adapter.MealPlanDetailAdapter
import com.seltafen.fitness.explore.cell.DetailTitleCell
import com.seltafen.fitness.explore.cell.MealFoodInfoCell
import com.seltafen.fitness.explore.dialog.MealPlanDateDialogFragment
import com.seltafen.fitness.explore.viewmodel.MealPlanDetailViewModel
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.nutrition.DocumentCell
import com.seltafen.fitness.nutrition.FoodItemCell
import com.seltafen.fitness.nutrition.activities.FoodDetailActivity
import com.seltafen.fitness.nutrition.adapters.FoodListAdapter
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.support.extension.CalendarExtension
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.support.utils.SimpleCalenderDayValidator
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.support.utils.dumpError
import com.seltafen.fitness.support.utils.getDrawableWithTheme
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.data.LaunchSource
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.ui.planpurchase.PlanPurchaseActivity
import com.seltafen.fitness.ui.popup.DialogPopup
import com.seltafen.fitness.utils.openDocumentChooser
import com.seltafen.fitness.utils.startBrowserWithUrl
import com.seltafen.repository.core.PlanRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.RecipeDocumentType
import com.seltafen.repository.data.planLoggableEndDate
import com.seltafen.repository.model.explorehome.ExploreScheduleProgramResponse
import com.seltafen.repository.util.AnalyticsUtils
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TimeZone

/**
 * Acts as the adapter's interaction listener for both document cells and food cells, and as the
 * host of the sticky header and purchase bar. It reads lock state from UserRepository.currentUser
 * each time it is needed, so a null user is treated as unlocked everywhere.
 */
class MealPlanDetailFragment :
    BaseFragment<MealPlanDetailViewModel, FragmentMealPlanDetailsBinding>(),
    FragmentNavigation,
    MealPlanDetailAdapter.MealPlanDetailInteractionListener,
    FoodListAdapter.OnCellActionListener {

    /**
     * Koin's sharedViewModel resolves the instance from the host activity's scope, so other
     * fragments in that activity that ask for the same type get this instance and its live data.
     */
    override val viewModel: MealPlanDetailViewModel by sharedViewModel()
    /**
     * Created in setupRecyclerView, which runs before the observers are registered, so the first
     * cell list reaches an existing adapter.
     */
    var mListAdapter: MealPlanDetailAdapter? = null

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMealPlanDetailsBinding {
        return FragmentMealPlanDetailsBinding.inflate(inflater, container, false)
    }

    override fun statusBarColor(): Int {
        return R.color.title_view_background
    }

    /**
     * The order matters: setupView hands the explore cell to the view model and builds the adapter
     * before setupViewModelObserver subscribes to the view model's live data.
     */
    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        setupView()
        setupListener()
        setupViewModelObserver()
    }

    private fun setupViewModelObserver() {
        viewModel.loader.observe(viewLifecycleOwner, EventObserver {
            Visibility(it, _binding?.loader)
        })

        // Each new list replaces the adapter items, then the purchase bar is made visible and its
        // label is refreshed for the current lock state.
        viewModel.mCellListLive.observe(viewLifecycleOwner, EventObserver {
            mListAdapter?.updateItems(it)
            Visibility(true, _binding?.layoutPurchase?.root)
            setupPurchaseView()
        })

        // Success shows a non-cancellable popup whose only button finishes the host activity, and
        // Failure shows the error as a long toast. Any other DataState is ignored.
        viewModel.mScheduleMealPlanResponseLive.observe(viewLifecycleOwner, EventObserver {
            if (it is DataState.Success) {
                DialogPopup.setTitle(getString(R.string.mealPlanScheduleSuccessTitle))
                    .setMessage(getString(R.string.mealPlanAddToScheduleSuccess))
                    .isCancellable(false)
                    .setNegativeButtonText(
                        getString(R.string.done)
                    ) {
                        activity?.finish()
                    }.show(childFragmentManager)
            } else if (it is DataState.Failure)
                showLongToast(it.errorMessage)
        })

        // Only a true value opens the picker; false is ignored.
        viewModel.mDialogDatePickerLive.observe(viewLifecycleOwner, EventObserver {
            if (it)
                openDatePickerDialog()
        })
    }

    private fun setupView() {
        val user = UserRepository.currentUser
        // The `== true` check treats a missing user or a null result as unlocked.
        val isUserLocked = user?.isExploreLocked() == true
        // Without this argument the view model never receives a cell, so no list is published and
        // the purchase bar stays in its layout state.
        arguments?.getString(EXPLORE_ITEM_CELL)?.let { viewModel.setExploreCell(it, isUserLocked) }
        setupRecyclerView()
    }

    /**
     * Locked users get the purchase label through keyToString, with R.string.purchaseButton as the
     * resource fallback. Unlocked users get the add-to-schedule label.
     */
    private fun setupPurchaseView() {
        _binding?.run {
            if (UserRepository.currentUser?.isExploreLocked() == true) {
                layoutPurchase.btnPurchase.text = context?.keyToString(
                    "purchaseButton",
                    R.string.purchaseButton
                )
            } else {
                // This runs right after the observer made the bar visible, so hiding here wins for
                // meal-schedule launches. The label below is still set.
                if (arguments?.getString("bundle_launch_source") == LaunchSource.EXPLORE_MEAL_SCHEDULE.value)
                    Visibility(false, layoutPurchase.root)
                layoutPurchase.btnPurchase.text = getString(R.string.addToSchedule)
            }
        }
    }

    private fun setupRecyclerView() {
        _binding?.run {
            rv.layoutManager = LinearLayoutManager(context)
            mListAdapter = MealPlanDetailAdapter(this@MealPlanDetailFragment, this@MealPlanDetailFragment)
            rv.adapter = mListAdapter
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val firstVisiblePosition: Int = layoutManager.findFirstCompletelyVisibleItemPosition()
                    // The header turns solid only once the first fully visible position is 2 or
                    // more. Positions 0 and 1, or -1 when no item is fully visible, keep it
                    // transparent. For example, at position 3 the text of the first
                    // DetailTitleCell in the whole list is shown, whichever title is actually on
                    // screen.
                    val stickyCell: DetailTitleCell? = if (firstVisiblePosition > 1)
                        mListAdapter?.items?.filterIsInstance<DetailTitleCell>()?.getOrNull(0)
                    else
                        null

                    if (stickyCell != null) {
                        run {
                            // The title is trimmed; a null title text leaves the view's text null.
                            tvTitle.text = stickyCell.text?.trim()
                            Visibility(true, tvTitle)
                            cvHeader.setBackgroundColor(resources.getColor(R.color.white))
                            ivBack.setImageResource(R.drawable.ic_back_black)
                            ivBack.background = context?.getDrawableWithTheme(
                                R.drawable.circular_background_theme,
                                R.style.Custom_View_Theme_WhiteWhite
                            )
                        }
                    } else {
                        // This branch mirrors the initial state set after the listener, so
                        // scrolling back to the top restores the transparent header with the white
                        // back icon.
                        Visibility(false, tvTitle)
                        cvHeader.setBackgroundColor(resources.getColor(R.color.transparent))
                        ivBack.setImageResource(R.drawable.ic_back_white)
                        ivBack.background = context?.getDrawableWithTheme(
                            R.drawable.circular_background_theme,
                            R.style.Custom_View_Theme_Black50
                        )
                    }
                }
            })
        }

        // This sets the not-scrolled header look up front, so the header is correct before the
        // first scroll callback fires.
        Visibility(false, _binding?.tvTitle)
        _binding?.cvHeader?.setBackgroundColor(resources.getColor(R.color.transparent))
        _binding?.ivBack?.setImageResource(R.drawable.ic_back_white)
        _binding?.ivBack?.background = context?.getDrawableWithTheme(
            R.drawable.circular_background_theme,
            R.style.Custom_View_Theme_Black50
        )
    }

    private fun setupListener() {
        _binding?.run {
            ivBack.setSafeOnClickListener {
                activity?.onBackPressed()
            }
            layoutPurchase.btnPurchase.setSafeOnClickListener { checkPurchaseState() }
        }
    }

    /**
     * The branches are checked in order. Locked with purchase allowed opens purchase; locked
     * without it shows an info popup whose button does nothing extra; every other case, including
     * a null user, opens the schedule date dialog.
     */
    private fun checkPurchaseState() {
        when {
            UserRepository.currentUser?.isExploreLocked() == true && UserRepository.currentUser?.showExplorePurchase() == true -> {
                openPlanPurchase()
            }

            UserRepository.currentUser?.isExploreLocked() == true -> {
                DialogPopup.setTitle(getString(R.string.pendingActivation))
                    .setMessage(getString(R.string.exploreContentSelectMessage))
                    .isCancellable(true)
                    .setNegativeButtonText(
                        getString(R.string.okay)
                    ) {
                    }.show(childFragmentManager)
            }

            else -> {
                openScheduleDateDialog()
            }
        }
    }

    /**
     * The dialog is shown on the parent fragment manager with the class name as its tag, outside
     * this fragment's child manager.
     */
    private fun openScheduleDateDialog() {
        MealPlanDateDialogFragment().show(
            parentFragmentManager,
            MealPlanDateDialogFragment::class.java.name
        )
    }

    /**
     * The analytics event is logged before the purchase activity starts, and the planFromExplore
     * extra is always true here.
     */
    private fun openPlanPurchase() {
        AnalyticsUtils.logEvent("screen_launched_explore_plans", hashMapOf("source" to "app"))
        val intent = Intent(requireActivity(), PlanPurchaseActivity::class.java)
        intent.putExtra("planFromExplore", true)
        startActivity(intent)
    }

    /**
     * The picker range starts at the later of the active plan's start date and today. Both are
     * yyyyMMdd numbers, and since year, month and day sit in decreasing place value, comparing
     * them as Long compares them as dates. A missing or unparsable plan start becomes 0, so today
     * wins.
     */
    private fun openDatePickerDialog() {
        val today = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val planStartDate = PlanRepository.getActivePlan()?.plan?.startDate?.toLongOrNull() ?: 0L
        val currentDate =
            DateHelper.getCurrentDate("yyyyMMdd").toLongOrNull()
                ?: 0L
        val max = maxOf(planStartDate, currentDate)
        today.time = DateHelper.parse("yyyyMMdd", max.toString())

        // Despite its name, this holds the range end. It starts as a copy of the start day, then
        // becomes the plan's loggable end date or, without a plan, the start plus the user's
        // duration in days. An unknown duration adds 0 days, leaving a single-day range.
        val oneYearFromToday = Calendar.getInstance(TimeZone.getTimeZone("UTC"))

        oneYearFromToday.timeInMillis = today.timeInMillis

        val planEndDate = (PlanRepository.getActivePlan()?.plan?.planLoggableEndDate())
        if (planEndDate != null) {
            oneYearFromToday.time =
                DateHelper.parse("yyyyMMdd", planEndDate)
        } else {
            with(CalendarExtension) {
                oneYearFromToday.addField(
                    Calendar.DAY_OF_YEAR,
                    UserRepository.currentUser?.user?.duration ?: 0
                )
            }
        }


        // The constraints bound the calendar to start..end and open it on the start month. The
        // validator receives the same two calendars to decide which days are selectable.
        val datePicker = MaterialDatePicker.Builder.datePicker()
        val calendarContraints = CalendarConstraints.Builder()
        with(CalendarExtension) {
            calendarContraints.setStart(today.materialCalenderMillis())
            calendarContraints.setEnd(oneYearFromToday.materialCalenderMillis())
            calendarContraints.setOpenAt(today.materialCalenderMillis())
        }
        calendarContraints.setValidator(SimpleCalenderDayValidator(today, oneYearFromToday))

        datePicker.setCalendarConstraints(calendarContraints.build())

        datePicker.setTitleText(getString(R.string.select_start_date))
        datePicker.setTheme(R.style.MaterialCalendarTheme)
        val dp = datePicker.build()
        dp.show(childFragmentManager, dp.toString())
        // MaterialDatePicker reports the selection as UTC midnight millis. Formatting in UTC keeps
        // the same calendar day, whereas a local zone behind UTC would yield the previous day.
        dp.addOnPositiveButtonClickListener {
            val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            cal.timeInMillis = it
            val date = (cal as GregorianCalendar).time
            val tz = TimeZone.getTimeZone("UTC")
            viewModel.mPickedDate = DateHelper.format(date, "yyyyMMdd", tz)
            dumpError("$it")

        }

        // Whenever the picker closes, the schedule date dialog is opened again. If a day was
        // chosen, mPickedDate was already set by the positive listener.
        dp.addOnDismissListener {
            openScheduleDateDialog()
        }
    }

    companion object {
        const val EXPLORE_ITEM_CELL = "explore_item_cell"
        /**
         * The schedule id is stored under EXPLORE_ITEM_CELL for setupView. The source, which may
         * be null, goes under bundle_launch_source, which setupPurchaseView compares against the
         * meal-schedule launch source.
         */
        fun newInstance(
            scheduleId: String,
            source: String?
        ): MealPlanDetailFragment {
            val mealPlanDetailFragment = MealPlanDetailFragment()
            val bundle = Bundle()
            bundle.putString(EXPLORE_ITEM_CELL, scheduleId)
            bundle.putString("bundle_launch_source", source)
            mealPlanDetailFragment.arguments = bundle
            return mealPlanDetailFragment
        }
    }

    /**
     * Cells other than DocumentCell are ignored. A qualified URL opens in the browser when its
     * type is LINK and in the document chooser otherwise. An unqualified path is appended to a
     * fixed file base URL and always goes to the chooser.
     */
    override fun onFoodDocumentClick(cell: Cell) {
        if (cell !is DocumentCell) return
        val cellDocument = cell
        if (cellDocument.hasQualifiedUrl) {
            val link = cellDocument.documentPath
            if (cellDocument.documentType == RecipeDocumentType.LINK.value) {
                activity?.startBrowserWithUrl(link)
            } else {
                activity?.openDocumentChooser(link)
            }
        } else {
            val link = "https://cdn-files.example/${cellDocument.documentPath}"
            requireActivity().openDocumentChooser(link)
        }
    }

    /**
     * The lock checks match checkPurchaseState, but an unlocked user opens food details instead of
     * scheduling. The food, today's date and the explore source are put into this fragment's own
     * arguments bundle before it is copied into the intent. Those keys therefore stay in the
     * arguments, and with no arguments the intent carries no extras.
     */
    override fun onCellSelected(cell: Cell) {
        val foodItem = cell as? FoodItemCell ?: return
        when {
            UserRepository.currentUser?.isExploreLocked() == true && UserRepository.currentUser?.showExplorePurchase() == true -> {
                openPlanPurchase()
            }
            UserRepository.currentUser?.isExploreLocked() == true -> {
                DialogPopup.setTitle(getString(R.string.pendingActivation))
                    .setMessage(getString(R.string.exploreContentSelectMessage))
                    .isCancellable(true)
                    .setNegativeButtonText(
                        getString(R.string.okay)
                    ) {
                    }.show(childFragmentManager)
            }
            else -> {
                val intent = Intent(activity, FoodDetailActivity::class.java)
                arguments?.let { dataBundle ->
                    dataBundle.putParcelable("key_food_item", foodItem.food)
                    dataBundle.putString(
                        "key_selected_date",
                        DateHelper.getCurrentDate("yyyyMMdd")
                    )
                    dataBundle.putString("source", LaunchSource.EXPLORE.value)
                    intent.putExtras(dataBundle)
                }
                startActivityForResult(intent, 57007)
            }
        }
    }

    override fun onCellLongPress(cell: Cell) {
        // No Implementation
    }

    override fun onFoodClicked(cell: MealFoodInfoCell) {
        // No Implementation
    }
}
