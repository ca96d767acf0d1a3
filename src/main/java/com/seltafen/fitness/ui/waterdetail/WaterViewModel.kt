package com.seltafen.fitness.ui.waterdetail

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.seltafen.fitness.R
import com.seltafen.fitness.modules.home.cell.homeActivity.AddWaterCell
import com.seltafen.fitness.modules.home.cell.homeActivity.WaterDetailData
import com.seltafen.fitness.modules.home.cell.homeActivity.WaterHomeListCell
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.repository.components.BaseAggregateWrap
import com.seltafen.repository.components.PlanWrap
import com.seltafen.repository.components.UserWrap
import com.seltafen.repository.components.WaterAggregateWrap
import com.seltafen.repository.components.WaterDayWiseWrap
import com.seltafen.repository.components.WeekWrap
import com.seltafen.repository.components.localUnit
import com.seltafen.repository.components.serverUnit
import com.seltafen.repository.core.AggregateRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.core.WaterDayWiseRepository
import com.seltafen.repository.core.WeekRepository
import com.seltafen.repository.data.AGGREGATES
import com.seltafen.repository.data.WaterAggregate
import com.seltafen.repository.data.WaterDayWise
import com.seltafen.repository.data.WaterLog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The water of a day ([selectedDate], yyyyMMdd, in week [workoutWeekId]): the drinks logged, the total
 * drunk (the plan's water aggregate) against the target — the week's when the coach set one
 * ([waterRequired]), else the user's default — and the size of a glass, for one-tap logging.
 */
class WaterViewModel(app: Application) : BaseScopeViewModel(app) {

    var selectedDate: String = ""
    var workoutWeekId: String = ""
    var waterRequired = false
    var maximumWater: Double? = null

    /** The day the water is logged for. */
    val waterAssignedDate: String get() = selectedDate

    /** The size of a glass (ml): the user's, else 250. */
    val volume: Double get() = defaultVolume("defaultGlass") ?: DEFAULT_GLASS

    /** The drinks of the day as rows. */
    val waterCellsLive = MutableLiveData<MutableList<Cell>>()

    /** Drunk and target (ml); a null target when there is none. */
    val waterProgressLive = MutableLiveData<Pair<Double?, Double?>>()

    private var logs: List<WaterLog> = emptyList()
    private var consumed: Double? = null
    private var weekLive: LiveData<Resource<WeekWrap>>? = null
    private var aggregateLive: LiveData<Resource<BaseAggregateWrap>>? = null
    private var logsLive: LiveData<Resource<WaterDayWiseWrap>>? = null

    private val weekObserver = Observer<Resource<WeekWrap>> { resource ->
        val water = resource.data()?.week?.water
        waterRequired = water?.required == true
        maximumWater = if (waterRequired) water?.value?.toDouble() else defaultVolume("defaultWater")
        postProgress()
    }

    private val aggregateObserver = Observer<Resource<BaseAggregateWrap>> { resource ->
        consumed = (resource.data() as? WaterAggregateWrap)?.waterAggregate?.get(selectedDate)?.total
        postProgress()
    }

    private val logsObserver = Observer<Resource<WaterDayWiseWrap>> { resource ->
        logs = resource.data()?.waterDayWise?.logs.orEmpty()
        waterCellsLive.value = logs.mapIndexed { i, log ->
            WaterHomeListCell(WaterDetailData(log.value, log.time, i), i == logs.size - 1)
        }.toMutableList()
    }

    fun getTitleDate(): String = DateHelper.formatDate("yyyyMMdd", "EEEE, dd MMM", selectedDate)

    /** Follows the day's week, drinks and total. */
    fun getWaterDetails() {
        stopObserving()
        waterRequired = false
        maximumWater = defaultVolume("defaultWater")
        postProgress()
        weekLive = UserRepository.getCurrentUser()?.activePlanReference()
            ?.takeIf { workoutWeekId.isNotEmpty() }
            ?.let { WeekRepository.get("$it/${PlanWrap.SubCollections.WEEKS.value}/$workoutWeekId") }
            ?.also { it.observeForever(weekObserver) }
        aggregateLive = AggregateRepository.observeWater().also { it.observeForever(aggregateObserver) }
        logsLive = WaterDayWiseRepository.getWaterByDay(selectedDate).also { it.observeForever(logsObserver) }
    }

    /**
     * Logs a drink: one glass now when [isQuickAdd], else [amount] (ml) at [time]. At [index] it replaces
     * that drink instead. The day's total follows.
     */
    fun addWater(isQuickAdd: Boolean, amount: Double = volume, time: String = timeNow(), index: Int = -1) {
        val log = if (isQuickAdd) WaterLog(volume, timeNow()) else WaterLog(amount, time)
        val changed = logs.toMutableList()
        if (index in changed.indices) changed[index] = log else changed.add(log)
        save(changed)
    }

    /** The form rows of a drink: its amount and time, those of [cell] when it edits one. */
    fun addWaterCells(cell: WaterHomeListCell?): MutableList<Cell> = mutableListOf(
        AddWaterCell(
            KEY_AMOUNT, app().getString(R.string.water), (cell?.waterDetailData?.primaryValue ?: volume).toString(),
            localUnit("water")
        ),
        AddWaterCell(
            KEY_TIME, app().getString(R.string.time), cell?.waterDetailData?.secondaryValue ?: timeNow(), "",
            editTextVisible = false, lastCell = true
        ),
    )

    /** The glass-size row of the water settings, holding the glass in ml. */
    fun glassSettingCells(): MutableList<Cell> = mutableListOf(
        AddWaterCell(KEY_GLASS, app().getString(R.string.water_settings_title), volume.toString(), localUnit("water"), lastCell = true)
    )

    /** Saves the glass size of the settings rows (typed in the local unit). */
    fun updateSingleGlassVolume(items: List<Cell>) {
        val glass = items.filterIsInstance<AddWaterCell>().firstOrNull { it.key == KEY_GLASS } ?: return
        val typed = (glass.value as? String)?.toDoubleOrNull() ?: return
        UserRepository.updateGlassVolume(serverUnit(typed, "water"))
    }

    private fun save(changed: List<WaterLog>) {
        val user = UserRepository.getCurrentUser() ?: return
        val path = user.documentOfCollection(UserWrap.SubCollections.DAYWISE, WaterDayWiseRepository.waterDocumentId(selectedDate))
        WaterDayWiseRepository.save(WaterDayWiseWrap(path.substringAfterLast('/'), path, WaterDayWise(selectedDate, logs = changed)))
        val total = changed.sumOf { it.value ?: 0.0 }
        AggregateRepository.update(
            WaterAggregateWrap(
                AGGREGATES.WATER.value,
                AggregateRepository.activeAggregateOf(AGGREGATES.WATER.value),
                hashMapOf(selectedDate to WaterAggregate(total))
            )
        )
    }

    private fun postProgress() {
        waterProgressLive.value = Pair(consumed, maximumWater)
    }

    @Suppress("UNCHECKED_CAST")
    private fun defaultVolume(key: String): Double? =
        ((UserRepository.getCurrentUser()?.user?.defaults?.get(key) as? Map<String, Any?>)?.get("volume") as? Number)?.toDouble()

    private fun app(): Application = getApplication()

    private fun stopObserving() {
        weekLive?.removeObserver(weekObserver)
        aggregateLive?.removeObserver(aggregateObserver)
        logsLive?.removeObserver(logsObserver)
    }

    override fun onCleared() {
        stopObserving()
        super.onCleared()
    }

    companion object {
        const val KEY_AMOUNT = "Amount"
        const val KEY_TIME = "Time"
        const val KEY_GLASS = "Glass"
        const val DEFAULT_GLASS = 250.0

        /** The time of a drink as the form writes it: "08:30 am". */
        fun timeNow(): String = SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(Date()).lowercase(Locale.ENGLISH)
    }
}
