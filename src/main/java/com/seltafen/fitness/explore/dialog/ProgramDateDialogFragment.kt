/*
 * A bottom sheet that confirms the start date of an explore program before it is added to the
 * schedule. onViewCreated sets the texts and shows or hides the preferred-day row. It then runs
 * exactly one config function, which writes a yyyyMMdd string into viewModel.mPickedDate and shows
 * it as "dd MMM yyyy". The add button passes that string to enqueueScheduleProgram. The chosen
 * week and day live in the shared view model, come back from a child PreferredDayDialogFragment
 * through onPreferredDaySelected, and go back to 1 on dismiss unless shouldResetPreferDay was
 * cleared first.
 */
package com.seltafen.fitness.explore.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import com.seltafen.fitness.R
import com.seltafen.fitness.common.framents.BaseBottomSheetFragment
import com.seltafen.fitness.databinding.DialogScheduleDateBinding
import com.seltafen.fitness.explore.viewmodel.ProgramScheduleDetailViewModel
import com.seltafen.fitness.modules.profile.utils.DurationType
import com.seltafen.fitness.support.extension.makeLinks
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.utils.CustomTypefaceSpan
import com.seltafen.fitness.support.utils.CustomWeekdayCalenderDayValidator
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.repository.core.PlanRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.model.explorehome.canPreferStart
import com.seltafen.repository.model.explorehome.hasFixedStartDate
import com.seltafen.repository.model.explorehome.hasMinStartDate
import com.seltafen.repository.model.explorehome.hasWeekdayStart
import com.seltafen.repository.util.ConfigUtils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.max

/**
 * Implements OnPreferredDayListener so the child preferred-day dialog, shown on
 * childFragmentManager, can report its choice back to this sheet.
 */
