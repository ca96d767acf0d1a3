/*
 * Backs the screen for editing an existing check-in: it holds three photo cells (front, side,
 * back), answers, and body-fat inputs, and on save pushes the edited check-in to the repositories.
 * setPhotos must run first, because isCompleted and generateList only read and change the cells it
 * builds. update then removes deleted remote images, rebuilds the photo list without deleted
 * slots, and gathers question answers. It then compresses and uploads new images and returns the
 * repository's update result through updateCheckInLiveData. Body-fat prefill merges the check-in's
 * own measurements with values supplied via setBodyFatMeasurementValues and with saved
 * preferences.
 */
package com.seltafen.fitness.vms

import android.app.Application
import android.content.SharedPreferences
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope

import com.seltafen.fitness.modules.checkin.utils.CheckInUtils
import com.seltafen.fitness.modules.checkin.utils.MeasurementUnitUtils
import com.seltafen.fitness.modules.checkin.viewmodel.BaseQuestionViewModel
import com.seltafen.fitness.support.common.Event
import com.seltafen.fitness.support.common.ProgressImageType
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.imageCompression.ImageCompressionUtil
import com.seltafen.fitness.support.utils.ViewUtils
import com.seltafen.fitness.ui.checkin.useCases.UploadCheckInImagesUseCase
import com.seltafen.fitness.upload.ImageUploadUtils
import com.seltafen.repository.components.BaseAggregateWrap
import com.seltafen.repository.components.CheckInImageType
import com.seltafen.repository.components.CheckInWrap
import com.seltafen.repository.components.MeasurementAggregateWrap
import com.seltafen.repository.components.PhotoDataWrap
import com.seltafen.repository.components.UserWrap
import com.seltafen.repository.core.AggregateRepository
import com.seltafen.repository.core.CheckInRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.PhotoData
import com.seltafen.repository.data.SUBTYPES

import java.util.EnumMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.KoinComponent

/**
 * View model for editing one check-in, whose helpers from the base question view model supply the
 * questions, the application and file deletion.
 */
