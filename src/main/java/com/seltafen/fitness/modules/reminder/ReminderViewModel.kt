/*
 * Backs the reminder list and detail screens by publishing header and row cells through LiveData
 * and keeping an in-memory copy of the reminders saved in preferences. On creation it posts the
 * list rows, stores five default reminders if none are saved, and starts an observer that reloads
 * the copy from preferences whenever the repository's reminder stream emits. setReminder picks the
 * reminder for a type and posts that type's detail rows. onCellUpdate writes an edited row's value
 * into that reminder, then saves it, rebuilds its rows and sets or clears its alarm. destroy must
 * be called to detach the observer.
 */
package com.seltafen.fitness.modules.reminder

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.alarm.AppAlarmManager
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.repository.components.BaseAggregateWrap
import com.seltafen.repository.core.AggregateRepository
import com.seltafen.repository.data.ModeKey
import com.seltafen.repository.data.Reminder
import com.seltafen.repository.data.ReminderConfig
import com.seltafen.repository.data.ReminderType
import com.seltafen.repository.prefs.AppPreference
import java.util.Date

class ReminderViewModel(val app : Application, val prefs : AppPreference) : BaseScopeViewModel(app) {

    /**
     * The list and detail screens each get their own header and rows, so opening a detail never
     * overwrites the list.
     */
    val reminderListHeaderLD = MutableLiveData<ReminderHeaderCell>()
    val reminderListLD = MutableLiveData<List<ReminderCell>>()
    val reminderDetailHeaderLD = MutableLiveData<ReminderHeaderCell>()
    val reminderDetailLD = MutableLiveData<List<ReminderCell>>()
    /**
     * Starts out holding ReminderWeekDay.makeCells() and is not changed anywhere in this class.
     */
    val reminderWeekDayPicker = MutableLiveData(ReminderWeekDay.makeCells())

    /**
     * Working copy that setReminder searches and saveAndSchedule updates before writing it back to
     * preferences; the observer below replaces its contents wholesale.
     */
    var reminders : MutableList<Reminder> = mutableListOf<Reminder>()

    // Declared before init so it is set when registered below.
    private val remindersObserver = Observer<Resource<BaseAggregateWrap>> { it ->
        reminders.clear()
        // The emitted value is ignored: preferences are the source, so any emission reloads the
        // whole list from there.
        reminders.addAll(prefs.savedReminders)
    }

    /**
     * Set only by setReminder; while it is null onCellUpdate drops every edit.
     */
    var selectedReminder : Reminder?  = null

    /**
     * The list rows are built before the defaults are seeded, which is harmless because none of
     * the defaults is a custom type.
     */
    init {
        val pageTitle = app.getString(R.string.reminders)
        reminderListHeaderLD.postValue(ReminderHeaderCell(headerText = pageTitle, canGoBack = true))

        // Only the last built-in type is flagged as last, e.g. with five types the flag is true at
        // index 4.
        val defaultReminderCells = ReminderType.values().mapIndexed { i, type -> ReminderTypeCell(type, name(type), i == (ReminderType.values().size - 1)) }
        // Custom reminders are labelled by the name stored in their type rather than by a string
        // resource.
        val customReminderCells = prefs.savedReminders.filter { it.type is ReminderType.CustomReminder }.mapIndexed { i, reminder -> ReminderTypeCell(reminder.type, (reminder.type as ReminderType.CustomReminder).name, i == (ReminderType.values().size - 1)) }
        // Row order is built-in types, separator, custom title, custom reminders, then the
        // add-more row.
        val reminderTypesToShow = mutableListOf<ReminderCell>()
        reminderTypesToShow += defaultReminderCells
        reminderTypesToShow += ReminderSeparatorCell()
        reminderTypesToShow.add(CustomReminderTitleCell(title = app.getString(R.string.customReminderTitle)))
        reminderTypesToShow += customReminderCells
        reminderTypesToShow.add(AddMoreListReminderCell("+ ${app.getString(R.string.addMore)}"))
        reminderListLD.postValue(reminderTypesToShow)

        initLocalReminders()

        selectedReminder = null
        // observeForever has no lifecycle owner, so this observer stays attached until destroy
        // removes it.
        AggregateRepository.observeReminders().observeForever(remindersObserver)
    }

