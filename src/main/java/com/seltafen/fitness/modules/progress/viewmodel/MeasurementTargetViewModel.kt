package com.seltafen.fitness.modules.progress.viewmodel

import android.app.Application
import android.text.InputType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.seltafen.fitness.support.extension.format
import com.seltafen.fitness.support.extension.localeDouble
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseViewModel
import com.seltafen.fitness.ui.genericCells.UserInputCell
import com.seltafen.repository.components.TAGS
import com.seltafen.repository.core.TagsRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.UserMeasurement
import com.seltafen.repository.util.UnitUtils
import java.util.Locale

/**
 * The targets of the measurements the user tracks, edited on the local copy of the user
 * ([UserRepository.initLocalCopy]): a field per tracked measurement, in the user's unit.
 */
class MeasurementTargetViewModel(app: Application) : BaseViewModel(app) {

    private val listLiveData = MediatorLiveData<List<Cell>>()

    /** The target fields, built again when the user (or the tracked measurements) change, keeping typed values. */
    fun getMeasurementTargetList(): LiveData<List<Cell>> {
        listLiveData.addSource(UserRepository.getCurrent()) { resource ->
            if (resource.isSuccessful) listLiveData.value = targetCells(listLiveData.value.orEmpty())
        }
        return listLiveData
    }

    private fun user() = UserRepository.getLocalCopy() ?: UserRepository.getCurrentUser()

    private fun targetCells(previous: List<Cell>): List<Cell> {
        val typed = previous.filterIsInstance<UserInputCell>().associate { it.firestoreKey to it.value }
        val tags = TagsRepository.getTagWrap(TAGS.MEASUREMENTS.value)
        return user()?.user?.measurements.orEmpty()
            .filter { it.value.tracking == true }
            .entries.sortedBy { it.value.priority ?: Int.MAX_VALUE }
            .map { (key, measurement) ->
                val unit = UnitUtils.getUnitTypeFromUnitString(tags?.unitTypeOf(key)?.lowercase(Locale.ENGLISH))
                val target = measurement.target?.takeIf { it > 0 }?.let { (it * (unit.conversion ?: 1.0)).format(1) } ?: ""
                UserInputCell(
                    tags?.valueOf(key) ?: key,
                    if (typed.containsKey(key)) typed[key] else target,
                    "",
                    unit.unit ?: "",
                    unit,
                    key,
                    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                )
            }
    }

    /**
     * Saves the targets of [cells] (in the stored unit; an emptied field clears its target). False, and nothing
     * saved, when no field holds a target.
     */
    fun onSaveTargetClick(cells: List<Cell>): Boolean {
        val fields = cells.filterIsInstance<UserInputCell>()
        val targets = fields.associate { cell ->
            val entered = cell.value?.takeIf { it.isNotBlank() }?.let { localeDouble(it) }?.takeIf { it > 0 }
            cell.firestoreKey to entered?.let { value -> cell.unitType?.let { UnitUtils.getConvertedValue(value, it) } ?: value }
        }
        if (targets.values.none { it != null }) return false
        val wrap = user() ?: return false
        val measurements = HashMap(wrap.user.measurements.orEmpty())
        targets.forEach { (key, target) ->
            measurements[key] = (measurements[key] ?: UserMeasurement()).copy(target = target)
        }
        wrap.user.measurements = measurements
        UserRepository.updateMeasurements(measurements)
        return true
    }
}
