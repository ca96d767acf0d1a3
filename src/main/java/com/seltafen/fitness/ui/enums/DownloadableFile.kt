package com.seltafen.fitness.ui.enums

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A workout's media file to keep on the device: where to fetch it ([url]) and the [fileName] to store it as. */
@Parcelize
data class DownloadableFile(val url: String, val fileName: String) : Parcelable
