package com.seltafen.fitness.modules.profile.viewmodel

import android.app.Application
import android.text.InputType
import androidx.lifecycle.MutableLiveData
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.seltafen.fitness.R
import com.seltafen.fitness.modules.profile.cell.HeightSpinnerCell
import com.seltafen.fitness.modules.profile.cell.ProfilePicCell
import com.seltafen.fitness.modules.profile.utils.UserProfileTagKeys
import com.seltafen.fitness.support.common.FileUploadData
import com.seltafen.fitness.support.common.UploadState
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.support.utils.FileUtilsUpdate
import com.seltafen.fitness.support.utils.ImageReferenceUtils
import com.seltafen.fitness.support.utils.UploadFileSource
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.fitness.ui.genericCells.UserInputCell
import com.seltafen.fitness.ui.genericCells.UserInputCellSpinner
import com.seltafen.repository.components.localUnit
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.util.ConnectionUpdate
import com.seltafen.repository.util.UnitUtils
import java.io.File
import java.util.Locale
import kotlin.math.roundToInt

/**
 * The edit-profile form: picture, name, date of birth, gender, height and weight, shown in the user's units
 * and saved back (metric) into the "profile" map of the user's document.
 */
class EditProfileViewModel(private val app: Application) : BaseScopeViewModel(app) {

    val profileListLiveData = MutableLiveData<DataState<List<Cell>>>()

    /** Saving found nothing to save. */
    val errorLiveData = MutableLiveData<Unit>()

    /** Whether the last write (fields or picture) reached the user's document. */
    val updateLiveData = MutableLiveData<Boolean>()

    private val genders = listOf("Male", "Female")

    // The values the form showed, by field: a field left as shown is not written back (no unit rounding creeps in)
    private val shown = HashMap<String, String>()

    fun isConnected(): Boolean = ConnectionUpdate.isConnected()

