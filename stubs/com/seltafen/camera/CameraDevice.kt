// Stand-in for the device camera (the phone's camera is not on this machine): "taking a photo" of a pose
// copies an image file of this machine into the file the app asks for. The images come from the folder named
// by the setting camera.dir (files front.jpg, side.jpg, back.jpg) or from the file named by camera.image.
package com.seltafen.camera

import java.io.File

object CameraDevice {

    /** The image this machine has for [pose] ("front", "side", "back"), or null when it has none. */
    fun imageFor(pose: String): File? {
        System.getProperty("camera.dir")?.let { dir ->
            File(dir).listFiles()?.firstOrNull { it.nameWithoutExtension.equals(pose, true) }?.let { return it }
        }
        return System.getProperty("camera.image")?.let { File(it) }?.takeIf { it.isFile }
    }

    /** Takes the photo of [pose] into [output]; false when there is no image to take. */
    fun takePicture(pose: String, output: File): Boolean {
        val source = imageFor(pose) ?: return false
        output.parentFile?.mkdirs()
        source.copyTo(output, overwrite = true)
        return true
    }
}
