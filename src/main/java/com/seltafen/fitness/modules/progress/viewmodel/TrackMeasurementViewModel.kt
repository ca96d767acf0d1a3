package com.seltafen.fitness.modules.progress.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.seltafen.fitness.modules.checkin.utils.MeasurementUnitUtils
import com.seltafen.fitness.modules.profile.cell.trackmeasurementcells.SaveTracksCell
import com.seltafen.fitness.modules.profile.cell.trackmeasurementcells.TrackMeasurementItemCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseViewModel
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.UserMeasurement

/**
 * Which measurements the user tracks and in which order, chosen on the local copy of the user: every measurable
 * of the coach, the tracked ones first; one the coach requires can't be left out.
 */
class TrackMeasurementViewModel(app: Application) : BaseViewModel(app) {

    private val listLiveData = MutableLiveData<List<Cell>>()

    private fun user() = UserRepository.getLocalCopy() ?: UserRepository.initLocalCopy()

    fun getTrackMeasurementList(): LiveData<List<Cell>> {
        val tracked = user()?.user?.measurements.orEmpty()
        val cells = mutableListOf<Cell>()
        MeasurementUnitUtils.getMeasurementsUnion(false).forEach { measurable ->
            val key = measurable.key ?: return@forEach
            val required = measurable.optional == false
            cells.add(
                TrackMeasurementItemCell(
                    key,
                    measurable.value ?: key,
                    tracked[key]?.tracking == true || required,
                    isMandatory = required,
                    optional = !required
                )
            )
        }
        cells.add(SaveTracksCell())
        listLiveData.value = cells
        return listLiveData
    }

    /**
     * Saves the choice of [cells]: tracked or not, and their order as priority. False, and nothing saved, when
     * none is tracked.
     */
    fun onSavePriorityClick(cells: List<Cell>): Boolean {
        val items = cells.filterIsInstance<TrackMeasurementItemCell>()
        if (items.none { it.trackStatus || !it.optional }) return false
        val wrap = user() ?: return false
        val measurements = HashMap(wrap.user.measurements.orEmpty())
        items.forEachIndexed { index, item ->
            measurements[item.key] = (measurements[item.key] ?: UserMeasurement())
                .copy(tracking = item.trackStatus || !item.optional, priority = index + 1)
        }
        wrap.user.measurements = measurements
        UserRepository.updateMeasurements(measurements)
        return true
    }
}