    fun getEditProfileDetails() {
        val user = UserRepository.getCurrentUser()?.user
            ?: return run { profileListLiveData.value = toFailureDataState(IllegalStateException("No user")) }
        val profile = user.profile
        val list = mutableListOf<Cell>()
        val image = profile?.image?.takeIf { it.isNotEmpty() }
        val localCopy = image?.let { FileUtilsUpdate.getAppFolderFileFor(FileUtilsUpdate.AppFileType.APP_PROFILE_IMAGE, it) }
            ?.takeIf { File(it).exists() }
        list += ProfilePicCell(
            profile?.name.orEmpty(), localCopy,
            image?.let { ImageReferenceUtils.getDownloadStorageRef(UploadFileSource.PROFILE, it, false) }, null,
        )
        list += UserInputCell(app.getString(R.string.profileName), profile?.name.orEmpty(),
            firestoreKey = UserProfileTagKeys.NAME.value, inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS)
        list += UserInputCell(app.getString(R.string.profileDob), DateHelper.formatDate("yyyyMMdd", "dd MMM yyyy", profile?.dob),
            firestoreKey = UserProfileTagKeys.DOB.value, bottomBorder = true)
        list += UserInputCellSpinner(app.getString(R.string.profileGender), genders, profile?.gender.orEmpty(),
            firestoreKey = UserProfileTagKeys.GENDER.value, textInputType = InputType.TYPE_CLASS_TEXT)
        val heightUnit = UnitUtils.getUnitTypeFromUnitString("height")
        val height = profile?.height ?: 0.0
        list += if (heightUnit.unit == "ft" || heightUnit.unit == "in") {
            val inches = (height / CM_PER_INCH).roundToInt()
            HeightSpinnerCell(app.getString(R.string.profileHeight), inches / 12, inches % 12, UserProfileTagKeys.HEIGHT.value)
        } else {
            UserInputCell(app.getString(R.string.profileHeight), number(height.localUnit("height")),
                unit = heightUnit.unit.orEmpty(), unitType = heightUnit, firestoreKey = UserProfileTagKeys.HEIGHT.value,
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        }
        val weightUnit = UnitUtils.getUnitTypeFromUnitString("weight")
        list += UserInputCell(app.getString(R.string.profileWeight), number((profile?.weight ?: 0.0).localUnit("weight")),
            unit = weightUnit.unit.orEmpty(), unitType = weightUnit, firestoreKey = UserProfileTagKeys.WEIGHT.value,
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL, isLastElement = true)
        shown.clear()
        list.forEach { cell -> fieldValue(cell)?.let { shown[it.first] = it.second } }
        profileListLiveData.value = DataState.Success(list)
    }

    // A form row's field and the text it holds
    private fun fieldValue(cell: Cell): Pair<String, String>? = when (cell) {
        is UserInputCell -> cell.firestoreKey?.let { it to cell.value?.trim().orEmpty() }
        is UserInputCellSpinner -> cell.firestoreKey?.let { it to cell.value?.trim().orEmpty() }
        is HeightSpinnerCell -> cell.fireStoreKey to "${cell.selectedValue1}/${cell.selectedValue2}"
        else -> null
    }

    // 0.0 -> "0", 72.57 -> "72.6"
    private fun number(value: Double): String {
        val rounded = (value * 10).roundToInt() / 10.0
        return if (rounded % 1.0 == 0.0) rounded.toInt().toString() else String.format(Locale.ENGLISH, "%.1f", rounded)
    }

    /** Saves the values the user changed (back in metric) into the user's profile; an all-empty form is refused. */
    fun onSaveClick(items: List<Cell>) {
        val profile = HashMap<String, Any>()
        var entered = false
        items.forEach { cell ->
            val field = fieldValue(cell) ?: return@forEach
            if (field.second.isNotEmpty() && field.second != "0/0") entered = true
            if (shown[field.first] == field.second) return@forEach
            when (cell) {
                is UserInputCell -> {
                    val key = cell.firestoreKey ?: return@forEach
                    val text = cell.value?.trim().orEmpty()
                    if (text.isEmpty()) return@forEach
                    when (key) {
                        UserProfileTagKeys.DOB.value ->
                            DateHelper.formatDate("dd MMM yyyy", "yyyyMMdd", text).takeIf { it.isNotEmpty() }?.let { profile[key] = it }
                        UserProfileTagKeys.HEIGHT.value, UserProfileTagKeys.WEIGHT.value ->
                            text.toDoubleOrNull()?.let { value ->
                                profile[key] = cell.unitType?.let { UnitUtils.getConvertedValue(value, it) } ?: value
                            }
                        else -> profile[key] = text
                    }
                }
                is UserInputCellSpinner -> cell.value?.takeIf { it.isNotBlank() && cell.firestoreKey != null }?.let { profile[cell.firestoreKey!!] = it }
                is HeightSpinnerCell -> if (cell.selectedValue1 != 0 || cell.selectedValue2 != 0) {
                    profile[cell.fireStoreKey] = (cell.selectedValue1 * 12 + cell.selectedValue2) * CM_PER_INCH
                }
            }
        }
        if (!entered) {
            errorLiveData.value = Unit
            return
        }
        if (profile.isNotEmpty()) writeProfile(profile) else updateLiveData.value = true
    }

    /** The picture's upload: once stored, it becomes the user's picture. */
    fun updateImageProgress(fileUploadData: FileUploadData) {
        when (fileUploadData.uploadState) {
            UploadState.UPLOADED -> fileUploadData.fileName?.let { writeProfile(hashMapOf(IMAGE to it)) }
            UploadState.FAILED -> updateLiveData.value = false
            else -> {}
        }
    }

    private fun writeProfile(profile: Map<String, Any>) {
        val wrap = UserRepository.getCurrentUser() ?: return run { updateLiveData.value = false }
        FirebaseFirestore.getInstance().document(wrap.remotePath)
            .set(mapOf("profile" to profile), SetOptions.merge())
            .addOnCompleteListener {
                updateLiveData.value = it.isSuccessful
                if (it.isSuccessful && profile.containsKey(IMAGE)) getEditProfileDetails()
            }
    }

    private companion object {
        const val CM_PER_INCH = 2.54
        const val IMAGE = "image"
    }
}
