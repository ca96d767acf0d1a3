package com.seltafen.fitness.support.glide

import com.google.firebase.storage.StorageReference

/**
 * An image kept in storage under [reference], of which this device may have its own copy at
 * [localPath] (a photo it took or sent). Glide loads the copy when it is there, else the stored
 * image ([FitnessGlideModule]).
 */
data class LocalStorageFile(val localPath: String?, val reference: StorageReference?)
