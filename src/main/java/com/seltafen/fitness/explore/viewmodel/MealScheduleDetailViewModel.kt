package com.seltafen.fitness.explore.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.auth.FirebaseAuth
import com.seltafen.fitness.R
import com.seltafen.fitness.explore.cell.DetailDescriptionCell
import com.seltafen.fitness.explore.cell.DetailImageBannerCell
import com.seltafen.fitness.explore.cell.DetailImageMetaCell
import com.seltafen.fitness.explore.cell.DetailTitleCell
import com.seltafen.fitness.explore.cell.ExploreItemCell
import com.seltafen.fitness.explore.cell.ScheduleDetailHeaderCell
import com.seltafen.fitness.explore.cell.ScheduleDetailMadeByCell
import com.seltafen.fitness.explore.cell.ScheduleMealInfoCell
import com.seltafen.fitness.support.common.Event
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.support.model.Result
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.repository.api.repository.HomeExploreRepository
import com.seltafen.repository.api.repository.ScheduleRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.ExploreEntryType
import com.seltafen.repository.data.UserStateType
import com.seltafen.repository.extension.localized
import com.seltafen.repository.model.explorehome.ExploreSchedule
import com.seltafen.repository.model.explorehome.ExploreScheduleProgramRequest
import com.seltafen.repository.model.explorehome.ExploreScheduleProgramResponse
import com.seltafen.repository.model.explorehome.descLocalized
import com.seltafen.repository.model.explorehome.isHidden
import com.seltafen.repository.model.explorehome.titleLocalized
import com.seltafen.repository.model.explorehome.weekTitleLocalized
import com.seltafen.repository.prefs.AppPreference
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * A meal program of the explore library: its details from the coach's backend as cells (banner, title,
 * length, description, made by, then its weeks and days of meal plans), and its scheduling on the user's
 * plan from a picked date and preferred week/day (and the auto-trial the backend may offer after it).
 */
class MealScheduleDetailViewModel(
    val app: Application,
    val appPreference: AppPreference,
    val exploreRepository: HomeExploreRepository,
    val scheduleRepository: ScheduleRepository,
) : BaseScopeViewModel(app) {

    val loader = MutableLiveData<Event<Boolean>>()

    var mExploreCell: ExploreItemCell? = null
    var mExploreSchedule: ExploreSchedule? = null
    var isReschedule: Boolean = false
    var isScheduleCollectionLocked: Boolean = false

    val mScheduleMealResponseLive = MutableLiveData<Event<DataState<ExploreScheduleProgramResponse>>>()
    val mScheduleAutoTrialProgramResponse = MutableLiveData<Event<Boolean>>()
    val mCellListLive = MutableLiveData<Event<List<Cell>>>()
    val mDialogDatePickerLive = MutableLiveData<Event<Boolean>>()
    val mDialogWeekdayPickerLive = MutableLiveData<Event<Boolean>>()

    private val _userProfileLive = MediatorLiveData<Event<Boolean>>()
    val mUserProfileLive: LiveData<Event<Boolean>> = _userProfileLive

    var mPickedDate: String = ""
    var mPickedWeek = 1
    var mPickedDay = 1

    init {
        _userProfileLive.addSource(UserRepository.current) {
            if (it != null && it.isSuccessful) {
                mExploreSchedule?.let { schedule -> createCells(schedule) }
                _userProfileLive.value = Event(true)
            }
        }
    }

    fun setExploreCell(cell: ExploreItemCell) {
        mExploreCell = cell
        if (mExploreSchedule != null) return createCells(mExploreSchedule!!)
        withToken { token ->
            loader.value = Event(true)
            val user = UserRepository.currentUser
            val result = exploreRepository.getScheduleDetails(
                token, appPreference.getTrainerId(), cell.exploreId, (user?.userType() ?: UserStateType.LEAD).value,
                user?.getExploreApiQueries()?.first, user?.getExploreApiQueries()?.second
            ).safeGetResult()
            loader.value = Event(false)
            if (result is Result.Success) {
                result.body?.program?.let {
                    mExploreSchedule = it
                    createCells(it)
                }
            }
        }
    }

    fun openDatePicker() {
        mDialogDatePickerLive.value = Event(true)
    }

    fun openWeekdayDatePicker() {
        mDialogWeekdayPickerLive.value = Event(true)
    }

    /** Places the meal program [oid] on the plan from [date] (yyyyMMdd), at the picked week/day unless an auto-trial. */
    fun enqueueScheduleProgram(oid: String = mExploreCell?.exploreId ?: "", date: String, isAutoTrialSchedule: Boolean = false) {
        withToken { token ->
            loader.value = Event(true)
            val result = scheduleRepository.scheduleMealProgram(
                token, ExploreScheduleProgramRequest(
                    appPreference.getTrainerId(), oid, date, null,
                    Calendar.getInstance(Locale.getDefault()).get(Calendar.DAY_OF_WEEK), isAutoTrialSchedule,
                    if (isAutoTrialSchedule) null else (mPickedWeek - 1) * 7 + mPickedDay - 1
                )
            ).safeGetResult()
            loader.value = Event(false)
            when {
                isAutoTrialSchedule -> mScheduleAutoTrialProgramResponse.value = Event(true)
                result is Result.Success -> result.body?.let { mScheduleMealResponseLive.value = Event(DataState.Success(it)) }
                result is Result.Failure -> mScheduleMealResponseLive.value = Event(toFailureDataState(result))
            }
        }
    }

    private fun withToken(block: suspend (String) -> Unit) {
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnSuccessListener { token ->
            token.token?.let { launch { block(it) } }
        }
    }

    private fun createCells(data: ExploreSchedule) {
        val cells = mutableListOf<Cell>()
        data.thumbnail?.takeIf { it.isNotEmpty() }?.let { cells.add(DetailImageBannerCell(it)) }
        data.titleLocalized()?.let { cells.add(DetailTitleCell(it)) }
        data.duration_text?.let {
            cells.add(DetailImageMetaCell(R.drawable.ic_calendar_dark, it.localized(data.duration_text_locales), ExploreEntryType.MEAL_PLANS.value))
        }
        data.descLocalized()?.takeIf { it.isNotEmpty() }?.let { cells.add(DetailDescriptionCell(it)) }
        data.made_by?.let { cells.add(ScheduleDetailMadeByCell(it)) }
        if (!isHidden(data)) {
            data.data.keys.mapNotNull { it.removePrefix("w").toIntOrNull() }.sorted().forEach { week ->
                cells.add(
                    ScheduleDetailHeaderCell(
                        app.getString(R.string.weekTitle) + " " + week, data.weekTitleLocalized("w$week"), data.wk_show_w_title
                    )
                )
                val days = data.data["w$week"].orEmpty()
                days.keys.mapNotNull { it.removePrefix("d").toIntOrNull() }.sorted().forEach { day ->
                    val meal = days["d$day"]
                    meal?.main?.let { main ->
                        cells.add(
                            ScheduleMealInfoCell(
                                app.getString(R.string.dayTitle) + " " + day, main.titleLocalized,
                                main.calories?.let { "${it.toInt()} ${app.getString(R.string.cals)}" },
                                main.thumbnail, isScheduleCollectionLocked, meal
                            )
                        )
                    }
                }
            }
        }
        mCellListLive.value = Event(cells)
    }
}
