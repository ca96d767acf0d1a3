/*
 * Shows the detail list of one explore program and a bottom bar that either sells access or adds
 * the program to the user's schedule. newInstance stores an ExploreItemCell in the arguments.
 * viewInitialization hands that cell to the view model, builds the list, wires clicks and then
 * observes the view model's LiveData. The view model pushes cell lists, loader state, scheduling
 * results and requests to open a date picker. A picked day goes into viewModel.mPickedDate as
 * yyyyMMdd, and ProgramDateDialogFragment is then reopened. A scheduling success either finishes
 * the host activity with RESULT_OK or first offers an auto-trial enqueue.
 */
package com.seltafen.fitness.explore

import android.app.Activity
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
import com.seltafen.fitness.explore.dialog.ProgramDateDialogFragment
import com.seltafen.fitness.explore.viewmodel.ProgramScheduleDetailViewModel
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.support.extension.CalendarExtension.addField
import com.seltafen.fitness.support.extension.CalendarExtension.materialCalenderMillis
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.support.utils.CustomTypefaceSpan
import com.seltafen.fitness.support.utils.CustomWeekdayCalenderDayValidator
import com.seltafen.fitness.support.utils.FileUtils
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.support.utils.dumpError
import com.seltafen.fitness.support.utils.getDrawableWithTheme
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.ui.home.WorkoutListActivity
import com.seltafen.fitness.ui.planpurchase.PlanPurchaseActivity
import com.seltafen.fitness.ui.popup.DialogPopup
import com.seltafen.fitness.ui.workout.WorkoutDetailActivity
import com.seltafen.fitness.utils.openDocumentChooser
import com.seltafen.repository.core.PlanRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.planLoggableEndDate
import com.seltafen.repository.model.explorehome.ExploreScheduleProgramResponse
import com.seltafen.repository.platform.data.domain.WorkoutSource
import com.seltafen.repository.util.AnalyticsUtils
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.io.Serializable
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.max

/**
 * Also serves as the adapter's interaction listener, so taps on list cells come back to
 * onWorkoutClicked, onMadeByClicked and onMealClicked.
 */
