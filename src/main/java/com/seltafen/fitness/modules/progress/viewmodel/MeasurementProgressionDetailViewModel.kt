package com.seltafen.fitness.modules.progress.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.seltafen.fitness.modules.progress.ProgressUtils
import com.seltafen.fitness.modules.progress.cell.GraphLogCell
import com.seltafen.fitness.modules.progress.model.GraphEntryModel
import com.seltafen.fitness.modules.progress.model.GraphHeaderModel
import com.seltafen.fitness.modules.progress.model.ProgressionMeasurementModel
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.ui.core.BaseViewModel
import com.seltafen.repository.components.BaseAggregateWrap
import com.seltafen.repository.components.MeasurementAggregateWrap
import com.seltafen.repository.components.localUnit
import com.seltafen.repository.core.AggregateRepository
import kotlin.math.abs

/** The header of a measurement's trend: the change, whether it goes the good way, whether it went up. */
data class MeasurementHeader(val header: GraphHeaderModel, val isPositiveChange: Boolean?, val isEndValueMax: Boolean)

/**
 * A measurement's trend: every logged value (in the user's unit) as a graph against the target, the log (newest
 * first) and the header with the latest value and the change since the first, or what is left to the target.
 */
class MeasurementProgressionDetailViewModel(app: Application) : BaseViewModel(app) {

    private var selected: ProgressionMeasurementModel? = null
    private var aggregate: LiveData<Resource<BaseAggregateWrap>>? = null

    val logLiveData = MediatorLiveData<List<GraphLogCell>>()
    val headerLiveData = MutableLiveData<MeasurementHeader>()
    val graphLiveData = MutableLiveData<Pair<List<GraphEntryModel>, Double?>>()

    /** Follows the measurement named [title] of [measurements] (the first one when none is). */
    fun setMeasurement(measurements: MutableList<ProgressionMeasurementModel>, title: String?) {
        selected = measurements.firstOrNull { it.displayName == title } ?: measurements.firstOrNull()
        aggregate?.let { logLiveData.removeSource(it) }
        val source = AggregateRepository.observeMeasurements()
        aggregate = source
        logLiveData.addSource(source) { resource ->
            val wrap = resource.data() as? MeasurementAggregateWrap
            show(wrap?.measurementAggregate.orEmpty())
        }
    }

    fun getSelectedMeasurementKey(): String? = selected?.firestoreKey

    private fun show(byDate: Map<String, Map<String, Double>>) {
        val model = selected ?: return
        val unitType = model.unitType
        val unit = localUnit(unitType)
        val entries = byDate.entries
            .mapNotNull { (date, values) -> values[model.firestoreKey]?.let { GraphEntryModel(date, it.localUnit(unitType)) } }
            .sortedBy { it.date }
        val target = model.target?.takeIf { it != 0.0 }?.localUnit(unitType)
        graphLiveData.value = Pair(entries, target)
        logLiveData.value = entries.reversed().map {
            GraphLogCell(DateHelper.formatDate("yyyyMMdd", "dd MMM yyyy", it.date) ?: it.date, "${it.value.format(1)} $unit")
        }
        val first = entries.firstOrNull() ?: return
        val last = entries.last()
        val change = last.value - first.value
        val header = when {
            target != null -> GraphHeaderModel(
                "${last.value.format(1)} $unit",
                DateHelper.formatDate("yyyyMMdd", "dd MMM yyyy", last.date).orEmpty(),
                "${abs(target - last.value).format(1)} / ${target.format(1)} $unit",
                getApplication<Application>().getString(com.seltafen.fitness.ui.R.string.stats_left_to_target),
                hasTarget = true
            )
            else -> GraphHeaderModel(
                "${last.value.format(1)} $unit",
                DateHelper.formatDate("yyyyMMdd", "dd MMM yyyy", last.date).orEmpty(),
                if (entries.size > 1) "${if (change > 0) "+" else ""}${change.format(1)} $unit" else null,
                if (entries.size > 1)
                    ProgressUtils.getProgressionDayDurationValue(DateHelper.getDaysDifference(last.date, first.date, "yyyyMMdd"))
                else null
            )
        }
        headerLiveData.value = MeasurementHeader(header, model.isPositiveChange, change > 0)
    }
}
