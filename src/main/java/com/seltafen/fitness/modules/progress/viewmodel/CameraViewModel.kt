package com.seltafen.fitness.modules.progress.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.seltafen.camera.CameraDevice
import com.seltafen.fitness.support.common.ProgressImageType
import com.seltafen.fitness.ui.core.BaseViewModel
import com.seltafen.repository.components.CheckInImageType
import java.io.File
import java.util.EnumMap

/**
 * The check-in camera: the front, side and back photos taken so far (file paths), each pose's screen
 * showing its photo or the body outline to stand in.
 */
class CameraViewModel(app: Application) : BaseViewModel(app) {

    val cameraFrontPicUriLiveData_2 = MutableLiveData<String?>()
    val cameraSidePicUriLiveData_2 = MutableLiveData<String?>()
    val cameraBackPicUriLiveData_2 = MutableLiveData<String?>()

    /** The body outline of the back pose shows until its photo is taken. */
    val visibilityBodyGridLineInBackPositionCameraPreview = MutableLiveData(true)

    var gender: String? = null

    fun liveDataOf(type: ProgressImageType): MutableLiveData<String?> = when (type) {
        ProgressImageType.FRONT -> cameraFrontPicUriLiveData_2
        ProgressImageType.SIDE -> cameraSidePicUriLiveData_2
        ProgressImageType.BACK -> cameraBackPicUriLiveData_2
    }

    /** Starts from the photos the check-in already has. */
    fun setImages(images: Map<ProgressImageType, String?>?) {
        images?.forEach { (type, path) -> if (path != null) liveDataOf(type).value = path }
        visibilityBodyGridLineInBackPositionCameraPreview.value = cameraBackPicUriLiveData_2.value == null
    }

    /** Takes the photo of [type] into "<pose>_<identifier>" of the app's cache; false when the camera gave none. */
    fun capture(type: ProgressImageType, identifier: String): Boolean {
        val pose = CheckInImageType.valueOf(type.name).key
        val file = File(File(getApplication<Application>().cacheDir, "camera"), "${pose}_$identifier")
        if (!CameraDevice.takePicture(pose, file)) return false
        liveDataOf(type).value = file.absolutePath
        if (type == ProgressImageType.BACK) visibilityBodyGridLineInBackPositionCameraPreview.value = false
        return true
    }

    fun images(): EnumMap<ProgressImageType, String?> = EnumMap<ProgressImageType, String?>(ProgressImageType::class.java).apply {
        ProgressImageType.values().forEach { type -> liveDataOf(type).value?.let { put(type, it) } }
    }
}