class ProgramScheduleDetailFragment :
    BaseFragment<ProgramScheduleDetailViewModel, FragmentScheduleDetailsBinding>(),
    FragmentNavigation,
    ScheduleDetailAdapter.ScheduleDetailInteractionListener {
    companion object {
        /**
         * Argument key under which newInstance writes the cell and setupView reads it back.
         */
        const val EXPLORE_ITEM_CELL = "explore_item_cell"

        /**
         * putSerializable needs the cell to be Serializable; the fragment reads it back with
         * getSerializable and a safe cast.
         */
        fun newInstance(item: ExploreItemCell): ProgramScheduleDetailFragment {
            return ProgramScheduleDetailFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXPLORE_ITEM_CELL, item)
                }
            }
        }
    }

    /**
     * Created in setupRecyclerView and null before that, so observers and the scroll listener
     * reach it through safe calls; the scroll listener also reads its items to find the header
     * title.
     */
    var mListAdapter: ScheduleDetailAdapter? = null
    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentScheduleDetailsBinding {
        return FragmentScheduleDetailsBinding.inflate(inflater, container, false)
    }

    /**
     * Koin's sharedViewModel scopes the instance to the host activity rather than to this
     * fragment, so other fragments of that activity can obtain the same object.
     */
    override val viewModel: ProgramScheduleDetailViewModel by sharedViewModel()

    /**
     * Order matters: setupView gives the cell to the view model and creates the adapter before the
     * observers attach, so the first cell-list emission finds a non-null adapter.
     */
    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        setupView()
        setupListener()
        setupViewModelObserver()
    }

    //region view_model
    private fun setupViewModelObserver() {
        // The purchase bar is rebuilt whenever the profile emits, since its texts and visibility
        // are derived in setupPurchaseView.
        viewModel.mUserProfileLive.observe(viewLifecycleOwner) {
            setupPurchaseView()
        }
        viewModel.loader.observe(viewLifecycleOwner, EventObserver {
            Visibility(it, _binding?.loader)
        })
        // A new list is pushed into the adapter, then the purchase bar is made visible and its
        // content recomputed.
        viewModel.mCellListLive.observe(viewLifecycleOwner, EventObserver {
            mListAdapter?.updateItems(it)
            Visibility(true, _binding?.layoutPurchase?.root)
            setupPurchaseView()
        })
        viewModel.mScheduleProgramResponseLive.observe(
            viewLifecycleOwner,
            EventObserver { dataState ->
                when (dataState) {
                    is DataState.Success -> {
                        val scheduleProgramResponse = dataState

                        // No auto-trial id in the response means scheduling is done, so the
                        // success dialog closes the screen; otherwise the user is asked about the
                        // auto-trial first.
                        if (scheduleProgramResponse.data.autotrial.isNullOrEmpty()) {
                            showSuccessDialogAndExit()
                        } else {
                            showAutoTrialDialog(scheduleProgramResponse)
                        }

                    }

                    is DataState.Failure -> {
                        showLongToast(dataState.errorMessage)
                    }

                    else -> {}
                }
            })

        // A true value closes the host activity with RESULT_OK; false leaves the screen open.
        viewModel.mScheduleAutoTrialProgramResponse.observe(viewLifecycleOwner, EventObserver {
            if (it) {
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
        })

        viewModel.mDialogDatePickerLive.observe(viewLifecycleOwner, EventObserver {
            if (it) {
                // The argument only feeds an emptiness check; openDatePickerDialog reads min_start
                // from the view model again for the actual date.
                openDatePickerDialog(viewModel.mExploreSchedule?.min_start)
            }
        })

        viewModel.mDialogWeekdayPickerLive.observe(viewLifecycleOwner,EventObserver{
            if(it){
                openWeekdayDatePickerDialog()
            }
        })

    }

    /**
     * Non-cancellable dialog: "No" finishes with RESULT_OK, and "Yes" enqueues the auto-trial id
     * starting on the later of the active plan's start day and today, with the flag set to true.
     */
    private fun showAutoTrialDialog(scheduleProgramResponse: DataState.Success<ExploreScheduleProgramResponse>) {
        DialogPopup.setTitle(
            context?.keyToString("scheduleAutotrialTitle") ?: ""
        ).setMessage(
            context?.keyToString("scheduleAutotrialBody") ?: ""
        ).isCancellable(false).setNegativeButtonText(getString(R.string.no)) {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }.setPositiveButtonText(getString(R.string.yes)) {
            // Both values are yyyyMMdd numbers, so a larger Long is a later day. A missing or
            // unparsable value becomes 0 and drops out of max. If both fail, the string "0" is
            // sent.
            val startDate = PlanRepository.getActivePlan()?.plan?.startDate?.toLongOrNull() ?: 0L
            val todayDateLong = DateHelper.getCurrentDate("yyyyMMdd").toLongOrNull() ?: 0L


            viewModel.enqueueScheduleProgram(
                scheduleProgramResponse.data.autotrial ?: "",
                max(startDate, todayDateLong).toString(), true
            )


        }.show(childFragmentManager)
    }

    /**
     * The dialog can't be cancelled, so its only button is the way out, and it always finishes
     * with RESULT_OK.
     */
    private fun showSuccessDialogAndExit() {
        DialogPopup.setTitle(getString(R.string.addToScheduleSuccessTitle))
            .setMessage(getString(R.string.programAddToScheduleSuccess)).isCancellable(false)
            .setNegativeButtonText(getString(R.string.done)) {
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }
            .show(childFragmentManager)
    }
    //endregion

    //region setup view
    private fun setupView() {
        (arguments?.getSerializable(EXPLORE_ITEM_CELL) as? ExploreItemCell)?.let {
            // Runs only when the argument exists and really is an ExploreItemCell; otherwise the
            // view model keeps whatever cell it already had.
            viewModel.setExploreCell(it)
        }
        setupRecyclerView()
    }

    /**
     * When the collection is locked, only the purchase button text is set and visibilities are
     * left as they are. Otherwise one of three cases picks the title, the CTA text and the
     * reschedule flag. That flag then decides between a title-plus-link layout and a single
     * button.
     */
    private fun setupPurchaseView() {
        var title: CharSequence = ""
        var ctaText = ""
        if (viewModel.isScheduleCollectionLocked()) {
            _binding?.layoutPurchase?.btnPurchase?.text =
                context?.keyToString(
                    "purchaseButton", R.string.purchaseButton
                )
        } else {
            // The first part of the pair is compared with exploreId to find the current program;
            // the second part is searched for an entry with the same id, whose startDate is shown.
            val activeMaster = PlanRepository.getActivePlan()?.getActiveMaster()
            val info =
                activeMaster?.second?.firstOrNull { it.id == viewModel.mExploreCell?.exploreId }

            // The program is the active master itself, so the bar offers to update its schedule.
            if (activeMaster?.first == viewModel.mExploreCell?.exploreId) {
                title = getString(R.string.currentProgramInfo)
                ctaText = getString(R.string.updateSchedule)
                viewModel.setReschedule(true)
            } else if (info != null && (info.id == viewModel.mExploreCell?.exploreId)) {
                // The semibold span runs from the first " - " to the end, so only the separator
                // and the formatted start day are bold.
                title = SpannableString(
                    "${getString(R.string.planStarts)} - ${
                        DateHelper.formatDate(
                            "yyyyMMdd",
                            "dd MMM yyyy",
                            info.startDate
                        )
                    }"
                ).apply {
                    ResourcesCompat.getFont(requireContext(), R.font.montserratsemibold)?.let {
                        this.setSpan(
                            CustomTypefaceSpan("", it),
                            indexOf(" - "),
                            length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                    }
                }
                ctaText = getString(R.string.updateSchedule)
                viewModel.setReschedule(true)
            } else {
                // The program isn't in the active plan. A plan with future schedule still gets the
                // link-style "add" action; without one, a plain add button is shown.
                if (PlanRepository.getActivePlan()?.hasScheduleInFuture() == true) {
                    title = getString(R.string.otherProgramInfo)
                    ctaText = getString(R.string.addToSchedule)
                    viewModel.setReschedule(true)
                } else {
                    title = getString(R.string.addToSchedule)
                    viewModel.setReschedule(false)
                }

            }

            // Skipped when the binding is gone, so a late emission after view destruction changes
            // nothing.
            _binding?.layoutPurchase?.run {
                if (viewModel.isReschedule()) {
                    Visibility(true, tvTitle, tvAction)
                    Visibility(false, btnPurchase)
                    tvTitle.text = title
                    tvAction.text = ctaText
                    // OR-ing keeps the existing paint flags and adds only the underline.
                    tvAction.paintFlags = tvAction.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                } else {
                    Visibility(false, tvTitle, tvAction)
                    Visibility(true, btnPurchase)
                    btnPurchase.text = title
                }
            }
        }
    }

    /**
     * Sets up the list and a scroll listener that switches the header between two styles. One is a
     * transparent header with a white back icon on a dark circle. The other is a white header with
     * the program title and a black icon.
     */
    private fun setupRecyclerView() {
        _binding?.run {
            rv.layoutManager = LinearLayoutManager(context)
            mListAdapter = ScheduleDetailAdapter(this@ProgramScheduleDetailFragment)
            rv.adapter = mListAdapter
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // This returns -1 when no item is fully visible; -1 fails the > 1 test and
                    // resets the header to transparent.
                    val firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition()

                    // True once the item at position 2 or later is the first fully visible one,
                    // i.e. the top two items have scrolled at least partly away.
                    if (firstVisibleItemPosition > 1) {
                        // Find the first DetailTitleCell in the list
                        val detailTitleCell = mListAdapter?.items?.filterIsInstance<DetailTitleCell>()?.firstOrNull()

                        if (detailTitleCell != null) {
                            // Update the header
                            tvTitle.text = detailTitleCell.text?.trim()?.toString()
                            Visibility(true, tvTitle)
                            cvHeader.setBackgroundColor(resources.getColor(R.color.white))
                            ivBack.setImageResource(R.drawable.ic_back_black)
                            ivBack.background =
                                context?.getDrawableWithTheme(
                                    R.drawable.circular_background_theme,
                                    R.style.Custom_View_Theme_WhiteWhite
                                )
                        } else {
                            // No title cell: keep the transparent header
                            Visibility(false, tvTitle)
                            cvHeader.setBackgroundColor(resources.getColor(R.color.transparent))
                            ivBack.setImageResource(R.drawable.ic_back_white)
                            ivBack.background =
                                context?.getDrawableWithTheme(
                                    R.drawable.circular_background_theme,
                                    R.style.Custom_View_Theme_Black50
                                )
                        }
                    } else {
                        Visibility(false, tvTitle)
                        cvHeader.setBackgroundColor(resources.getColor(R.color.transparent))
                        ivBack.setImageResource(R.drawable.ic_back_white)
                        ivBack.background =
                            context?.getDrawableWithTheme(
                                R.drawable.circular_background_theme,
                                R.style.Custom_View_Theme_Black50
                            )
                    }
                }
            })

            // Initial style before any scroll matches the "not scrolled" branch, so the header
            // starts transparent.
            Visibility(false, tvTitle)
            cvHeader.setBackgroundColor(resources.getColor(R.color.transparent))
            ivBack.setImageResource(R.drawable.ic_back_white)
            ivBack.background =
                context?.getDrawableWithTheme(
                    R.drawable.circular_background_theme,
                    R.style.Custom_View_Theme_Black50
                )
        }
    }

    private fun setupListener() {
        // Sends a back press to the host activity instead of popping this fragment directly.
        _binding?.ivBack?.setSafeOnClickListener {
            activity?.onBackPressed()
        }

        // The button and the link share one handler; setupPurchaseView decides which of them is
        // visible.
        _binding?.layoutPurchase?.btnPurchase?.setSafeOnClickListener {
            checkPurchaseState()
        }

        _binding?.layoutPurchase?.tvAction?.setSafeOnClickListener {
            checkPurchaseState()
        }
    }

    /**
     * Locked collection: the purchase screen opens when explore isn't locked for the user, or when
     * it is but a purchase may be shown. Otherwise a pending-activation dialog appears. An
     * unlocked collection goes straight to the schedule date dialog. A null user counts as not
     * locked, because the test is != true.
     */
    private fun checkPurchaseState() {
        if (viewModel.isScheduleCollectionLocked()) {
            if (UserRepository.currentUser?.isExploreLocked() != true) {
                openPlanPurchase()
            } else if (UserRepository.currentUser?.showExplorePurchase() == true) {
                openPlanPurchase()
            } else {
                DialogPopup.setTitle(getString(R.string.pendingActivation))
                    .setMessage(getString(R.string.exploreContentSelectMessage)).isCancellable(true)
                    .setNegativeButtonText(getString(R.string.okay)) {}
                    .show(childFragmentManager)
            }
        } else {
            openScheduleDateDialog()
        }
    }

    private fun openScheduleDateDialog() {
        // Shown on the parent's fragment manager, tagged with its class name; the date pickers
        // reopen it after a pick.
        ProgramDateDialogFragment().show(
            parentFragmentManager,
            ProgramDateDialogFragment::class.java.name
        )
    }

    /**
     * Logs the analytics event before launching, then opens the purchase screen with
     * planFromExplore set.
     */
    private fun openPlanPurchase() {
        AnalyticsUtils.logEvent(
            "screen_launched_explore_plans",
            hashMapOf("source" to "app")
        )

        Intent(requireActivity(), PlanPurchaseActivity::class.java).run {
            putExtra("planFromExplore", true)
            startActivity(this)
        }
    }

    /**
     * The earliest selectable day is the latest of min_start, the plan start and today. The latest
     * selectable day is the plan's loggable end, or else today plus the user's duration in days. A
     * picked day is stored as yyyyMMdd in mPickedDate before the schedule dialog reopens.
     */
    private fun openDatePickerDialog(minStartDate: String?) {
        // Use current date
        val calendar = Calendar.getInstance()
        val maxDate = Calendar.getInstance()
        // When neither min_start nor the plan start is present, calendar stays at the current
        // moment, so today becomes the minimum.
        if (!minStartDate.isNullOrEmpty() || !PlanRepository.getActivePlan()?.plan?.startDate.isNullOrEmpty()) {
            // Set actual date if provided
            val minStartDateLong: Long = viewModel.mExploreSchedule?.min_start?.toLongOrNull() ?: 0L
            val planStartDate = PlanRepository.getActivePlan()?.plan?.startDate?.toLongOrNull() ?: 0L
            val todayDateLong = DateHelper.getCurrentDate("yyyyMMdd").toLongOrNull() ?: 0L

            // maxOf on yyyyMMdd numbers picks the latest day; any unparsable value is 0 and never
            // wins.
            val timeStamp = maxOf(minStartDateLong, planStartDate, todayDateLong)
            val dateFromLong = DateHelper.parse("yyyyMMdd", timeStamp.toString())
            calendar.time = dateFromLong
        }

        val loggableEndDate = PlanRepository.getActivePlan()?.plan?.let { plan -> planLoggableEndDate(plan) }
        if (loggableEndDate != null) {
            maxDate.time = DateHelper.parse("yyyyMMdd", loggableEndDate)
        } else {
            // Missing duration gives 0, which leaves the max date at the current moment, so only
            // days up to today can be picked.
            val dayDuration = UserRepository.currentUser?.user?.duration ?: 0

            maxDate.addField(Calendar.DAY_OF_YEAR, dayDuration)
        }

        val onDateSetListener =
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                val dateToStore = Calendar.getInstance()
                dateToStore.set(Calendar.YEAR, year)
                dateToStore.set(Calendar.MONTH, monthOfYear)
                dateToStore.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                // A null result from parseDate is stored as an empty string.
                viewModel.mPickedDate =
                    DateHelper.parseDate(dateToStore.time, "yyyyMMdd") ?: ""
                openScheduleDateDialog()
            }


        context?.let {
            val dialogDatePicker = DatePickerDialog(
                it,
                R.style.CalendarDialogTheme,
                onDateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            // The dialog opens on the same day it uses as its minimum.
            dialogDatePicker.datePicker.minDate = calendar.timeInMillis
            dialogDatePicker.datePicker.maxDate = maxDate.timeInMillis
            dialogDatePicker.show()
        }
    }

    // endregion
    private fun openWeekdayDatePickerDialog() {
        // Constraints for date selection
        val startDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        // Defaults to 1 when no schedule or value exists; it is wrapped in a one-element list for
        // both the first-day lookup and the validator.
        val weeklyDates2 = viewModel.mExploreSchedule?.weekday_start ?: 1


        val minStartDateLong =
            viewModel.mExploreSchedule?.min_start?.toLongOrNull() ?: 0L
        val planStartDate =
            PlanRepository.getActivePlan()?.plan?.startDate?.toLongOrNull() ?: 0L
        val todayDateLong =
            DateHelper.getCurrentDate("yyyyMMdd")
                .toLongOrNull() ?: 0L

        // Same latest-of-three rule as in openDatePickerDialog; unparsable inputs become 0 and
        // drop out.
        val startTimeStamp =
            maxOf(minStartDateLong, planStartDate, todayDateLong)


        startDate.time =
            DateHelper.parse("yyyyMMdd", startTimeStamp.toString())

        // The result is parsed back with yyyyMMdd, so the helper must return that format.
        val firstDateString =
            CustomWeekdayCalenderDayValidator.getFirstXDayOfMonth(
                startTimeStamp.toString(),
                listOf(weeklyDates2)
            ) // Get first matching weekday on or after the start date
        val firstDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"))

        firstDate.time =
            DateHelper.parse("yyyyMMdd", firstDateString)

        // The range now starts at the first matching weekday, not at the raw start day.
        startDate.timeInMillis =
            firstDate.timeInMillis // Set selected date to the first valid day

        val endDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        // The end is seeded from the moved start. Without a loggable end date it is pushed 101
        // days past that first matching weekday, not past today.
        endDate.timeInMillis = startDate.timeInMillis
        val loggableEndDate =
            PlanRepository.getActivePlan()?.plan?.let {
                planLoggableEndDate(it)
            }
        if (loggableEndDate != null) {
            endDate.time = DateHelper.parse("yyyyMMdd", loggableEndDate)
        } else {
            endDate.addField(Calendar.DAY_OF_YEAR, 101)
        }

        // Create Material Date Picker
        val datePicker =
            MaterialDatePicker.Builder.datePicker().apply {
                val constraint = CalendarConstraints.Builder().apply {
                    // MaterialDatePicker works with UTC millisecond values, which is why every
                    // calendar in this method uses the UTC zone.
                    setStart(startDate.materialCalenderMillis())
                    setEnd(endDate.materialCalenderMillis())
                    setOpenAt(startDate.materialCalenderMillis())
                    // The validator gets the same range and weekday list, so which days are
                    // enabled follows from those three values.
                    setValidator(CustomWeekdayCalenderDayValidator(startDate, endDate, listOf(weeklyDates2)))
                }

                setCalendarConstraints(constraint.build())
                setTitleText(getString(R.string.select_start_date))
                setTheme(R.style.MaterialCalendarTheme)
            }.build()

        // Show the Date Picker
        datePicker.show(childFragmentManager, datePicker.toString())

        // Set selected date to pickedDate variable
        datePicker.addOnPositiveButtonClickListener { selection ->
            var calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            // The selection is UTC millis and is formatted in UTC, so the stored yyyyMMdd day
            // doesn't shift in zones behind UTC.
            calendar.timeInMillis = selection
            val calendarDate = calendar.time
            val timeZone = TimeZone.getTimeZone("UTC")
            viewModel.mPickedDate =
                DateHelper.format(calendarDate, "yyyyMMdd", timeZone)
            selection.toString().dumpError()
        }

        // Fires on confirm and on cancel alike, so the schedule dialog always reopens. On confirm,
        // the positive listener has already written mPickedDate; on cancel, it keeps its previous
        // value.
        datePicker.addOnDismissListener {
            openScheduleDateDialog()
        }

    }


    /**
     * A locked cell uses the same purchase gating as checkPurchaseState. An unlocked cell with no
     * other workouts and no alternates opens the single workout's detail. Otherwise a list screen
     * opens with the cells built by the view model.
     */
    override fun onWorkoutClicked(cell: ScheduleWorkoutInfoCell) {
        if (cell.isLock()) {
            if (UserRepository.currentUser?.isExploreLocked() != true) {
                openPlanPurchase()
            } else if (UserRepository.currentUser?.showExplorePurchase() == true) {
                openPlanPurchase()
            } else {
                DialogPopup.setTitle(getString(R.string.pendingActivation))
                    .setMessage(getString(R.string.exploreContentSelectMessage)).isCancellable(true)
                    .setNegativeButtonText(getString(R.string.okay)) {}
                    .show(childFragmentManager)
            }
        } else {
            if (cell.scheduleWorkout?.other.isNullOrEmpty() && cell.scheduleWorkout?.main?.alternates.isNullOrEmpty()) {
                val intent = Intent(requireContext(), WorkoutDetailActivity::class.java)
                intent.run {
                    // The workout id, type and program meta come from the cell, while the selected
                    // date is always today in yyyyMMdd.
                    putExtra("workoutId", cell.scheduleWorkout?.main?.id)
                    putExtra(
                        "selectedDate",
                        DateHelper.getCurrentDate("yyyyMMdd")
                    )
                    putExtra("workout_type", cell.scheduleWorkout?.main?.dtype)
                    putExtra("workoutSource", WorkoutSource.EXPLORE.value)
                    putExtra("program_meta", cell.programMeta)
                    startActivity(this)
                }
            } else {

                cell.scheduleWorkout?.let { workoutCell ->
                    val currentDate = DateHelper.getCurrentDate("yyyyMMdd")
                    // With weekNo 3 and dayTitle "Legs" this gives "<weekTitle> 3 <bullet> Legs";
                    // an empty dayTitle leaves "<weekTitle> 3 " with a trailing space.
                    val dayTitle = StringBuilder(getString(R.string.weekTitle)).append(" ")
                        .append(cell.weekNo.toString()).append(" ")
                        .append(
                            if (cell.dayTitle.isNullOrEmpty()) ""
                            else getString(R.string.bullet) + " " + cell.dayTitle
                        )
                        .toString()

                    Intent(requireActivity(), WorkoutListActivity::class.java).run {
                        putExtra(
                            "key_workout_cells",
                            viewModel.getWorkoutCells(workoutCell) as Serializable
                        )
                        putExtra("selectedDate", currentDate)
                        putExtra(
                            "workoutSource",
                            WorkoutSource.EXPLORE.value
                        )
                        // dayId carries today's yyyyMMdd value, the same as selectedDate.
                        putExtra("dayId", currentDate)
                        putExtra("bundleTitle", dayTitle)
                        putExtra("program_meta", cell.programMeta)
                        startActivity(this)
                        // Applies a slide transition to the activity just started.
                        activity?.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
                    }
                }
            }
        }
    }

    override fun onMadeByClicked(cell: ScheduleDetailMadeByCell) {
        // Opens the link only when it is non-empty. The MIME type is guessed from the URI, and
        // text/html is used when that guess is null.
        if (!cell.madeBy.link.isNullOrEmpty()) {
            cell.madeBy.link?.let { it ->
                val uri = Uri.parse(it)
                val extension = FileUtils.getMimeType(uri)
                activity?.run {
                    openDocumentChooser(this, it, extension ?: "text/html")
                }
            }
        }
    }

    /**
     * Meal taps are accepted from the adapter but cause no action.
     */
    override fun onMealClicked(cell: ScheduleMealInfoCell) {
    }

    /**
     * Color resource the base fragment uses for the status bar.
     */
    override fun statusBarColor(): Int {
        return R.color.title_view_background
    }
}
