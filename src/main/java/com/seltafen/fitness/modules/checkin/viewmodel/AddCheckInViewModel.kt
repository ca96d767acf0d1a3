/*
 * Builds the check-in screen's measurement input cells and its three photo cells, then validates
 * and uploads what the user enters. createMeasurementCellList fills a shared cell list that the UI
 * edits in place; addCheckIn later reads those same cells, converts each value by unit, runs its
 * checks in a fixed order and posts the first failure as an error Resource. Once the checks pass,
 * it starts the check-in upload, plus a dated measurement upload for users with an active plan.
 * Upload failures from both use cases reach the same addCheckInLiveData through its mediator
 * sources.
 */
package com.seltafen.fitness.modules.checkin.viewmodel

import android.app.Application
import android.text.InputType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.seltafen.fitness.modules.checkin.delegate.CheckInPhotoCell
import com.seltafen.fitness.modules.checkin.delegate.MeasurementHeaderCell
import com.seltafen.fitness.modules.checkin.models.ComparisonHeaderModel
import com.seltafen.fitness.modules.checkin.models.PhotoModel
import com.seltafen.fitness.modules.checkin.useCase.UploadCheckInUseCase
import com.seltafen.fitness.modules.checkin.useCase.UploadMeasurementsUseCase
import com.seltafen.fitness.modules.checkin.utils.CheckInUtils
import com.seltafen.fitness.modules.checkin.utils.MeasurementUnitUtils
import com.seltafen.fitness.support.common.ProgressImageType
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.extension.localeDouble
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.imageCompression.ImageCompressionUtil
import com.seltafen.fitness.support.utils.ViewUtils
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.genericCells.UserInputCell
import com.seltafen.fitness.ui.genericCells.UserInputSeparatorCell
import com.seltafen.repository.components.CheckInImageType
import com.seltafen.repository.components.TAGS
import com.seltafen.repository.components.TrainerWrap
import com.seltafen.repository.core.TagsRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.PhotoData
import com.seltafen.repository.util.UnitUtils
import java.util.ArrayList
import java.util.EnumMap
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddCheckInViewModel constructor(
    val appli: Application,
    private val uploadCheckInUseCase: UploadCheckInUseCase,
    private val uploadMeasurementsUseCase: UploadMeasurementsUseCase
) :
    BaseQuestionViewModel(appli) {

    /**
     * Filled by createMeasurementCellList and read by addCheckIn. The same list object is posted
     * to _measurementLiveData, so values the UI writes into its UserInputCell objects are what
     * addCheckIn sees.
     */
    private val addMeasurementCellList = mutableListOf<Cell>()
    private val _measurementLiveData = MutableLiveData<List<Cell>>()
    /**
     * Carries validation errors posted directly by addCheckIn and upload failures forwarded from
     * both use cases. Successful upload results are never forwarded, so observers only see errors
     * here.
     */
    private val _addCheckInLiveData = MediatorLiveData<Resource<Unit>>()
    private val validateCheckInLiveData = MediatorLiveData<Resource<Unit>>()
    /**
     * Set to true by addCheckIn once both uploads have been started, not when they finish.
     */
    private val isValidatedLiveData = MutableLiveData<Boolean>()


    val measurementLiveData: LiveData<List<Cell>>
        get() = _measurementLiveData

    val addCheckInLiveData: LiveData<Resource<Unit>>
        get() = _addCheckInLiveData

    fun validateCheckInLiveData(): LiveData<Resource<Unit>> {
        return validateCheckInLiveData
    }

    /**
     * Returns the mutable instance, so callers can also write to it.
     */
    fun isValidated(): MutableLiveData<Boolean> {
        return isValidatedLiveData
    }

    init {
        // The coroutine is launched on Dispatchers.Main, which always dispatches, so its body runs
        // after this init block returns and after the updateSortedMap call below.
        createMeasurementCellList()

        // Checks isInitialized before currentUser is read; with no user the sorted map is left
        // unchanged.
        if (UserRepository.isInitialized()) {
            UserRepository.currentUser?.let { user ->
                MeasurementUnitUtils.updateSortedMap(user.user)
            }
        }
        // Only a failed result replaces the value, and both sources post the same generic upload
        // error.
        _addCheckInLiveData.addSource(uploadCheckInUseCase.getResultLiveData()) {
            if (!it.isSuccessful()) {
                _addCheckInLiveData.value =
                    Resource(Exception(getApp().getString(R.string.error_uploading_check_in)))
            }
        }
        _addCheckInLiveData.addSource(uploadMeasurementsUseCase.getResultLiveData()) {
            if (!it.isSuccessful()) {
                _addCheckInLiveData.value =
                    Resource(Exception(getApp().getString(R.string.error_uploading_check_in)))
            }
        }
    }


    private fun createMeasurementCellList() {
        viewModelScope.launch(Dispatchers.Main) {
            addMeasurementCellList.add(
                MeasurementHeaderCell(
                    ComparisonHeaderModel(
                        getApp().getString(R.string.measurementsTitle),
                        getApp().getString(R.string.empty_text),
                        getApp().getString(R.string.empty_text)
                    )
                )
            )
            // Each entry supplies a key, a unit string and an optional flag. The first argument of
            // each input cell comes from the measurements tag looked up by that key, or is empty
            // when the tag set or the key is missing.
            val list = MeasurementUnitUtils.getMeasurementsUnion(true)
            val tagWrap = TagsRepository.getTagWrap(TAGS.MEASUREMENTS.value)

            // Adds one input cell and one separator per entry, and only the last separator gets
            // true. For example, three entries give a header, three inputs and three separators
            // (seven cells), with only the seventh flagged.
            for (i in list.indices) {
                val value =
                    tagWrap?.valueOf(list[i].key)
                // The unit string is lowercased with Locale.ENGLISH, so parsing does not depend on
                // the device locale. is_weight_body_measurement is false only when the trainer's
                // bodyFatDisabled is true; a missing trainer, feature set or flag gives true.
                addMeasurementCellList.add(
                    UserInputCell(
                        value ?: "",
                        getApp().getString(R.string.empty_text),
                        getApp().getString(R.string.empty_text),
                        UnitUtils.getUnitTypeFromUnitString(list[i].unit?.lowercase(Locale.ENGLISH))
                            .unit ?: "",
                        UnitUtils.getUnitTypeFromUnitString(list[i].unit?.lowercase(Locale.ENGLISH)),
                        list[i].key ?: "",
                        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
                        optional = list[i].optional,
                        is_weight_body_measurement = TrainerRepository.getTrainer()?.trainer?.features?.bodyFatDisabled?.not()
                                ?: true
                    )
                )
                if (i == list.size - 1) {
                    addMeasurementCellList.add(UserInputSeparatorCell(true))
                } else {
                    addMeasurementCellList.add(UserInputSeparatorCell())
                }
            }
            _measurementLiveData.postValue(addMeasurementCellList)
        }

    }

    /**
     * Always returns three cells in the order front, side, back. A slot gets encoded photo data
     * only when the map holds a non-null path for it; otherwise its data is null.
     */
    fun generateList(
        imageHashMap: EnumMap<ProgressImageType, String?>,
        identifier: String
    ): MutableList<CheckInPhotoCell> {
        val itemlist: MutableList<CheckInPhotoCell> = ArrayList()
        val frontImageData = imageHashMap[ProgressImageType.FRONT]?.let {
            PhotoData(
                true,
                ImageCompressionUtil.encode(it)
            )
        }
        val sideImageData = imageHashMap[ProgressImageType.SIDE]?.let {
            PhotoData(
                true,
                ImageCompressionUtil.encode(it)
            )
        }
        val backImageData = imageHashMap[ProgressImageType.BACK]?.let {
            PhotoData(
                true,
                ImageCompressionUtil.encode(it)
            )
        }
        // The user's override config takes precedence over the trainer's config. A config flag is
        // used directly as isOptional, so false marks that photo as required, which matches the
        // checks in addCheckIn; with no config every photo is optional.
        val photos =
            UserRepository.currentUser?.user?.overrides?.checkin_config?.photos ?: TrainerRepository.getTrainer()?.trainer?.checkInConfig?.photos

        itemlist.add(
            CheckInPhotoCell(
                PhotoModel(
                    CheckInImageType.FRONT,
                    DateHelper.getCurrentDate("yyyyMMdd"),
                    frontImageData,
                    0.6666667f,
                    identifier,
                    CheckInImageType.FRONT.localeName(),
                    isOptional = photos?.front ?: true
                ),
                0
            )
        )
        itemlist.add(
            CheckInPhotoCell(
                PhotoModel(
                    CheckInImageType.SIDE,
                    DateHelper.getCurrentDate("yyyyMMdd"),
                    sideImageData,
                    0.6666667f,
                    identifier,
                    CheckInImageType.SIDE.localeName(),
                    isOptional = photos?.side ?: true
                ),
                0
            )
        )
        itemlist.add(
            CheckInPhotoCell(
                PhotoModel(
                    CheckInImageType.BACK,
                    DateHelper.getCurrentDate("yyyyMMdd"),
                    backImageData,
                    0.6666667f,
                    identifier,
                    CheckInImageType.BACK.localeName(),
                    isOptional = photos?.back ?: true

                ),
                0
            )
        )
        return itemlist
    }

    /**
     * Checks run in this order: at least one value entered, mandatory questions answered, required
     * photos, then required measurements. Each failure posts one error and returns without
     * uploading.
     */
    fun addCheckIn(
        targetTag: String,
        imageHashMap: EnumMap<ProgressImageType, String>,
        identifier: String
    ) {

        val measurementMap = HashMap<String, Double>()
        // Only input cells with a non-empty value are collected, parsed with localeDouble. A cell
        // with a unitType is converted by UnitUtils, so stored values are in converted units. If
        // two cells share a firestoreKey, the later cell's value overwrites the earlier one.
        addMeasurementCellList.forEach {
            if (it is UserInputCell) {
                if (!it.value.isNullOrEmpty()) {
                    val value = localeDouble(it.value!!)
                    val key = it.firestoreKey
                    val finalValue = if (it.unitType != null) {
                        val inputEntered =
                            localeDouble(it.value!!)
                        val convertedInputEntered =
                            UnitUtils.getConvertedValue(inputEntered, it.unitType!!)
                        convertedInputEntered
                    } else {
                        localeDouble(it.value!!)
                    }

                    measurementMap[key] = finalValue
                }
            }
        }

        // Fails only when no measurement and no photo path were given; photos alone or
        // measurements alone are enough.
        if (measurementMap.isEmpty() && imageHashMap.isEmpty()) {
            _addCheckInLiveData.postValue(
                Resource(
                    Exception(
                        getApp().getString(R.string.toast_enter_atleast_one_value)
                    )
                )
            )
            return
        }

        if (!areMandatoryQuestionsAnswered()) {
            _addCheckInLiveData.postValue(
                Resource(
                    Exception(
                        getApp().getString(R.string.question_mandatory)
                    )
                )
            )
            return
        }
        // Uses the same override-over-trainer precedence as generateList. When neither config
        // exists, the else branch posts the generic upload error and nothing is uploaded.
        val photoConfig = UserRepository.currentUser?.user?.overrides?.checkin_config
            ?: TrainerRepository.getTrainer()?.trainer?.checkInConfig

        if (photoConfig != null) {
            // A flag of false means the photo is required, and a required photo is missing when
            // its key is absent from the map. Back is checked before front and side, so only the
            // first missing photo is reported.
            if (photoConfig != null && photoConfig.photos?.back == false && imageHashMap[ProgressImageType.BACK] == null) {
                _addCheckInLiveData.postValue(
                    Resource(
                        Exception(
                            getApp().getString(R.string.toast_back_image_is_mandatory)
                        )
                    )
                )
                return;
            }
            if (photoConfig != null && photoConfig.photos?.front == false && imageHashMap[ProgressImageType.FRONT] == null) {
                _addCheckInLiveData.postValue(
                    Resource(
                        Exception(
                            getApp().getString(R.string.toast_front_image_is_mandatory)
                        )
                    )
                )
                return;
            }
            if (photoConfig != null && photoConfig.photos?.side == false && imageHashMap[ProgressImageType.SIDE] == null) {
                _addCheckInLiveData.postValue(
                    Resource(
                        Exception(
                            getApp().getString(R.string.toast_side_image_is_mandatory)
                        )
                    )
                )
                return;
            }

            // In practice this resolves to the measurements of whichever config was chosen above,
            // because photoConfig already is the user override whenever one exists.
            val measure = UserRepository.currentUser?.user?.overrides?.checkin_config?.measurements
                ?: photoConfig.measurements
            if (measure != null) {
                measure.forEach { entry ->
                    val optional = measure[entry.key]?.optional
                    if (optional == false) {
                        val value = measurementMap[entry.key]
                        // A required key that is missing, zero or negative counts as unanswered,
                        // and the comparison uses the converted value; for example, entering "0"
                        // fails. The message is the entry's value followed by the mandatory-field
                        // text. The return exits addCheckIn, because forEach is inline.
                        if ((value ?: 0.0) <= 0) {
                            _addCheckInLiveData.postValue(
                                Resource(
                                    Exception(
                                        "${
                                            measure[entry.key]?.value
                                        } ${getApp().getString(R.string.field_mandatory)}"
                                    )
                                )
                            )
                            return
                        }
                    }
                }
            }
            // Question answers are taken from getCheckInQuestions at call time. The upload result
            // arrives later through the mediator source added in init.
            val checkInDataMap = CheckInUtils.createCheckInMap(
                targetTag,
                imageHashMap,
                identifier,
                measurementMap,
                questionMap = getCheckInQuestions()
            )
            uploadCheckInUseCase.execute(checkInDataMap)

            // Adding measurement details in measurement Collection
            if (UserRepository.currentUser?.hasActivePlan() == true) {
                // Stores the same measurementMap under today's date key, even when it is empty
                // because only photos were given.
                val dateMeasurementMap = hashMapOf<String, HashMap<String, Double>>()
                dateMeasurementMap[DateHelper.getCurrentDate("yyyyMMdd")] = measurementMap
                uploadMeasurementsUseCase.execute(inputValueMap = dateMeasurementMap)
            }
            // Posted right after the uploads are started, so it does not mean they succeeded.
            isValidatedLiveData.postValue(true)
        } else {
            _addCheckInLiveData.postValue(
                Resource(
                    Exception(
                        getApp().getString(R.string.error_uploading_check_in)
                    )
                )
            )
        }
    }


    /**
     * Only the exact, case-sensitive strings "Male" and "Female" from the profile are accepted.
     * Anything else falls back to the trainer's defaultGender, then to an empty string.
     */
    val gender: String
        get() {
            val sex: String = UserRepository.currentUser?.user?.profile?.gender ?: ""
            return if (sex == "Male" || sex == "Female") {
                sex
            } else {
                val trainerFetchResult: TrainerWrap? =
                    TrainerRepository.getTrainer()
                trainerFetchResult?.trainer?.features?.defaultGender ?: ""
            }
        }

    fun showImagesInGallery(pathsOfImages: Array<String>) {
        // Runs in viewModelScope, so the call is cancelled if the view model is cleared first.
        viewModelScope.launch {
            ViewUtils.showImagesInGallery(getApp(), pathsOfImages)
        }
    }


}