class ProgramDateDialogFragment :
    BaseBottomSheetFragment<DialogScheduleDateBinding>(),
    PreferredDayDialogFragment.OnPreferredDayListener {

    /**
     * Koin's sharedViewModel ties this to the host activity, so mPickedDate, mPickedWeek and
     * mPickedDay outlive this sheet and are read again when it reopens after a date picker.
     */
    val viewModel: ProgramScheduleDetailViewModel by sharedViewModel()
    /**
     * Cleared just before a dismissal that should keep the chosen week and day: scheduling, or
     * handing off to a date picker. Nothing here sets it back to true once it is false.
     */
    var shouldResetPreferDay: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.CustomBottomSheetDialogTheme
        )
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogScheduleDateBinding = DialogScheduleDateBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        // Every later step writes to views, so there is nothing to do without a binding.
        val binding = _binding ?: return

        binding.tvTitle.text = getString(R.string.selectStartDate)
        binding.tvInfo.text = getString(R.string.addProgramMessage)
        binding.btnPurchase.text = getString(R.string.addToSchedule)

        setupPreferStart()

        // Order sets precedence: a fixed start wins over a weekday start, which wins over a
        // minimum start. A null mExploreSchedule fails every check and falls to today.
        when {
            viewModel.mExploreSchedule?.hasFixedStartDate() == true -> {
                configFixedStart()
            }
            viewModel.mExploreSchedule?.hasWeekdayStart() == true -> {
                configWeekdayStart()
            }
            viewModel.mExploreSchedule?.hasMinStartDate() == true -> {
                configMinStart()
            }
            else -> {
                configTodayStart()
            }
        }
        setupListeners()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Week 1 and day 1 are the same pair that changePreferredDayString treats as the default
        // "this week" wording.
        if (shouldResetPreferDay) {
            viewModel.mPickedWeek = 1
            viewModel.mPickedDay = 1
            shouldResetPreferDay = true
        }
    }

    private fun setupPreferStart() {
        val binding = _binding ?: return
        // Needs both the user flag and a schedule that allows a preferred start; a null user or
        // schedule hides the row.
        if (UserRepository.getCurrentUser()?.isWorkoutOffsetScheduleEnabled == true &&
            viewModel.mExploreSchedule?.canPreferStart() == true
        ) {
            Visibility(true, binding.tvPreferredDayMessage, binding.tvPreferredDayEdit)
            changePreferredDayString()
        } else {
            Visibility(false, binding.tvPreferredDayMessage, binding.tvPreferredDayEdit)
        }
    }

    private fun setupListeners() {
        val binding = _binding ?: return
        binding.btnPurchase.setSafeOnClickListener {
            // Cleared before dismissing, because onDismiss runs during dismissal and would
            // otherwise reset the week and day that were just scheduled.
            shouldResetPreferDay = false
            viewModel.enqueueScheduleProgram(startDate = viewModel.mPickedDate)
            dismissAllowingStateLoss()
        }
        binding.ivClose.setSafeOnClickListener {
            // Clearing the date makes the next opening compute its default again. The reset flag
            // stays true, so the week and day also go back to 1.
            viewModel.mPickedDate = ""
            dismissAllowingStateLoss()
        }
        binding.tvPreferredDayEdit.setSafeOnClickListener {
            openPreferDayPicker()
            // This runs right after show(), before the user picks anything; the label is refreshed
            // with the pick later, through onPreferredDaySelected.
            changePreferredDayString()
        }
    }

    private fun openPreferDayPicker() {
        // Falls back to a duration of 7 and the week duration type when the schedule lacks them.
        // The current week and day are passed as the picker's starting selection.
        PreferredDayDialogFragment.newInstance(
            viewModel.mExploreSchedule?.duration ?: 7,
            viewModel.mExploreSchedule?.durationType ?: DurationType.WEEK.value,
            viewModel.mPickedWeek,
            viewModel.mPickedDay,
            viewModel.mExploreSchedule?.hasWeekdayStart() == true
        ).show(childFragmentManager, PreferredDayDialogFragment::class.java.name)
    }

    /**
     * Finds the earliest allowed date as the largest of the schedule's min_start, the active
     * plan's start and today, all as yyyyMMdd numbers. In that format a later day always compares
     * larger, because the digits run from year to day. The largest value goes to
     * getFirstXDayOfMonth with the schedule's weekday, and its yyyyMMdd result becomes the default
     * date.
     */
    private fun configWeekdayStart() {
        val weekday = viewModel.mExploreSchedule?.weekday_start ?: 1
        val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))

        // Values that are missing or not numeric become 0, so they never win the max.
        var min_start = viewModel.mExploreSchedule?.min_start?.toLongOrNull() ?: 0L
        val planStart = PlanRepository.getActivePlan()?.plan?.startDate?.toLongOrNull() ?: 0L
        val userStart = DateHelper.getCurrentDate("yyyyMMdd").toLongOrNull() ?: 0L

        min_start = max(
            min_start,
            max(planStart, userStart)
        )

        cal.time = DateHelper.parse("yyyyMMdd", min_start.toString())

        val nearestDate =
            CustomWeekdayCalenderDayValidator.getFirstXDayOfMonth(min_start.toString(), listOf(weekday))

        val calMinDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calMinDate.time = DateHelper.parse("yyyyMMdd", nearestDate)
        cal.timeInMillis = calMinDate.timeInMillis

        // A date the user already picked takes priority. If it cannot be reformatted, the computed
        // weekday date is shown instead.
        val date =
            if (viewModel.mPickedDate.isEmpty())
                DateHelper.parseDate(cal.time, "dd MMM yyyy")
            else
                DateHelper.formatDate("yyyyMMdd", "dd MMM yyyy", viewModel.mPickedDate) ?: DateHelper.parseDate(cal.time, "dd MMM yyyy")

        // Converts the displayed text back to yyyyMMdd for storage; an unparsable date is stored
        // as an empty string.
        val selectedDate = DateHelper.formatDate("dd MMM yyyy", "yyyyMMdd", date) ?: ""

        viewModel.mPickedDate = selectedDate

        val binding = _binding ?: return
        binding.tvDate.text = date
        binding.tvDate.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_edit_pencil_white,
            0
        )
        binding.tvStart.text = getString(R.string.select_start_date)
        binding.tvStart.setTextColor(ConfigUtils.workoutColor)

        // Closes this sheet and asks the view model to open the weekday picker, keeping the week
        // and day because the flag is cleared.
        binding.tvDate.setSafeOnClickListener {
            shouldResetPreferDay = false
            viewModel.openWeekdayDatePicker()
            dismissAllowingStateLoss()
        }
    }

    /**
     * Used when the schedule has no fixed, weekday or minimum start. It defaults to today, or to
     * an earlier pick that still reformats.
     */
    private fun configTodayStart() {
        val date =
            if (viewModel.mPickedDate.isEmpty())
                DateHelper.getCurrentDate("dd MMM yyyy")
            else
                DateHelper.formatDate("yyyyMMdd", "dd MMM yyyy", viewModel.mPickedDate) ?: DateHelper.getCurrentDate("dd MMM yyyy")

        val selectedDate = DateHelper.formatDate("dd MMM yyyy", "yyyyMMdd", date) ?: ""
        viewModel.mPickedDate = selectedDate

        val binding = _binding ?: return
        binding.tvDate.text = date
        binding.tvDate.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_edit_pencil_white,
            0
        )
        binding.tvStart.text = getString(R.string.select_start_date)
        binding.tvDate.setSafeOnClickListener {
            shouldResetPreferDay = false
            viewModel.openDatePicker()
            dismissAllowingStateLoss()
        }
    }

    /**
     * Reuses a date that is already picked, as is. Otherwise it takes the same three-way max as
     * configWeekdayStart, but without snapping to a weekday.
     */
    private fun configMinStart() {
        val minDate: String =
            if (viewModel.mPickedDate.isNotEmpty()) {
                viewModel.mPickedDate
            } else {
                var min_start = viewModel.mExploreSchedule?.min_start?.toLongOrNull() ?: 0L
                val planStart = PlanRepository.getActivePlan()?.plan?.startDate?.toLongOrNull() ?: 0L
                val userStart =
                    DateHelper.getCurrentDate("yyyyMMdd").toLongOrNull() ?: 0L
                min_start = max(
                    min_start,
                    max(planStart, userStart)
                )
                min_start.toString()
            }
        viewModel.mPickedDate = minDate

        val binding = _binding ?: return
        // The stored value is yyyyMMdd, so it is reformatted only for display.
        binding.tvDate.text = DateHelper.formatDate(
            "yyyyMMdd",
            "dd MMM yyyy",
            minDate
        )
        binding.tvDate.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_edit_pencil_white,
            0
        )
        binding.tvStart.text = getString(R.string.select_start_date)

        binding.tvDate.setSafeOnClickListener {
            shouldResetPreferDay = false
            viewModel.openDatePicker()
            dismissAllowingStateLoss()
        }
    }

    /**
     * The date cannot be changed here: the pencil icon is removed and no click listener is
     * attached to tvDate.
     */
    private fun configFixedStart() {
        val cal = Calendar.getInstance()
        cal.time = DateHelper.parse("yyyyMMdd", viewModel.mExploreSchedule?.fixed_start)
        val fixedStart = DateHelper.formatDate("yyyyMMdd", "dd MMM yyyy", viewModel.mExploreSchedule?.fixed_start)
        val dateString = viewModel.mExploreSchedule?.fixed_start ?: ""
        // Stores the raw fixed_start, or an empty string when the schedule has none.
        viewModel.mPickedDate = dateString

        val binding = _binding ?: return
        binding.tvDate.text = fixedStart
        binding.tvDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        // Compares the parsed fixed start with the current moment: a start earlier than now reads
        // as "started on", anything else as "starts on".
        binding.tvStart.text =
            if (cal.before(Calendar.getInstance())) getString(R.string.startedOn) else getString(
                R.string.startsOn
            )
    }

    /**
     * Called by the child PreferredDayDialogFragment; the label refreshes at once so the sheet
     * shows the new pick.
     */
    override fun onPreferredDaySelected(weekValue: Int, dayValue: Int) {
        viewModel.mPickedWeek = weekValue
        viewModel.mPickedDay = dayValue
        changePreferredDayString()
    }

    /**
     * Builds the highlighted part of the message. With the default week 1 and day 1 it shows only
     * "Week 1" for a weekday start, or "Day 1" otherwise. With week 3 and day 2 and no weekday
     * start it becomes the week label plus 3, two spaces, then the day label plus 2. A weekday
     * start never shows the day.
     */
    private fun changePreferredDayString() {
        val isThisWeek = viewModel.mPickedWeek == 1 && viewModel.mPickedDay == 1
        val isWeekDayStart = viewModel.mExploreSchedule?.hasWeekdayStart() == true
        val changeableString: String = if (isThisWeek) {
            if (isWeekDayStart) {
                getString(R.string.week).capitalize() +
                        " ${viewModel.mPickedWeek}"
            } else {
                getString(R.string.day).capitalize() +
                        " ${viewModel.mPickedDay}"
            }
        } else {
            val splitter = " "
            val week =
                (getString(R.string.week).capitalize()) + splitter + viewModel.mPickedWeek
            if (isWeekDayStart) {
                week
            } else {
                val day =
                    (getString(R.string.day).capitalize()) + splitter + viewModel.mPickedDay
                week + "  " + day
            }
        }

        _binding?.tvPreferredDayMessage?.let {
            val msg = getString(
                if (isThisWeek)
                    R.string.preferredStartDayMessageCustom
                else
                    R.string.preferredStartDayMessage,
                changeableString
            )
            val spannableTitleString = SpannableString(msg)
            // The styled range is found by text. If the formatted message does not contain the
            // label, indexOf gives -1 and the message stays plain.
            val startIndex = msg.indexOf(changeableString)
            if (startIndex != -1) {
                val typeface: Typeface? =
                    ResourcesCompat.getFont(requireContext(), R.font.montserratbold)
                val endIndex = startIndex + changeableString.length
                // The bold font and black colour are applied only when the font resource loads;
                // the underline is applied in every case.
                if (typeface != null) {
                    spannableTitleString.setSpan(
                        CustomTypefaceSpan(
                            "",
                            newType = typeface
                        ),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    spannableTitleString.setSpan(
                        ForegroundColorSpan(Color.BLACK),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                spannableTitleString.setSpan(
                    UnderlineSpan(),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            it.text = spannableTitleString
        }

        // Turns the highlighted preferred-day text into a link
        _binding?.tvPreferredDayMessage?.makeLinks(
            Pair(
                changeableString,
                View.OnClickListener { }
            )
        )
    }
}