    /**
     * Seeds defaults only when nothing is saved, so user settings are never overwritten; all five
     * start enabled at 1400, water with a 1400 to 2000 window.
     */
    private fun initLocalReminders() {
        if (prefs.savedReminders.isEmpty()) {
            prefs.savedReminders = listOf(
                    Reminder(type = ReminderType.Workout, config = ReminderConfig(true, "days", false, "1400")),
                    Reminder(type = ReminderType.Nutrition, config = ReminderConfig(true, "days", false, "1400")),
                    Reminder(type = ReminderType.CheckIn, config = ReminderConfig(true, "2_week", false, "1400")),
                    Reminder(type = ReminderType.Measurement, config = ReminderConfig(true, "4_week", false, "1400")),
                    Reminder(type = ReminderType.Water, config = ReminderConfig(true, "frequency", false, from = "1400", to = "2000")),
            )
        }
    }

    /**
     * Detaches the observer registered in init; without this call it outlives the view model.
     */
    fun destroy() {
        AggregateRepository.observeReminders().removeObserver(remindersObserver)
    }

    /**
     * Custom types fall to the else branch, so their detail header reads "N/A".
     */
    private fun name(type: ReminderType): String {
        return when (type) {
            ReminderType.Workout -> app.getString(R.string.workout)
            ReminderType.Nutrition -> app.getString(R.string.nutrition)
            ReminderType.CheckIn -> app.getString(R.string.checkinTitle)
            ReminderType.Measurement -> app.getString(R.string.measurementsTitle)
            ReminderType.Water -> app.getString(R.string.water)
            else -> "N/A"
        }
    }

    /**
     * Workout, nutrition and custom reminders all reuse the check-in rows unchanged.
     */
    private fun getWorkoutCells(reminder: Reminder): MutableList<ReminderCell> {
        return getCheckInCells(reminder)
    }

    private fun getNutritionCells(reminder: Reminder): MutableList<ReminderCell> {
        return getCheckInCells(reminder)
    }

