/*
 * Shows a bottom sheet where the user confirms the start date before adding a meal plan to their
 * schedule. onViewCreated picks one of four setup paths from the schedule's start rules: fixed,
 * weekday, minimum or today. Each path shows a "dd MMM yyyy" date and stores it in the shared view
 * model as yyyyMMdd in mPickedDate, which the purchase button then enqueues. The preferred week
 * and day live in the view model too; onPreferredDaySelected updates them, and onDismiss sets them
 * back to 1/1 unless a handoff or purchase first cleared shouldResetPreferDay.
 */
package com.seltafen.fitness.explore.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.seltafen.fitness.R
import com.seltafen.fitness.common.framents.BaseBottomSheetFragment
import com.seltafen.fitness.databinding.DialogScheduleDateBinding
import com.seltafen.fitness.explore.viewmodel.MealScheduleDetailViewModel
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

/**
 * Acts as the OnPreferredDayListener, so the week and day chosen in PreferredDayDialogFragment
 * come back through onPreferredDaySelected.
 */
class MealScheduleDateDialogFragment :
    BaseBottomSheetFragment<DialogScheduleDateBinding>(),
    PreferredDayDialogFragment.OnPreferredDayListener {

    /**
     * Koin's sharedViewModel takes the ViewModel from the host activity, so the picked date, week
     * and day outlive this sheet being dismissed for a date picker and shown again.
     */
    val viewModel: MealScheduleDetailViewModel by sharedViewModel()

    /**
     * While this stays true, onDismiss sets the preferred week and day back to 1/1; flows that
     * enqueue or hand off to a date picker set it false so the choice is kept.
     */
    var shouldResetPreferDay = true


    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?): DialogScheduleDateBinding =
        DialogScheduleDateBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, or the bottom sheet theme
        // is not applied.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isCancelable = true

        _binding?.let {

            it.tvTitle.text = getString(R.string.selectStartDate)
            it.tvInfo.text = getString(R.string.addMealPlanMessage)
            it.btnPurchase.text = getString(R.string.addToSchedule)

            setupPreferStart()
            it.tvStart.setTextColor(ConfigUtils.getMealColor())

            // Branch order gives priority: a fixed start wins over a weekday start, which wins
            // over a minimum start. A null schedule fails every check and falls through to today.
            when {
                //Fixed start program
                viewModel.mExploreSchedule?.hasFixedStartDate() == true -> {
                    configFixedStart()
                }
                //Weekday start program
                viewModel.mExploreSchedule?.hasWeekdayStart() == true -> {
                    configWeekdayStart()
                }

                //Min start program
                viewModel.mExploreSchedule?.hasMinStartDate() == true -> {
                    configMinStart()
                }

                //Today start program
                else -> {
                    configTodayStart()
                }
            }
            setupListeners()
        }

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only a dismissal that was not a handoff or purchase reaches this reset.
        if(shouldResetPreferDay){
            viewModel.mPickedWeek = 1
            viewModel.mPickedDay = 1
            shouldResetPreferDay=true
        }
    }

    private fun setupPreferStart() {
        _binding?.let {
            // Both the user flag and the schedule must allow it; a null user or schedule hides the
            // preferred-day row.
            if (UserRepository.currentUser?.isMealOffsetScheduleEnabled == true &&
                viewModel.mExploreSchedule?.canPreferStart() == true
            ) {
                Visibility(true, it.tvPreferredDayMessage, it.tvPreferredDayEdit)
                changePreferredDayString()
            } else {
                Visibility(false, it.tvPreferredDayMessage, it.tvPreferredDayEdit)
            }
        }
    }

    private fun setupListeners() {
        _binding?.let { binding ->
            binding.btnPurchase setSafeOnClickListener {
                shouldResetPreferDay=false
                // mPickedDate was set by whichever config method ran in onViewCreated, so it is
                // already in yyyyMMdd form here.
                viewModel.enqueueScheduleProgram(date = viewModel.mPickedDate)
                dismissAllowingStateLoss()
            }
            binding.ivClose setSafeOnClickListener {
                // Clearing the pick makes the next opening compute its default date again instead
                // of reusing this one.
                viewModel.mPickedDate = ""
                dismissAllowingStateLoss()
            }
            binding.tvPreferredDayEdit setSafeOnClickListener {
                // The picker is shown asynchronously, so the text redrawn next still reflects the
                // current week and day; a new choice arrives later through onPreferredDaySelected.
                openPreferDayPicker()
                changePreferredDayString()
            }
        }
    }

    private fun openPreferDayPicker() {
        // A missing duration falls back to 7 of DurationType.WEEK, and weekday-start programs ask
        // the picker for weeks only.
        PreferredDayDialogFragment.newInstance(
            weeksCount = viewModel.mExploreSchedule?.duration ?: 7,
            type = viewModel.mExploreSchedule?.durationType
                ?: DurationType.WEEK.value,
            selectedWeek = viewModel.mPickedWeek,
            selectedDay = viewModel.mPickedDay,
            weekOnly = viewModel.mExploreSchedule?.hasWeekdayStart() == true
        ).show(childFragmentManager, PreferredDayDialogFragment::class.java.name)
    }

    private fun configWeekdayStart() {
        // A schedule without weekday_start is treated as weekday 1.
        val weekDay = viewModel.mExploreSchedule?.weekday_start ?: 1
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val milestoneReachedDate = viewModel.mExploreSchedule?.min_start?.toLongOrNull() ?: 0L
        val activePlanStartDate =
            PlanRepository.getActivePlan()?.plan?.startDate?.toLongOrNull() ?: 0L
        val dueDateWeekDay =
            DateHelper.getCurrentDate(dateFormat = "yyyyMMdd").toLongOrNull() ?: 0L
        // yyyyMMdd values compare as plain numbers because year, month and day sit from most to
        // least significant digit, so the largest number is the latest date. A 0 fallback from a
        // missing or unparsable value never wins against a real date.
        val dateReference =
            maxOf(milestoneReachedDate, activePlanStartDate, dueDateWeekDay)
        calendar.time = DateHelper.parse("yyyyMMdd", dateReference.toString())
        // The yyyyMMdd string returned for the reference date and weekday becomes the default
        // start date shown below.
        val firstDate = CustomWeekdayCalenderDayValidator.getFirstXDayOfMonth(
            dateReference.toString(),
            listOf(weekDay)
        )
        val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        cal.time = DateHelper.parse("yyyyMMdd", firstDate)
        calendar.timeInMillis = cal.timeInMillis

        // An earlier pick takes precedence over the computed date; if it cannot be reformatted,
        // the computed date is used instead.
        val programDate = if (viewModel.mPickedDate.isEmpty()) {
            DateHelper.parseDate(calendar.time, "dd MMM yyyy")
        } else {
            DateHelper.formatDate(
                "yyyyMMdd", "dd MMM yyyy",
                viewModel.mPickedDate
            ) ?: DateHelper.parseDate(calendar.time, "dd MMM yyyy")
        }
        // Converting back normalizes the value to yyyyMMdd for enqueueScheduleProgram; a failed
        // conversion stores an empty string.
        viewModel.mPickedDate = DateHelper.formatDate("dd MMM yyyy", "yyyyMMdd", programDate)
            ?: ""
        _binding?.let { it ->
            it.tvDate.text = programDate
            it.tvDate.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_edit_pencil_white,
                0
            )
            it.tvStart.text = getString(R.string.select_start_date)
            it.tvDate setSafeOnClickListener {
                shouldResetPreferDay=false
                // The sheet closes so the view model can show its weekday-restricted picker; a
                // later pick is read back through mPickedDate.
                viewModel.openWeekdayDatePicker()
                dismissAllowingStateLoss()
            }
        }
    }

    private fun configTodayStart() {
        // Defaults to the current date unless a previous pick exists and parses.
        val programDate =
            if (viewModel.mPickedDate.isEmpty()) DateHelper.getCurrentDate(dateFormat = "dd MMM yyyy") else
                DateHelper.formatDate(
                    "yyyyMMdd", "dd MMM yyyy",
                    viewModel.mPickedDate
                ) ?: DateHelper.getCurrentDate(dateFormat = "dd MMM yyyy")
        viewModel.mPickedDate = DateHelper.formatDate("dd MMM yyyy", "yyyyMMdd", programDate)
            ?: ""
        _binding?.let { it ->
            it.tvDate.text = programDate
            it.tvDate.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_edit_pencil_white,
                0
            )
            it.tvStart.text = getString(R.string.select_start_date)
            it.tvDate setSafeOnClickListener {
                shouldResetPreferDay=false
                viewModel.openDatePicker()
                dismissAllowingStateLoss()
            }
        }
    }

    private fun configMinStart() {
        // Unlike the weekday path, a non-empty earlier pick is used as is, without being
        // reformatted, and the default is the latest of the minimum start, the active plan start
        // and today, with no weekday alignment.
        val programDate =
            if (viewModel.mPickedDate.isNotEmpty()) {
                viewModel.mPickedDate
            } else {
                val milestoneReachedDate = viewModel.mExploreSchedule?.min_start?.toLongOrNull()
                    ?: 0L
                val activePlanStartDate =
                    PlanRepository.getActivePlan()?.plan?.startDate?.toLongOrNull() ?: 0L
                val dueDateWeekDay =
                    DateHelper.getCurrentDate(dateFormat = "yyyyMMdd").toLongOrNull() ?: 0L
                maxOf(milestoneReachedDate, activePlanStartDate, dueDateWeekDay).toString()
            }
        viewModel.mPickedDate = programDate;
        _binding?.let { it ->
            it.tvDate.text =
                DateHelper.formatDate("yyyyMMdd", "dd MMM yyyy", programDate)
            it.tvDate.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_edit_pencil_white,
                0
            )
            it.tvStart.text = getString(R.string.select_start_date)
            it.tvDate setSafeOnClickListener {
                shouldResetPreferDay=false
                viewModel.openDatePicker()
                dismissAllowingStateLoss()
            }
        }
    }

    private fun configFixedStart() {
        _binding?.let {
            it.tvTitle.text = getString(R.string.addToSchedule)
            val calendar = Calendar.getInstance()
            // A fixed start cannot be edited: the pencil icon is cleared and this path sets no
            // click listener on tvDate.
            calendar.time = DateHelper.parse("yyyyMMdd", viewModel.mExploreSchedule?.fixed_start)
            it.tvDate.text = DateHelper.formatDate(
                "yyyyMMdd",
                "dd MMM yyyy",
                viewModel.mExploreSchedule?.fixed_start
            )

            viewModel.mPickedDate = viewModel.mExploreSchedule?.fixed_start ?: ""
            it.tvDate.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            // The label depends on whether the fixed date lies before the current moment.
            it.tvStart.text =
                if (calendar.before(Calendar.getInstance())) getString(R.string.startedOn) else
                    getString(
                        R.string.startsOn
                    )
        }
    }

    /**
     * Stores the choice in the shared view model, so the purchase flow and later openings see it,
     * then redraws the message.
     */
    override fun onPreferredDaySelected(weekValue: Int, dayValue: Int) {
        viewModel.mPickedWeek = weekValue
        viewModel.mPickedDay = dayValue

        changePreferredDayString()
    }


    private fun changePreferredDayString() {

        // Week 1, day 1 counts as the default preference and uses the shorter label and the custom
        // message string.
        val defaultPreference =
            viewModel.mPickedWeek == 1 && viewModel.mPickedDay == 1
        val specialWeekday_start = viewModel.mExploreSchedule?.hasWeekdayStart() == true

        // Weekday-start programs show only the week. Otherwise, with week 2 and day 4, the text is
        // the capitalized week label and 2, then two spaces, then the capitalized day label and 4.
        // The default case shows day 1 alone, or week 1 for weekday starts.
        val preferredDayStr = if (defaultPreference) {
            if (specialWeekday_start)
                "${getString(R.string.week).capitalize()} ${viewModel.mPickedWeek}"
            else
                "${getString(R.string.day).capitalize()} ${viewModel.mPickedDay}"
        } else
            "${getString(R.string.week).capitalize()} ${viewModel.mPickedWeek}" + if (!specialWeekday_start) "  ${
                getString(
                    R.string.day
                ).capitalize()
            } ${viewModel.mPickedDay}" else ""

        _binding?.tvPreferredDayMessage?.let { tvPreferredDayMessage ->

            val str =
                getString(
                    if (defaultPreference)
                        R.string.preferredStartDayMessageCustom
                    else
                        R.string.preferredStartDayMessage,
                    preferredDayStr
                )

            val ssb = SpannableString(str)
            // indexOf finds the first occurrence; if the formatted text does not contain the label
            // it returns -1 and no spans are added.
            val startIndex = ssb.indexOf(preferredDayStr)

            if (startIndex != -1) {

                // Bold font and black colour are added only when the font resource loads; the
                // underline is added either way.
                ResourcesCompat.getFont(requireContext(), R.font.montserratbold)?.let {
                    ssb.setSpan(
                        CustomTypefaceSpan("", it),
                        startIndex, startIndex + preferredDayStr.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    ssb.setSpan(
                        ForegroundColorSpan(Color.BLACK),
                        startIndex, startIndex + preferredDayStr.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }

                ssb.setSpan(
                    UnderlineSpan(),
                    startIndex, startIndex + preferredDayStr.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            tvPreferredDayMessage.text = ssb
        }

        // The label is passed as the link text with an empty click handler, and editing is reached
        // through tvPreferredDayEdit instead.
        _binding?.tvPreferredDayMessage?.makeLinks(
            preferredDayStr to View.OnClickListener { }
        )

    }
}
