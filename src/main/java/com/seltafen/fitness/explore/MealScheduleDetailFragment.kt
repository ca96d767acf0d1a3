/*
 * Shows an explore meal schedule's details and lets the user either buy access or pick a start
 * date and add the schedule to their plan. The fragment reads a serialized ExploreItemCell
 * argument, hands it to an activity-scoped view model, and renders the cells that view model emits
 * in a RecyclerView. A bottom bar switches between a purchase button and a reschedule link,
 * depending on the lock state and on the active plan's meal masters. When the view model signals
 * it, a date picker or a weekday-restricted picker opens. The picked date goes into
 * viewModel.mPickedDate, and then MealScheduleDateDialogFragment is shown. Schedule results end in
 * a success or auto-trial dialog that finishes the activity with RESULT_OK.
 */
package com.seltafen.fitness.explore

import android.app.Activity.RESULT_OK
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentScheduleDetailsBinding
import com.seltafen.fitness.explore.adapter.ScheduleDetailAdapter
import com.seltafen.fitness.explore.cell.DetailTitleCell
import com.seltafen.fitness.explore.cell.ExploreItemCell
import com.seltafen.fitness.explore.cell.ScheduleDetailMadeByCell
import com.seltafen.fitness.explore.cell.ScheduleMealInfoCell
import com.seltafen.fitness.explore.cell.ScheduleWorkoutInfoCell
import com.seltafen.fitness.explore.dialog.MealScheduleDateDialogFragment
import com.seltafen.fitness.explore.viewmodel.MealScheduleDetailViewModel
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.support.extension.CalendarExtension.addField
import com.seltafen.fitness.support.extension.CalendarExtension.materialCalenderMillis
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.support.utils.CustomTypefaceSpan
import com.seltafen.fitness.support.utils.CustomWeekdayCalenderDayValidator
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.support.utils.dumpError
import com.seltafen.fitness.support.utils.FileUtils
import com.seltafen.fitness.support.utils.getDrawableWithTheme
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.data.LaunchSource
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.ui.planpurchase.PlanPurchaseActivity
import com.seltafen.fitness.ui.popup.DialogPopup
import com.seltafen.fitness.utils.openDocumentChooser
import com.seltafen.repository.core.PlanRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.ExploreEntryType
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
 * Acts as the adapter's interaction listener, so meal, made-by and workout taps in the list come
 * back here.
 */
