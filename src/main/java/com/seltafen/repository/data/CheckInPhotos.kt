package com.seltafen.repository.data

import com.google.firebase.firestore.PropertyName

// The photos of a check-in ("photos" of a check-in document).
data class Photo(
    @get:PropertyName("aspect") @set:PropertyName("aspect") var aspect: Float? = null,
    @get:PropertyName("identifier") @set:PropertyName("identifier") var identifier: String? = null,
    @get:PropertyName("back") val back: PhotoData? = null,
    @get:PropertyName("front") val front: PhotoData? = null,
    @get:PropertyName("side") val side: PhotoData? = null,
) : JsonParcelable {
    companion object CREATOR : JsonParcelCreator<Photo>(Photo::class.java)
}

// One check-in photo: uploaded or not, its image (storage path or encoded data) and its file identifier.
data class PhotoData(
    @get:PropertyName("completed") @set:PropertyName("completed") var completed: Boolean? = null,
    @get:PropertyName("image_data") @set:PropertyName("image_data") var imageData: String? = null,
    @get:PropertyName("identifier") @set:PropertyName("identifier") var identifier: String? = null,
) : JsonParcelable {
    companion object CREATOR : JsonParcelCreator<PhotoData>(PhotoData::class.java)
}
