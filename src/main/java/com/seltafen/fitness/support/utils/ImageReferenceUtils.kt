package com.seltafen.fitness.support.utils

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference

/**
 * Where the signed-in user's images live in storage:
 * users/<user id>/<source folder>/<file name>, small copies under .../thumbnails/<file name>.
 */
object ImageReferenceUtils {

    private fun folder(source: UploadFileSource): StorageReference {
        val userId = FirebaseAuth.getInstance().currentUser?.uid.orEmpty()
        return FirebaseStorage.getInstance().reference.child("users").child(userId).child(source.folder)
    }

    /** Where to upload the image [fileName] of [source]. */
    fun getUploadStorageRef(source: UploadFileSource, fileName: String): StorageReference =
        folder(source).child(fileName)

    /** Where to download the image [fileName] of [source] from; its small copy when [thumbnail]. */
    fun getDownloadStorageRef(source: UploadFileSource, fileName: String, thumbnail: Boolean): StorageReference =
        if (thumbnail) folder(source).child("thumbnails").child(fileName) else folder(source).child(fileName)
}