    private fun getCheckInCells(reminder: Reminder): MutableList<ReminderCell> {
        // Comparing with true makes a null setting count as off.
        val enabled = reminder.config.enabled == true
        val defaultTime = "1000"
        val reminderTypeId = reminder.type.typeId
        // A missing or empty time falls back to "1000" before it is formatted.
        val _reminderTime = reminder.config.time?.takeIf { it.isNotEmpty() } ?: defaultTime
        val reminderTime = DateHelper.format24hr(_reminderTime)
        var reminderDayOfWeek = reminder.config.dayOfWeek ?: ""
        var reminderDayOfMonth = reminder.config.dayOfMonth ?: -1
        val reminderTimeCells = mutableListOf<ReminderCell>()
        val _mode = reminder.config.mode
        // A mode name that maps to NONE is shown as weekly.
        var mode = ModeKey.fromModeName(_mode ?: "")
        if (mode == ModeKey.NONE) {
            mode = ModeKey.WEEK
        }
        // -1 marks a missing day of month; it is shown as 13.
        if(reminderDayOfMonth == -1) {
            reminderDayOfMonth = 13
        }
        if(reminderDayOfWeek.isEmpty()) {
            reminderDayOfWeek = "Sun"
        }
        val modes = listOf(
                ReminderPickerCell(app.getString(R.string.reminderModeEveryMonth), ModeKey.MONTH, reminder.type),
                ReminderPickerCell(app.getString(R.string.reminderModeEveryWeek), ModeKey.WEEK, reminder.type),
                ReminderPickerCell(app.getString(R.string.reminderModeEveryWeeks, "2"), ModeKey.WEEK2, reminder.type),
                ReminderPickerCell(app.getString(R.string.reminderModeEveryWeeks, "4"), ModeKey.WEEK4, reminder.type),
                ReminderPickerCell(app.getString(R.string.reminderModeEveryWeeks, "6"), ModeKey.WEEK6, reminder.type),
        )

        // If the mode is not among these five, the picker falls back to the first entry, the
        // monthly one, while the day row below still shows a weekday because the mode is not
        // MONTH.
        val selectedMode = modes.firstOrNull { it.mode == mode } ?: modes.first()

        val reminderModePickerCell = ReminderModePickerCell(app.getString(R.string.reminderModeOnce), modes, selectedMode)

        // Monthly mode shows a day-of-month row; every other mode shows a day-of-week row.
        if (mode == ModeKey.MONTH) {
            val dayOfMonthCell = DayOfMonthCell(name = app.getString(R.string.day).capitalize(), value = "${reminderDayOfMonth}", notation = "th", dayIndex = reminderDayOfMonth)
            reminderTimeCells += dayOfMonthCell
        } else {
            val dayOfWeekCell = DayOfWeekCell(name = app.getString(R.string.day).capitalize(), value = reminderDayOfWeek.capitalize(), notation = "", dayOfWeekKey = reminderDayOfWeek)
            reminderTimeCells += dayOfWeekCell
        }

        val timeOfDayCell = TimeOfDayCell(name = app.getString(R.string.time).capitalize(), value = DateHelper.format(Date(reminderTime), "HH:mm"), notation = "")
        reminderTimeCells += timeOfDayCell


        // Fixed literal rather than a string resource, so every type built here shows the same
        // description.
        val reminderCondition = ReminderDescriptionCell("CheckIn Desc")

        // Row order is switch, day-before toggle, separator, description, separator, mode picker;
        // the day and time rows are appended after.
        val times = mutableListOf<ReminderCell>(
                ReminderSwitchCell(app.getString(R.string.reminderSwitchTitle), enabled),
                DayBeforeCheckInCell(false),
                ReminderSeparatorCell(),
                reminderCondition,
                ReminderSeparatorCell(),
                reminderModePickerCell

        )

        times.addAll(reminderTimeCells)

        return times
    }

    private fun getCustomReminderCells(reminder: Reminder): MutableList<ReminderCell> {
        return getCheckInCells(reminder)
    }

