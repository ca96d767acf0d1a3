package com.seltafen.repository.data

import com.google.firebase.firestore.PropertyName
import com.squareup.moshi.Json

// A video, image or document attached to an exercise, recipe or explore item.
data class MediaModel(
    @Json(name = "type") @get:PropertyName("type") @set:PropertyName("type") var type: String? = null,
    @Json(name = "url") @get:PropertyName("url") @set:PropertyName("url") var url: String? = null,
    @Json(name = "isSecured") @get:PropertyName("isSecured") @set:PropertyName("isSecured") var isSecured: Boolean? = null,
    @Json(name = "availableResolutions") @get:PropertyName("availableResolutions") @set:PropertyName("availableResolutions") var availableResolutions: List<String>? = null,
    @Json(name = "videoId") @get:PropertyName("videoId") @set:PropertyName("videoId") var videoId: String? = null,
    @Json(name = "title") @get:PropertyName("title") @set:PropertyName("title") var title: String? = null,
    @Json(name = "isThumb") @get:PropertyName("isThumb") @set:PropertyName("isThumb") var isThumb: Boolean? = null,
) : JsonParcelable {
    companion object CREATOR : JsonParcelCreator<MediaModel>(MediaModel::class.java)
}