class EditCheckInViewModel(
    appli: Application,
    val imageUploader: UploadCheckInImagesUseCase,
    private val sharedPreferences: SharedPreferences
) : BaseQuestionViewModel(appli), KoinComponent {

    /**
     * Runs at construction, before the fields below are set, and refreshes the unit map only when
     * the user repository is initialized and has a current user.
     */
    init {
        if (UserRepository.isInitialized())
            UserRepository.currentUser?.user?.let {
                MeasurementUnitUtils.updateSortedMap(it)
            }
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var userWrap: UserWrap
    /**
     * Filled by setPhotos in fixed FRONT, SIDE, BACK order and read by isCompleted and
     * generateList, which change these same cell objects in place.
     */
    var photos: MutableList<PhotoDataWrapCell> = arrayListOf()
    val updateCheckInLiveData: MutableLiveData<Resource<CheckInWrap>> = MutableLiveData()

    /**
     * Replaced as a whole by setBodyFatMeasurementValues, so later changes the caller makes to its
     * map are also seen here.
     */
    private var bodyFatMap = hashMapOf<SUBTYPES, Double>()
    val backOnImageDelete = MutableLiveData<Event<Boolean>>()

    /**
     * Steps run in a fixed order: remote deletions, photo list, aggregate, answers, image upload,
     * then the check-in update itself.
     */
    fun update(
        checkInWrap: CheckInWrap,
        images: EnumMap<ProgressImageType, Pair<String, String?>?>,
        imageDeletedHashMap: EnumMap<CheckInImageType, Pair<String, String?>?>
    ): LiveData<Resource<CheckInWrap>> {

        //Check exist file to delete
        deleteStorageFiles(imageDeletedHashMap)

        // toDisplay false drops deleted slots entirely, so deleting FRONT leaves only the SIDE and
        // BACK wrappers in the saved check-in.
        val wrappers =
            generateList(images, checkInWrap.identifier, imageDeletedHashMap, false).map {
                it.wrap
            }
        checkInWrap.photos = wrappers
        // The measurement aggregate is updated for every tag except this one constant, and its
        // returned LiveData is not observed here.
        if (checkInWrap.checkIn.tag != "00000000") {
            updateAggregate(checkInWrap)
        }

        val qAMap: HashMap<String, List<String>> = hashMapOf()

        // Questions without an answer are left out, and a later answer with the same qId
        // overwrites an earlier one.
        getCheckInQuestions()?.forEach {
            if (it.answer != null) {
                qAMap[it.answer!!.qId] = it.answer!!.answers
            }
        }
        checkInWrap.checkIn.answers = qAMap
        val compressedImageHashMap = checkImageMap(images)

        // Only the first string of each compressed pair is passed on; a slot whose pair is null
        // maps to null.
        val imageMap = EnumMap<ProgressImageType, String?>(ProgressImageType::class.java)

        compressedImageHashMap.entries.forEach {
            imageMap[it.key] = it.value?.first
        }
        imageUploader.execute(parameters = imageMap as EnumMap<ProgressImageType, String>)

        // Each value the repository emits is copied into updateCheckInLiveData, and this happens
        // only while the returned LiveData has an active observer.
        return Transformations.switchMap(CheckInRepository.update(checkInWrap)) {
            updateCheckInLiveData.value = it
            return@switchMap updateCheckInLiveData
        }

    }

    /**
     * Looks only at the first cell of the given type; a null completed flag, or no cell at all
     * (e.g. before setPhotos), gives false.
     */
    fun isCompleted(type: CheckInImageType): Boolean {
        for (photo in photos) {
            if (photo.wrap.type == type)
                return photo.wrap.photoData.completed ?: false
        }
        return false
    }

    /**
     * Each entry's first string is read as a URI, and its last path segment is the name deleted,
     * so "folder/abc.jpg" deletes "abc.jpg"; a URI with no segment deletes by an empty name.
     */
    private fun deleteStorageFiles(imageDeletedHashMap: EnumMap<CheckInImageType, Pair<String, String?>?>) {
        imageDeletedHashMap.entries.forEach { entry ->
            val dataString = entry.value?.first
            val path = Uri.parse(dataString)
            val name: String = path?.lastPathSegment ?: ""

            ImageUploadUtils.deleteImage(name)
        }
    }

    /**
     * Runs in viewModelScope, so the deletion is cancelled if the view model is cleared first.
     */
    fun deleteLocalFile(filePath: String) {
        viewModelScope.launch {
            deleteFileAtPath(filePath)
        }
    }

    private fun checkImageMap(imageHashMap: EnumMap<ProgressImageType, Pair<String, String?>?>): EnumMap<ProgressImageType, Pair<String, String?>?> {
        return CheckInUtils.getCompressedImageMapMultiIdentifier(imageHashMap)
    }

    /**
     * Photo visibility settings come from the user's check-in override first and fall back to the
     * trainer's config; with neither, each slot's last flag defaults to true.
     */
    fun setPhotos(photo: List<PhotoDataWrap>, identifier: String) {
        val user = UserRepository.currentUser?.user?.overrides?.checkin_config?.photos
            ?: TrainerRepository.trainer?.trainer?.checkInConfig?.photos
        this.photos.clear()
        // A missing type still gets a cell, with an empty PhotoData, the given identifier, an
        // aspect of 0.68 and a flag that is true because no photo of that type was passed.
        this.photos.add(
            PhotoDataWrapCell(
                PhotoDataWrap(
                    photo.firstOrNull { it.type == CheckInImageType.FRONT }?.photoData
                        ?: PhotoData(),
                    CheckInImageType.FRONT,
                    photo.firstOrNull { it.type == CheckInImageType.FRONT }?.identifier
                        ?: identifier,
                    photo.firstOrNull { it.type == CheckInImageType.FRONT }?.aspect
                        ?: 0.68f,
                    photo.firstOrNull { it.type == CheckInImageType.FRONT } == null,
                    user?.front ?: true
                )
            )
        )

        this.photos.add(
            PhotoDataWrapCell(
                PhotoDataWrap(
                    photo.firstOrNull { it.type == CheckInImageType.SIDE }?.photoData
                        ?: PhotoData(),
                    CheckInImageType.SIDE,
                    photo.firstOrNull { it.type == CheckInImageType.SIDE }?.identifier
                        ?: identifier,
                    photo.firstOrNull { it.type == CheckInImageType.SIDE }?.aspect
                        ?: 0.68f,
                    photo.firstOrNull { it.type == CheckInImageType.SIDE } == null,
                    user?.side ?: true
                )
            )
        )

        this.photos.add(
            PhotoDataWrapCell(
                PhotoDataWrap(
                    photo.firstOrNull { it.type == CheckInImageType.BACK }?.photoData
                        ?: PhotoData(),
                    CheckInImageType.BACK,
                    photo.firstOrNull { it.type == CheckInImageType.BACK }?.identifier
                        ?: identifier,
                    photo.firstOrNull { it.type == CheckInImageType.BACK }?.aspect
                        ?: 0.68f,
                    photo.firstOrNull { it.type == CheckInImageType.BACK } == null,
                    user?.back ?: true
                )
            )
        )
    }

    /**
     * Changes the shared cells from setPhotos, not copies, so the returned list and photos hold
     * the same objects.
     */
    fun generateList(
        imageHashMap: EnumMap<ProgressImageType, Pair<String, String?>?>,
        identifier: String,
        imageDeletedHashMap: EnumMap<CheckInImageType, Pair<String, String?>?>? = null,
        toDisplay: Boolean = true
    ): List<PhotoDataWrapCell> {
        val wrap = ArrayList<PhotoDataWrapCell>()
        photos.forEach { photo ->
            when (photo.wrap.type) {
                CheckInImageType.FRONT -> {
                    // A deleted slot is cleared and kept when building for display, but skipped by
                    // return@forEach when building for saving, so it never reaches wrap.add.
                    if (imageDeletedHashMap?.containsKey(CheckInImageType.FRONT) == true) {
                        if (toDisplay) {
                            photo.wrap.photoData.imageData = null
                            photo.wrap.photoData.completed = false
                        } else
                            return@forEach
                    } else {
                        // A newly picked image replaces the stored data with the encoded file at
                        // the pair's first string, takes the second string as identifier and marks
                        // the slot not completed; with no new image the cell is kept unchanged.
                        val path = imageHashMap[ProgressImageType.FRONT]
                        if (path != null) {
                            photo.wrap.photoData.imageData =
                                ImageCompressionUtil.encode(path.first)
                            photo.wrap.photoData.identifier = path.second
                            photo.wrap.photoData.completed = false
                        }
                    }
                }
                CheckInImageType.SIDE -> {
                    if (imageDeletedHashMap?.containsKey(CheckInImageType.SIDE) == true) {
                        if (toDisplay) {
                            photo.wrap.photoData.imageData = null
                            photo.wrap.photoData.completed = false
                        } else
                            return@forEach
                    } else {
                        val path = imageHashMap[ProgressImageType.SIDE]
                        if (path != null) {
                            photo.wrap.photoData.imageData =
                                ImageCompressionUtil.encode(path.first)
                            photo.wrap.photoData.identifier = path.second
                            photo.wrap.photoData.completed = false
                        }
                    }
                }
                CheckInImageType.BACK -> {
                    if (imageDeletedHashMap?.containsKey(CheckInImageType.BACK) == true) {
                        if (toDisplay) {
                            photo.wrap.photoData.imageData = null
                            photo.wrap.photoData.completed = false
                        } else
                            return@forEach
                    } else {
                        val path = imageHashMap[ProgressImageType.BACK]
                        if (path != null) {
                            photo.wrap.photoData.imageData =
                                ImageCompressionUtil.encode(path.first)
                            photo.wrap.photoData.identifier = path.second
                            photo.wrap.photoData.completed = false
                        }
                    }
                }
            }
            wrap.add(photo)
        }
        return wrap
    }

    /**
     * Fills HIPS, WAIST and NECK in three tiers: the check-in's measurements, then values from
     * setBodyFatMeasurementValues, then saved preferences.
     */
    fun getPrefilledDataForBodyFat(checkInWrap: CheckInWrap): HashMap<SUBTYPES, Double?> {
        val map = hashMapOf<SUBTYPES, Double?>()

        checkInWrap.checkIn.measurements?.forEach {
            when (it.key) {
                SUBTYPES.HEIGHT.value -> map[SUBTYPES.HEIGHT] = it.value
                SUBTYPES.HIPS.value -> map[SUBTYPES.HIPS] = it.value
                SUBTYPES.WAIST.value -> map[SUBTYPES.WAIST] = it.value
                SUBTYPES.NECK.value -> map[SUBTYPES.NECK] = it.value
            }
        }
        // Height always comes from the profile, replacing any check-in height, and may be null.
        map[SUBTYPES.HEIGHT] = UserRepository.currentUser?.user?.profile?.height

        // The tier is consulted only when the key is absent, so a stored 0.0 hip blocks it and
        // falls through to preferences below.
        if (!map.containsKey(SUBTYPES.HIPS) && bodyFatMap[SUBTYPES.HIPS] != null) {
            map[SUBTYPES.HIPS] = bodyFatMap[SUBTYPES.HIPS]
        }
        if (!map.containsKey(SUBTYPES.WAIST) && bodyFatMap[SUBTYPES.WAIST] != null) {
            map[SUBTYPES.WAIST] = bodyFatMap[SUBTYPES.WAIST]
        }
        if (!map.containsKey(SUBTYPES.NECK) && bodyFatMap[SUBTYPES.NECK] != null) {
            map[SUBTYPES.NECK] = bodyFatMap[SUBTYPES.NECK]
        }

        //If hip value is not found in user measurement then check if it is present in sharedPref
        if (map[SUBTYPES.HIPS] == null || (map[SUBTYPES.HIPS] ?: 0.0) <= 0.0)
            map[SUBTYPES.HIPS] = sharedPreferences.getFloat("hip_value_f", 0f).toDouble()

        //If waist is not found in user measurement then check if it is present in sharedPref
        if (map[SUBTYPES.WAIST] == null || (map[SUBTYPES.WAIST] ?: 0.0) <= 0.0)
            map[SUBTYPES.WAIST] = sharedPreferences.getFloat("waist_value_f", 0f).toDouble()

        //If neck is not found in user measurement then check if it is present in sharedPref
        if (map[SUBTYPES.NECK] == null || (map[SUBTYPES.NECK] ?: 0.0) <= 0.0)
            map[SUBTYPES.NECK] = sharedPreferences.getFloat("neck_value_f", 0f).toDouble()


        return map
    }

    fun setBodyFatMeasurementValues(value: HashMap<SUBTYPES, Double>) {
        this.bodyFatMap = value
    }

    /**
     * A check-in with no date sends an empty map, as does a dated one with no measurements.
     */
    private fun updateAggregate(
        checkIn: CheckInWrap
    ): LiveData<Resource<BaseAggregateWrap>> {

        var checkinData: HashMap<String, HashMap<String, Double>>? = null
        if (checkIn.checkIn.date != null) {
            checkinData = hashMapOf()
            if (checkIn.checkIn.measurements != null) {
                val map = hashMapOf<String, Double>()
                // Null measurement values are skipped, so {"waist": 80.0, "neck": null} on date D
                // becomes {D: {"waist": 80.0}}.
                checkIn.checkIn.measurements?.forEach {
                    map[it.key] = it.value ?: return@forEach
                }
                checkinData[checkIn.checkIn.date!!] = map
            }
        }

        return AggregateRepository.update(
            MeasurementAggregateWrap.makeWrap(
                checkinData
                    ?: hashMapOf()
            )
        )
    }

    /**
     * Only the exact strings "Male" or "Female" from the profile are used; anything else falls
     * back to the trainer's default gender, then to an empty string.
     */
    fun getGender(): String {
        val gender = UserRepository.currentUser?.user?.profile?.gender ?: ""
        if (gender == "Male" || gender == "Female")
            return gender
        return TrainerRepository.trainer?.trainer?.features?.defaultGender ?: ""
    }

    fun showImagesInGallery(pathsOfImages: Array<String>) {
        // Launched in viewModelScope, so the gallery call is cancelled if the view model is
        // cleared.
        viewModelScope.launch {
            ViewUtils.showImagesInGallery(getApp(), pathsOfImages)
        }
    }

    fun deleteCheckInImageOnExit(imageHashMap: EnumMap<ProgressImageType, Pair<String, String?>?>) {
        // Uses a new scope on the IO dispatcher rather than viewModelScope, so the cleanup is not
        // cancelled when the view model is cleared.
        CoroutineScope(Dispatchers.IO).launch {
            deleteImagesOnExit(imageHashMap, this@EditCheckInViewModel)
        }
    }
}
