package com.seltafen.repository.data

import com.google.firebase.firestore.PropertyName

// Which check-in photos are asked for (checkin_config.photos).
data class Photos(
    @get:PropertyName("enabled") @set:PropertyName("enabled") var enabled: Boolean? = null,
    @get:PropertyName("front") @set:PropertyName("front") var front: Boolean? = null,
    @get:PropertyName("side") @set:PropertyName("side") var side: Boolean? = null,
    @get:PropertyName("back") @set:PropertyName("back") var back: Boolean? = null,
) : JsonParcelable {
    companion object CREATOR : JsonParcelCreator<Photos>(Photos::class.java)
}
