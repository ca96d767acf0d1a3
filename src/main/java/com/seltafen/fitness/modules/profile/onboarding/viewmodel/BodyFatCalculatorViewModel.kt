/*
 * Builds the input form for a body-fat calculator and saves entered circumferences to shared
 * preferences. getFields converts prefilled measurements to the user's local units. It adds a
 * gender spinner only when the passed gender is not exactly "Male" or "Female", then a metric text
 * field or a feet/inches spinner for height. Waist, hip (female only), neck and a calculate button
 * follow, and the list is posted to one LiveData that it returns. bodyFatDataInPreference stores
 * values separately and does not read the cells.
 */
package com.seltafen.fitness.modules.profile.onboarding.viewmodel

import android.app.Application
import android.content.SharedPreferences
import android.text.InputType

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.seltafen.fitness.modules.profile.onboarding.cell.HeightSpinnerCell
import com.seltafen.fitness.support.extension.toDoubleOrInt
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.fitness.ui.genericCells.BaseButtonCell
import com.seltafen.fitness.ui.genericCells.UserInputCell
import com.seltafen.fitness.ui.genericCells.UserInputCellSpinner
import com.seltafen.repository.components.heightNotation
import com.seltafen.repository.components.localUnit
import com.seltafen.repository.components.localUnitSystem
import com.seltafen.repository.components.UnitSystem
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.SUBTYPES
import com.seltafen.repository.util.UnitUtils

class BodyFatCalculatorViewModel(
    val app: Application,
    val preference: SharedPreferences
) : BaseScopeViewModel(app) {

    /**
     * One LiveData is shared by every getFields call, so each call replaces the list its observers
     * see.
     */
    private val bodyFatFields = MutableLiveData<List<Cell>>()

    fun getFields(gender: String?, prefilledData: HashMap<SUBTYPES, Double>): LiveData<List<Cell>> {
        val height = prefilledData[SUBTYPES.HEIGHT]?.let { heightNotation(it.localUnit("height")) }
        val waist = prefilledData[SUBTYPES.WAIST]?.localUnit("length")
        val neck = prefilledData[SUBTYPES.NECK]?.localUnit("length")
        val hip = prefilledData[SUBTYPES.HIPS]?.localUnit("length")

        val spinnerOption = ArrayList<Cell>()
        // Matching is case-sensitive here. "male" still shows the spinner, while the hip check
        // below ignores case.
        if (gender.isNullOrEmpty() || (gender != "Male" && gender != "Female")) {
            val genderList = listOf("Male", "Female")
            // The spinner preselects the current user's gender only if it is exactly "Male" or
            // "Female". A null user or null gender becomes "" and falls back to "Male".
            val pos = if (!genderList.contains(UserRepository.currentUser?.gender
                    ?: "")) "Male" else UserRepository.currentUser?.gender
                ?: "Male"
            spinnerOption.add(
                UserInputCellSpinner(
                    "Gender",
                    mutableListOf(
                        app.getString(R.string.genderMale),
                        app.getString(R.string.genderFemale)
                    ),
                    pos,
                    "",
                    false
                )
            )
        }
        // The metric case uses a plain number field. Any other height unit system gets the
        // feet/inches spinner.
        if (localUnitSystem("height") == UnitSystem.METRIC.unitName) {
            val unitStr = UnitUtils.getUnitTypeFromUnitString("height").unit
            val unitMap = UnitUtils.getUnitTypeFromUnitString("height")
            val heightValue = when {
                // A whole value such as "175.0" is shown as "175". No prefill leaves the field
                // empty.
                height?.endsWith(".0") == true -> height.replace(".0", "")
                height == null -> ""
                else -> height.format(2)
            }
            spinnerOption.add(
                UserInputCell(
                    "Height",
                    heightValue,
                    "0",
                    unitStr,
                    unitMap,
                    selectionType = InputType.TYPE_CLASS_NUMBER
                )
            )
        } else {
            // Imperial notation is feet'inches"
            val heightSplit = height?.split(Regex("'"), 2)
            spinnerOption.add(
                HeightSpinnerCell(
                    app.getString(R.string.height),
                    heightSplit?.getOrNull(0)?.toIntOrNull() ?: 5,
                    heightSplit?.getOrNull(1)?.replace("\"", "")?.toIntOrNull() ?: 5
                )
            )
        }
        // Waist and neck use the "length" unit type. A missing prefill becomes an empty string
        // rather than 0.
        val unitStr = UnitUtils.getUnitTypeFromUnitString("length").unit
        val unitMap = UnitUtils.getUnitTypeFromUnitString("length")
        spinnerOption.add(
            UserInputCell(
                "Waist (at navel)",
                waist?.toDoubleOrInt() ?: "",
                "0",
                unitStr,
                unitMap,
                selectionType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            )
        )
        // The comparison ignores case and is false for null, so an unknown gender gets no hip
        // field.
        if (gender.equals("Female", true)) {
            spinnerOption.add(getHipCell(hip))
        }
        val unitStr2 = UnitUtils.getUnitTypeFromUnitString("length").unit
        val unitMap2 = UnitUtils.getUnitTypeFromUnitString("length")
        spinnerOption.add(
            UserInputCell(
                "Neck (at narrowest)", neck?.toDoubleOrInt() ?: ""
                , "0", unitStr2, unitMap2,
                selectionType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            )
        )
        spinnerOption.add(
            BaseButtonCell(app.getString(R.string.calculate))
        )
        // postValue hands the update to the main thread, so the returned LiveData may not hold
        // this list yet when the method returns.
        bodyFatFields.postValue(spinnerOption)
        return bodyFatFields
    }

    /**
     * Builds the hip field with the same length unit and decimal input type as waist and neck. The
     * trailing flags are passed positionally to UserInputCell.
     */
    fun getHipCell(hips: Double?): UserInputCell {
        val unitStr1 = UnitUtils.getUnitTypeFromUnitString("length").unit
        val unitMap1 = UnitUtils.getUnitTypeFromUnitString("length")
        return UserInputCell(
            "Hip (at widest)", hips?.toDoubleOrInt()
                ?: "", "0", unitStr1, unitMap1,
            "",
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
            false,
            false,
            false,
            null,
            false,
            false,
            false,
            true
        )
    }

    /**
     * A null measurement is stored as 0.0f. apply() writes in the background, so a read right
     * afterwards through another preferences object may not see the values yet.
     */
    fun bodyFatDataInPreference(waist:Double?,hips :Double?, neck : Double?){
        preference.edit().putFloat("waist_value_f", (waist ?: 0.0).toFloat())
            .putFloat("hip_value_f", (hips ?: 0.0).toFloat())
            .putFloat("neck_value_f", (neck ?: 0.0).toFloat())
            .apply()
    }
}
