package com.seltafen.fitness.modules.checkin.viewmodel

import android.app.Application
import android.text.InputType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.seltafen.fitness.modules.checkin.delegate.MeasurementHeaderCell
import com.seltafen.fitness.modules.checkin.models.ComparisonHeaderModel
import com.seltafen.fitness.modules.checkin.useCase.UploadMeasurementsUseCase
import com.seltafen.fitness.modules.checkin.utils.MeasurementUnitUtils
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.extension.localeDouble
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseViewModel
import com.seltafen.fitness.ui.genericCells.UserInputCell
import com.seltafen.fitness.ui.genericCells.UserInputSeparatorCell
import com.seltafen.repository.core.AggregateRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.data.AGGREGATES
import com.seltafen.repository.util.UnitUtils
import java.util.Calendar
import java.util.Locale

/**
 * A measurement entry: a field per tracked measurement (or the one measurement asked for), on a chosen date, saved
 * into the plan's measurement aggregate; an existing entry may be deleted.
 */
class AddMeasurementViewModel(
    app: Application,
    private val uploadMeasurementsUseCase: UploadMeasurementsUseCase
) : BaseViewModel(app) {

    var mSelectedDate: Calendar = Calendar.getInstance()
        private set

    private val cells = mutableListOf<Cell>()
    private val _measurementLiveData = MutableLiveData<List<Cell>>()
    val measurementLiveData: LiveData<List<Cell>> get() = _measurementLiveData

    private val validationLiveData = MutableLiveData<String>()
    private val changeCompleteLiveData = MutableLiveData<Boolean>()

    private val savedObserver = Observer<Resource<Unit>> { result ->
        if (result.isSuccessful) changeCompleteLiveData.value = true
        else validationLiveData.value = result.error()?.localizedMessage
    }

    init {
        uploadMeasurementsUseCase.getResultLiveData().observeForever(savedObserver)
    }

    /** The message to show when an entry can't be saved. */
    fun isValidated(): LiveData<String> = validationLiveData

    /** True once the entry is saved or deleted. */
    fun isMeasurementChangeComplete(): LiveData<Boolean> = changeCompleteLiveData

    fun setSelectedDate(calendar: Calendar) {
        mSelectedDate = calendar.clone() as Calendar
    }

    private fun selectedDate(): String = DateHelper.format("yyyyMMdd", mSelectedDate.time)

    /** The fields: the measurement [measurement] alone, or every tracked one under a heading. */
    fun getMeasurementCellList(measurement: String? = null) {
        val app = getApplication<Application>()
        val measurables = MeasurementUnitUtils.getMeasurementsUnion(true).filter { measurement == null || it.key == measurement }
        cells.clear()
        if (measurement == null) {
            cells.add(MeasurementHeaderCell(ComparisonHeaderModel(app.getString(R.string.measurementsTitle), "", "")))
        }
        measurables.forEachIndexed { index, item ->
            val unit = UnitUtils.getUnitTypeFromUnitString(item.unit?.lowercase(Locale.ENGLISH))
            cells.add(
                UserInputCell(
                    item.value ?: item.key.orEmpty(),
                    "",
                    "",
                    unit.unit ?: "",
                    unit,
                    item.key.orEmpty(),
                    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
                    optional = item.optional,
                    is_weight_body_measurement = TrainerRepository.getTrainer()?.trainer?.features?.bodyFatDisabled?.not() ?: true
                )
            )
            cells.add(UserInputSeparatorCell(index == measurables.size - 1))
        }
        _measurementLiveData.value = cells.toList()
    }

    /** Saves the entered values (in the stored units) under the chosen date. */
    fun saveMeasurements() {
        val values = HashMap<String, Double>()
        cells.filterIsInstance<UserInputCell>().forEach { cell ->
            val text = cell.value
            if (!text.isNullOrEmpty() && text != "0") {
                val entered = localeDouble(text)
                values[cell.firestoreKey] = cell.unitType?.let { UnitUtils.getConvertedValue(entered, it) } ?: entered
            }
        }
        uploadMeasurementsUseCase.execute(hashMapOf(selectedDate() to values))
    }

    /** Removes the value of [key] logged on the chosen date. */
    fun deleteMeasurement(key: String) {
        if (key.isEmpty()) return
        FirebaseFirestore.getInstance().document(AggregateRepository.activeAggregateOf(AGGREGATES.MEASUREMENTS.value))
            .update("${selectedDate()}.$key", FieldValue.delete())
            .addOnSuccessListener { changeCompleteLiveData.value = true }
            .addOnFailureListener { validationLiveData.value = it.localizedMessage }
    }

    override fun onCleared() {
        uploadMeasurementsUseCase.getResultLiveData().removeObserver(savedObserver)
        super.onCleared()
    }
}