class MealScheduleDetailFragment :
    BaseFragment<MealScheduleDetailViewModel, FragmentScheduleDetailsBinding>(),
    FragmentNavigation,
    ScheduleDetailAdapter.ScheduleDetailInteractionListener {
    companion object {
        /**
         * Argument key for the serialized ExploreItemCell; onMealClicked also reuses it as the
         * Intent extra key that carries a meal plan id.
         */
        const val EXPLORE_ITEM_CELL = "explore_item_cell"
        /**
         * The item is stored as Serializable and read back in setupView; a fragment created
         * without this factory has no explore cell to pass on.
         */
        fun newInstance(item: ExploreItemCell): MealScheduleDetailFragment {
            val fragment = MealScheduleDetailFragment()
            val bundle = Bundle()
            val explorePlanDetailCell = item
            bundle.putSerializable(EXPLORE_ITEM_CELL, explorePlanDetailCell)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Created in setupRecyclerView and null until then, which is why observers reach it with safe
     * calls.
     */
    var mListAdapter: ScheduleDetailAdapter? = null
    /**
     * Koin's sharedViewModel scopes the instance to the host activity, so fields such as
     * mPickedDate and isReschedule outlive this fragment's view and are visible to anything else
     * using that scope.
     */
    override val viewModel: MealScheduleDetailViewModel by sharedViewModel()

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentScheduleDetailsBinding.inflate(inflater, container, false)

    /**
     * Order matters: setupView gives the view model its explore cell and creates the adapter
     * before the observers start delivering cell lists.
     */
    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        setupView()
        setupListener()
        setupViewModelObserver()
    }

    private fun setupViewModelObserver() {
        // Any profile emission re-renders the bottom bar, since its text depends on lock and plan
        // state.
        viewModel.mUserProfileLive.observe(viewLifecycleOwner) {
            setupPurchaseView()
        }
        viewModel.loader.observe(viewLifecycleOwner, EventObserver { Visibility(it, get_binding()?.loader) })
        // A new cell list replaces the adapter's items, reveals the purchase bar and refreshes its
        // labels.
        viewModel.mCellListLive.observe(viewLifecycleOwner, EventObserver {
            mListAdapter?.updateItems(it)
            Visibility(true, get_binding()?.layoutPurchase?.root)
            setupPurchaseView()
        })
        viewModel.mScheduleMealResponseLive.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                is DataState.Success -> {
                    // A null or empty autotrial id means there is nothing more to offer, so the
                    // success dialog closes the flow; otherwise the user is asked about the
                    // auto-trial program.
                    if (it.data.autotrial.isNullOrEmpty()) {
                        showSuccessDialogAndExit()
                    } else {
                        showAutoTrialDialog(it)
                    }
                }

                is DataState.Failure -> {
                    // Failures only show a toast and leave the screen open for another attempt.
                    showLongToast(it.errorMessage)
                }

                else -> {

                }
            }
        })
        // Only a true result finishes the activity; false is ignored.
        viewModel.mScheduleAutoTrialProgramResponse.observe(
            viewLifecycleOwner,
            EventObserver {
                if (it) {
                    activity?.setResult(RESULT_OK)
                    activity?.finish()
                }
            })
        // The date picker opens only on true events, bounded below by the schedule's min_start.
        viewModel.mDialogDatePickerLive.observe(viewLifecycleOwner, EventObserver {
            if (it) {
                openDatePickerDialog(viewModel.mExploreSchedule?.min_start)
            }
        })
        viewModel.mDialogWeekdayPickerLive.observe(viewLifecycleOwner, EventObserver {
            if (it) {
                openWeekdayDatePickerDialog()
            }
        })
    }

    /**
     * Not cancellable, so the user must choose. No finishes with RESULT_OK, and Yes schedules the
     * auto-trial program, whose result arrives through mScheduleAutoTrialProgramResponse.
     */
    private fun showAutoTrialDialog(it: DataState.Success<ExploreScheduleProgramResponse>) {
        DialogPopup.setTitle(context?.keyToString("mealScheduleAutotrialTitle") ?: "")
            .setMessage(context?.keyToString("mealScheduleAutotrialBody") ?: "")
            .isCancellable(false)
            .setNegativeButtonText(getString(R.string.no)) {
                activity?.setResult(RESULT_OK)
                activity?.finish()
            }
            .setPositiveButtonText(getString(R.string.yes)) {
                // With no active plan, or an unparsable start date, the start becomes 0, so
                // today's date wins the maxOf below.
                val plan = PlanRepository.getActivePlan()
                val startDate: Long =
                    if (plan != null) plan.plan?.startDate?.toLongOrNull() ?: 0L else 0L
                // yyyyMMdd values compare numerically in calendar order, so maxOf picks whichever
                // of plan start and today is later.
                val currentDate = DateHelper.getCurrentDate("yyyyMMdd").toLongOrNull() ?: 0L
                viewModel.enqueueScheduleProgram(it.data.autotrial ?: "", maxOf(startDate, currentDate).toString(), true)
            }
            .show(childFragmentManager)
    }

    /**
     * The only way out is Done, which finishes the activity with RESULT_OK.
     */
    private fun showSuccessDialogAndExit() {
        DialogPopup.setTitle(getString(R.string.mealPlanScheduleSuccessTitle))
            .setMessage(getString(R.string.mealPlanAddToScheduleSuccess))
            .isCancellable(false)
            .setNegativeButtonText(getString(R.string.done)) {
                activity?.setResult(RESULT_OK)
                activity?.finish()
            }
            .show(childFragmentManager)
    }

    private fun setupView() {
        // The safe cast gives null when the argument is missing or of another type, and then the
        // view model is not given a cell.
        val exploreCell =
            arguments?.getSerializable(EXPLORE_ITEM_CELL) as? ExploreItemCell
        exploreCell?.let { viewModel.setExploreCell(it) }
        setupRecyclerView()
    }

    /**
     * When the collection is locked, only the purchase button text is set and visibility is left
     * alone. Otherwise, one of three cases picks the status text, the action text and
     * isReschedule.
     */
    private fun setupPurchaseView() {
        var statusBtnTitle = ""
        var statusTitle: CharSequence? = null
        if (viewModel.isScheduleCollectionLocked) {
            get_binding()?.layoutPurchase?.btnPurchase?.text =
                context?.keyToString("purchaseButton", R.string.purchaseButton)
        } else {
            val activePlan = PlanRepository.getActivePlan()
            // The pair's first value is compared as the current master id, and its second is
            // searched as the list of scheduled masters with ids and start dates.
            val activePlanId = activePlan?.activeMealMaster?.first
            val activeSchedules = activePlan?.activeMealMaster?.second
            val masterInfo =
                activeSchedules?.find { it.id == viewModel.mExploreCell?.exploreId }
            when {
                // This schedule is the one currently active.
                activePlanId == viewModel.mExploreCell?.exploreId -> {
                    statusTitle = getString(R.string.currentMealPlanInfo)
                    statusBtnTitle = getString(R.string.updateSchedule)
                    viewModel.isReschedule = true
                }

                // This schedule is already queued but not current, so its start date is shown,
                // reformatted from yyyyMMdd to dd MMM yyyy.
                masterInfo != null && masterInfo.id == viewModel.mExploreCell?.exploreId -> {
                    statusTitle = SpannableString(
                        getString(R.string.planStarts) + " - " +
                                DateHelper.formatDate(
                                    "yyyyMMdd", "dd MMM yyyy", masterInfo.startDate
                                )
                    )
                    val typeFace =
                        ResourcesCompat.getFont(requireContext(), R.font.montserratsemibold)
                    // getFont can return null, and then the text stays unstyled; otherwise the
                    // span covers the text from the " - " separator to the end.
                    if (typeFace != null) {
                        statusTitle.setSpan(
                            CustomTypefaceSpan("", typeFace),
                            statusTitle.indexOf(" - "),
                            statusTitle.length,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                    }
                    statusBtnTitle = getString(R.string.updateSchedule)
                    viewModel.isReschedule = true
                }

                else -> {
                    // Another meal plan is scheduled in the future, so this one is offered as an
                    // addition through the link, not the button.
                    if (PlanRepository.getActivePlan()?.hasMealScheduleInFuture() == true) {
                        statusTitle = getString(R.string.otherMealPlanInfo)
                        statusBtnTitle = getString(R.string.addToSchedule)
                        viewModel.isReschedule = true
                    } else {
                        // With nothing scheduled, "add to schedule" goes on the full-width button
                        // and isReschedule is false.
                        statusTitle = getString(R.string.addToSchedule)
                        viewModel.isReschedule = false
                    }
                }
            }
            get_binding()?.layoutPurchase?.apply {
                // Reschedule mode shows the status line with an underlined action link, while the
                // other mode shows only the button.
                if (viewModel.isReschedule) {
                    Visibility(true, tvTitle, tvAction)
                    Visibility(false, btnPurchase)
                    tvTitle.text = statusTitle
                    tvAction.text = statusBtnTitle
                    tvAction.paintFlags = tvAction.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                } else {
                    Visibility(false, tvTitle, tvAction)
                    Visibility(true, btnPurchase)
                    btnPurchase.text = statusTitle
                }
            }
        }
    }

    private fun setupRecyclerView() {
        // Without a binding the adapter is never created, so later item updates are dropped.
        val binding = get_binding() ?: return
        binding.rv.layoutManager = LinearLayoutManager(context)
        mListAdapter = ScheduleDetailAdapter(this@MealScheduleDetailFragment)
        binding.rv.adapter = mListAdapter

        binding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstCompletelyVisibleItem =
                    (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                // Position 0 and 1 mean the top of the list is still in view. -1 (nothing fully
                // visible) also falls to the transparent-header branch.
                if (firstCompletelyVisibleItem > 1) {
                    // The toolbar title comes from the first DetailTitleCell; with none, the
                    // header stays transparent even when scrolled.
                    val header =
                        mListAdapter?.items?.filterIsInstance<DetailTitleCell>()?.getOrNull(0)
                    if (header != null) {
                        binding.tvTitle.text = header.text?.trim()
                        Visibility(true, binding.tvTitle)
                        binding.cvHeader.setBackgroundColor(resources.getColor(R.color.white))
                        binding.ivBack.setImageResource(R.drawable.ic_back_black)
                        binding.ivBack.background = context?.getDrawableWithTheme(
                            R.drawable.circular_background_theme,
                            R.style.Custom_View_Theme_WhiteWhite
                        )
                    } else {
                        Visibility(false, binding.tvTitle)
                        binding.cvHeader.setBackgroundColor(resources.getColor(R.color.transparent))
                        binding.ivBack.setImageResource(R.drawable.ic_back_white)
                        binding.ivBack.background = context?.getDrawableWithTheme(
                            R.drawable.circular_background_theme,
                            R.style.Custom_View_Theme_Black50
                        )
                    }
                } else {
                    Visibility(false, binding.tvTitle)
                    binding.cvHeader.setBackgroundColor(resources.getColor(R.color.transparent))
                    binding.ivBack.setImageResource(R.drawable.ic_back_white)
                    binding.ivBack.background = context?.getDrawableWithTheme(
                        R.drawable.circular_background_theme,
                        R.style.Custom_View_Theme_Black50
                    )
                }
            }
        })
        // Sets the unscrolled look up front, matching the else branch, so the header is right
        // before the first scroll event.
        Visibility(false, binding.tvTitle)
        binding.cvHeader.setBackgroundColor(resources.getColor(R.color.transparent))
        binding.ivBack.setImageResource(R.drawable.ic_back_white)
        binding.ivBack.background = context?.getDrawableWithTheme(
            R.drawable.circular_background_theme,
            R.style.Custom_View_Theme_Black50
        )
    }

    private fun setupListener() {
        // setSafeOnClickListener is used for all three buttons.
        get_binding()?.ivBack?.setSafeOnClickListener {
            activity?.onBackPressed()
        }
        // The button and the action link both route through checkPurchaseState, so locked and
        // unlocked handling stays in one place.
        get_binding()?.layoutPurchase?.btnPurchase?.setSafeOnClickListener {
            checkPurchaseState()
        }
        get_binding()?.layoutPurchase?.tvAction?.setSafeOnClickListener {
            checkPurchaseState()
        }
    }

    /**
     * Locked content leads to purchase or to a pending-activation notice, and unlocked content
     * goes straight to the schedule date dialog.
     */
    private fun checkPurchaseState() {
        if (viewModel.isScheduleCollectionLocked) {
            // "!= true" treats a missing user as not locked, which leads to the purchase screen.
            if (UserRepository.getCurrentUser()?.isExploreLocked != true) {
                openPlanPurchase()
            } else if (UserRepository.getCurrentUser()?.showExplorePurchase() == true) {
                openPlanPurchase()
            } else {
                DialogPopup.setTitle(getString(R.string.pendingActivation))
                    .setMessage(getString(R.string.exploreContentSelectMessage))
                    .isCancellable(true)
                    .setNegativeButtonText(getString(R.string.okay)) {
                    }
                    .show(childFragmentManager)
            }
        } else {
            openScheduleDateDialog()
        }
    }

    private fun openScheduleDateDialog() {
        // Shown on the parent fragment manager under its class name as tag.
        MealScheduleDateDialogFragment().show(parentFragmentManager, MealScheduleDateDialogFragment::class.java.name)
    }

    private fun openPlanPurchase() {
        // The analytics event is logged before the purchase screen starts, and planFromExplore
        // tells that activity where it was opened from.
        AnalyticsUtils.logEvent(
            "screen_launched_explore_plans",
            hashMapOf(
                "source" to "app"
            )
        )
        val intent = Intent(requireActivity(), PlanPurchaseActivity::class.java)
        intent.putExtra("planFromExplore", true)
        startActivity(intent)
    }

    /**
     * minStart is only checked for emptiness; the bound itself is re-read from the view model and
     * raised to the active plan's start date and today. With no minStart, the lower bound is the
     * current moment.
     */
    private fun openDatePickerDialog(minStart: String?) {
        val calendar: Calendar = Calendar.getInstance()
        if (!minStart.isNullOrEmpty()) {
            val minStartDate = viewModel.mExploreSchedule?.min_start?.toLongOrNull() ?: 0L
            val currentPlanStartDate =
                PlanRepository.getActivePlan()?.plan?.startDate?.toLongOrNull() ?: 0L
            val currentDate = DateHelper.getCurrentDate("yyyyMMdd").toLongOrNull() ?: 0L
            calendar.time =
                DateHelper.parse("yyyyMMdd", maxOf(minStartDate, currentPlanStartDate, currentDate).toString())
        }

        //plan loggable till date - not end date
        val maxDate = Calendar.getInstance()
        // With no loggable end date, the upper bound is now plus the user's duration in days, or
        // now itself when duration is unknown.
        PlanRepository.getActivePlan()?.plan?.planLoggableEndDate()?.let {
            maxDate.time = DateHelper.parse("yyyyMMdd", it)
        } ?: maxDate.addField(Calendar.DAY_OF_YEAR, UserRepository.getCurrentUser()?.user?.duration ?: 0)

        context?.let { context ->
            val datePickerDialog: DatePickerDialog = DatePickerDialog(
                context, R.style.CalendarDialogTheme,
                { view: DatePicker?, year: Int, month: Int, day: Int ->
                    val selectedDate: Calendar = Calendar.getInstance()
                    // Only the date fields are replaced, so the current time of day is kept;
                    // DatePicker's zero-based month matches Calendar.MONTH.
                    selectedDate.set(Calendar.YEAR, year)
                    selectedDate.set(Calendar.MONTH, month)
                    selectedDate.set(Calendar.DAY_OF_MONTH, day)
                    // The choice is stored as yyyyMMdd, or as an empty string if formatting fails,
                    // and the schedule date dialog then reads it.
                    viewModel.mPickedDate = DateHelper.parseDate(selectedDate.time, "yyyyMMdd") ?: ""
                    openScheduleDateDialog()
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )

            // The picker's min and max dates keep any choice between the computed lower bound and
            // the loggable end.
            datePickerDialog.datePicker.minDate = calendar.timeInMillis
            datePickerDialog.datePicker.maxDate = maxDate.timeInMillis
            datePickerDialog.show()
        }
    }

    private fun openWeekdayDatePickerDialog() {
        // A missing weekday_start falls back to Calendar.SUNDAY, so the picker then allows only
        // Sundays.
        val selectedDays: Int = viewModel.mExploreSchedule?.weekday_start ?: Calendar.SUNDAY

        // UTC calendars are used because MaterialDatePicker and CalendarConstraints work with
        // UTC-midnight millis.
        val startDateCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val minStartDate = viewModel.mExploreSchedule?.min_start?.toLongOrNull() ?: 0L
        val currentPlanStartDate =
            PlanRepository.getActivePlan()?.plan?.startDate?.toLongOrNull() ?: 0L
        val currentDate = DateHelper.getCurrentDate("yyyyMMdd").toLongOrNull() ?: 0L
        // Same rule as the plain picker: the latest of min_start, plan start and today, all
        // compared as yyyyMMdd numbers.
        val minStart = maxOf(minStartDate, currentPlanStartDate, currentDate)
        startDateCalendar.time =
            DateHelper.parse("yyyyMMdd", minStart.toString())

        //get first selectedDay day after minStart
        val firstXDay =
            CustomWeekdayCalenderDayValidator.getFirstXDayOfMonth(minStart.toString(), listOf(selectedDays))
        // The start calendar is moved onto the weekday found from minStart, so both the range and
        // the opening month begin there.
        val firstXDayCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        firstXDayCalendar.time = DateHelper.parse("yyyyMMdd", firstXDay)

        startDateCalendar.timeInMillis = firstXDayCalendar.timeInMillis
        val maxEndDateCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))

        // The end starts as a copy of the start so the 101-day fallback counts from the first
        // allowed weekday.
        maxEndDateCalendar.timeInMillis = startDateCalendar.timeInMillis
        // When a loggable end date exists it replaces the copy outright.
        PlanRepository.getActivePlan()?.plan?.planLoggableEndDate()?.let {
            maxEndDateCalendar.time = DateHelper.parse("yyyyMMdd", it)
        }
            ?: maxEndDateCalendar.addField(Calendar.DAY_OF_YEAR, 101)

        // Start, end and open-at come from the two UTC calendars via materialCalenderMillis, and
        // the validator gets the same bounds and weekday list.
        val builder = MaterialDatePicker.Builder.datePicker()
        val constraints = CalendarConstraints.Builder()
        constraints
            .setStart(startDateCalendar.materialCalenderMillis())
        constraints
            .setEnd(maxEndDateCalendar.materialCalenderMillis())
        constraints
            .setOpenAt(startDateCalendar.materialCalenderMillis())
        val validator = CustomWeekdayCalenderDayValidator(startDateCalendar, maxEndDateCalendar, listOf(selectedDays))
        constraints.setValidator(validator)
        builder.setCalendarConstraints(constraints.build())

        val title: String = getString(R.string.select_start_date)
        builder.setTitleText(title)
        builder.setTheme(R.style.MaterialCalendarTheme)
        val picker = builder.build()
        // The listeners are attached after show(), still on the main thread before any user
        // interaction can reach them.
        picker.show(childFragmentManager, picker.toString())

        // The UTC selection millis are formatted in UTC so the stored yyyyMMdd day does not shift
        // in local time zones.
        picker.addOnPositiveButtonClickListener {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            calendar.timeInMillis = it
            viewModel.mPickedDate =
                DateHelper.format((calendar as GregorianCalendar).time, "yyyyMMdd", TimeZone.getTimeZone("UTC"))
            it.toString().dumpError()
        }
        // Dismiss listeners run whenever the picker closes, including cancel, so the schedule date
        // dialog always follows; mPickedDate changes only on a positive click.
        picker.addOnDismissListener {
            openScheduleDateDialog()
        }
    }

    /**
     * The status bar color for this screen is R.color.title_view_background.
     */
    override fun statusBarColor(): Int {
        return R.color.title_view_background
    }

    /**
     * Locked cells use the same purchase or pending-activation routing as checkPurchaseState.
     */
    override fun onMealClicked(cell: ScheduleMealInfoCell) {
        if (cell.isLock) {
            if (UserRepository.getCurrentUser()?.isExploreLocked != true) {
                openPlanPurchase()
            } else if (UserRepository.getCurrentUser()?.showExplorePurchase() == true) {
                openPlanPurchase()
            } else {
                DialogPopup.setTitle(getString(R.string.pendingActivation))
                    .setMessage(getString(R.string.exploreContentSelectMessage))
                    .isCancellable(true)
                    .setNegativeButtonText(getString(R.string.okay)) {
                    }
                    .show(childFragmentManager)
            }
        } else {
            // Unlocked cells open details only for the meal-plan type, passing the main id under
            // EXPLORE_ITEM_CELL with a launch source; other types do nothing.
            if (cell.scheduleMeal?.main?.type == ExploreEntryType.MEAL_PLANS.value) {
                startActivity(
                    Intent(requireContext(), MealPlanDetailsActivity::class.java)
                        .putExtra(EXPLORE_ITEM_CELL, cell.scheduleMeal?.main?.id)
                        .putExtra("bundle_launch_source", LaunchSource.EXPLORE_MEAL_SCHEDULE.value)
                )
            }
        }
    }

    /**
     * Empty or null links are ignored. The MIME type is guessed from the URI and falls back to
     * text/html.
     */
    override fun onMadeByClicked(cell: ScheduleDetailMadeByCell) {
        if (cell.madeBy.link.isNullOrEmpty().not()) {
            val mimeType = FileUtils.getMimeType(Uri.parse(cell.madeBy.link))
            activity?.let {
                openDocumentChooser(it, cell.madeBy.link ?: "", mimeType ?: "text/html")
            }
        }
    }

    /**
     * Workout taps in this list have no action.
     */
    override fun onWorkoutClicked(cell: ScheduleWorkoutInfoCell) {

    }
}