    /**
     * Builds the same rows, in the same order and with the same defaults, as getCheckInCells.
     */
    private fun getMeasurementCells(reminder: Reminder): MutableList<ReminderCell> {
        val enabled = reminder.config.enabled == true
        val defaultTime = "1000"
        val reminderTypeId = reminder.type.typeId
        val _reminderTime = reminder.config.time?.takeIf { it.isNotEmpty() } ?: defaultTime
        val reminderTime = DateHelper.format24hr(_reminderTime)
        var reminderDayOfWeek = reminder.config.dayOfWeek ?: ""
        var reminderDayOfMonth = reminder.config.dayOfMonth ?: -1
        val reminderTimeCells = mutableListOf<ReminderCell>()
        val _mode = reminder.config.mode
        var mode = ModeKey.fromModeName(_mode ?: "")
        if (mode == ModeKey.NONE) {
            mode = ModeKey.WEEK
        }
        if(reminderDayOfMonth == -1) {
            reminderDayOfMonth = 13
        }
        if(reminderDayOfWeek.isEmpty()) {
            reminderDayOfWeek = "Sun"
        }
        val modes = listOf(
                ReminderPickerCell(app.getString(R.string.reminderModeEveryMonth), ModeKey.MONTH, reminder.type),
                ReminderPickerCell(app.getString(R.string.reminderModeEveryWeek), ModeKey.WEEK, reminder.type),
                ReminderPickerCell(app.getString(R.string.reminderModeEveryWeeks, "2"), ModeKey.WEEK2, reminder.type),
                ReminderPickerCell(app.getString(R.string.reminderModeEveryWeeks, "4"), ModeKey.WEEK4, reminder.type),
                ReminderPickerCell(app.getString(R.string.reminderModeEveryWeeks, "6"), ModeKey.WEEK6, reminder.type),
        )

        val selectedMode = modes.firstOrNull { it.mode == mode } ?: modes.first()

        val reminderModePickerCell = ReminderModePickerCell(app.getString(R.string.reminderModeOnce), modes, selectedMode)

        if (mode == ModeKey.MONTH) {
            val dayOfMonthCell = DayOfMonthCell(name = app.getString(R.string.day).capitalize(), value = "${reminderDayOfMonth}", notation = "th", dayIndex = reminderDayOfMonth)
            reminderTimeCells += dayOfMonthCell
        } else {
            val dayOfWeekCell = DayOfWeekCell(name = app.getString(R.string.day).capitalize(), value = reminderDayOfWeek.capitalize(), notation = "", dayOfWeekKey = reminderDayOfWeek)
            reminderTimeCells += dayOfWeekCell
        }

        val timeOfDayCell = TimeOfDayCell(name = app.getString(R.string.time).capitalize(), value = DateHelper.format(Date(reminderTime), "HH:mm"), notation = "")
        reminderTimeCells += timeOfDayCell


        val reminderCondition = ReminderDescriptionCell("CheckIn Desc")

        val times = mutableListOf<ReminderCell>(
                ReminderSwitchCell(app.getString(R.string.reminderSwitchTitle), enabled),
                DayBeforeCheckInCell(false),
                ReminderSeparatorCell(),
                reminderCondition,
                ReminderSeparatorCell(),
                reminderModePickerCell

        )

        times.addAll(reminderTimeCells)

        return times
    }

    private fun getWaterCells(reminder: Reminder): MutableList<ReminderCell> {
        val enabled = reminder.config.enabled == true
        // Missing or empty bounds fall back to a 1200 to 2030 window.
        val _startTime = reminder.config.from?.takeIf { it.isNotEmpty() } ?: "1200"
        val _endTime = reminder.config.to?.takeIf { it.isNotEmpty() } ?: "2030"
        // Values of zero or below count as unset, giving six reminders or a 30-minute gap.
        val count = reminder.config.count?.takeIf { it > 0 } ?: 6
        val frequencyDuration = reminder.config.frequencyDuration?.takeIf { it > 0 } ?: 30
        val _mode = reminder.config.mode
        var mode = ModeKey.fromModeName(_mode ?: "")
        // Water defaults to frequency mode instead of weekly.
        if (mode == ModeKey.NONE) {
            mode = ModeKey.FREQUENCY
        }
        val reminderModes = listOf(
                ReminderPickerCell(app.getString(R.string.reminderModeFrequency), ModeKey.FREQUENCY, reminder.type),
                ReminderPickerCell(app.getString(R.string.reminderModeNoOfReminders), ModeKey.COUNT, reminder.type),
        )

        // The picker offers only frequency and count, falling back to frequency when the mode
        // matches neither.
        val selectedMode = reminderModes.firstOrNull { it.mode == mode } ?: reminderModes.first()

        // Frequency mode shows minutes between reminders, count mode shows how many; e.g. count
        // mode with count unset gives 6.
        val repeatInterval =  if(mode == ModeKey.FREQUENCY) frequencyDuration else count

        DayIntervalCell(name = app.getString(R.string.reminderEvery), value = "${repeatInterval}", notation = if(mode == ModeKey.FREQUENCY) "mins" else "times", mode = mode, intervalValue = repeatInterval)

        // Water detail rows are switch, day-before toggle, separator and the remind-me-by picker.
        val reminderModes2 = mutableListOf<ReminderCell>(
                ReminderSwitchCell(app.getString(R.string.reminderSwitchTitle), enabled),
                DayBeforeCheckInCell(false),
                ReminderSeparatorCell(),
                ReminderIntervalPickerCell(title = app.getString(R.string.remindMeByTitle), repeatIntervals = reminderModes, selectedRepeatInterval = selectedMode)
        )

        return reminderModes2
    }

    fun setReminder(type: ReminderType) {
        val _reminderType = type
        val headerTitle = name(_reminderType)
        reminderDetailHeaderLD.postValue(ReminderHeaderCell(headerText = headerTitle, canGoBack = true))
        // Both the type and its typeId must match; when nothing matches, only the header is posted
        // and the detail rows keep their old value.
        selectedReminder = reminders.firstOrNull { it.type == _reminderType && it.type.typeId == _reminderType.typeId  }
        selectedReminder?.let { s ->
            val data = when(_reminderType){
                ReminderType.Workout -> {
                    getWorkoutCells(s)
                }
                ReminderType.Nutrition -> {
                    getNutritionCells(s)
                }
                ReminderType.CheckIn -> {
                    getCheckInCells(s)
                }
                ReminderType.Measurement -> {
                    getMeasurementCells(s)
                }
                ReminderType.Water -> {
                    getWaterCells(s)
                }
                else -> {
                    getCustomReminderCells(s)
                }
            }
            reminderDetailLD.postValue(data)
        }
    }

    fun onCellUpdate(cell: Cell) {

        if(cell !is ReminderCell)
            return

        // Only cells present in the currently shown detail rows are accepted, compared by
        // equality.
        val cells = (reminderDetailLD.value ?: listOf()).toMutableList()
        if (cell !in cells) return
        val reminder = selectedReminder ?: return
        // selectedReminder was taken from reminders, so apply edits that entry in place; saving
        // happens only when a field actually changed.
        if (reminder.config.apply(cell)) saveAndSchedule(reminder)
    }

    // Keeps the changed reminder among the saved ones, redraws its rows and (re)sets its alarms
    private fun saveAndSchedule(reminder: Reminder) {
        // Entries are matched by typeId alone; an unknown reminder is appended instead of
        // replacing one.
        val index = reminders.indexOfFirst { it.type.typeId == reminder.type.typeId }
        if (index >= 0) reminders[index] = reminder else reminders.add(reminder)
        // Preferences get a snapshot list, not the working list itself.
        prefs.savedReminders = reminders.toList()
        // Rebuilds and reposts the detail rows so they show the new values.
        setReminder(reminder.type)
        // An enabled reminder gets its alarm set from its config; a disabled one has the alarm for
        // its typeId removed.
        if (reminder.config.enabled == true) AppAlarmManager.setReminder(reminder.getAlarmConfig())
        else AppAlarmManager.removeConfig(reminder.type.typeId)
    }

    // The value a row shows, written into the reminder's settings; false when it was already so
    private fun ReminderConfig.apply(cell: ReminderCell): Boolean {
        // Snapshot taken before the change; comparing it with the edited config at the end tells
        // whether anything changed.
        val before = copy()
        // A time like "14:30" is stored as "1430"; a non-numeric day of month or interval becomes
        // null; the interval row writes the gap in frequency mode and the count otherwise.
        when (cell) {
            is ReminderSwitchCell -> enabled = cell.enabled
            is ReminderIntervalPickerCell -> mode = cell.selectedItem.mode.modeName
            is TimeOfDayCell -> time = cell.value.filter { it.isDigit() }
            is DayOfWeekCell -> dayOfWeek = cell.value
            is DayOfMonthCell -> dayOfMonth = cell.value.toIntOrNull()
            is DayIntervalCell -> if (cell.mode == ModeKey.FREQUENCY) frequencyDuration = cell.value.toIntOrNull()
                else count = cell.value.toIntOrNull()
        }
        // Rows of any other cell type leave the config untouched, so the result is false.
        return this != before
    }
}
