package com.seltafen.repository.data

import com.google.firebase.firestore.PropertyName

// Home calendar settings (cal_config of the trainer, overridable per user).
data class CalConfig(
    @get:PropertyName("week_starts") @set:PropertyName("week_starts") var weekStarts: String? = null,
    @get:PropertyName("week_tag") @set:PropertyName("week_tag") var weekTag: String? = null,
    @get:PropertyName("master_name") @set:PropertyName("master_name") var masterName: Boolean? = null,
) : JsonParcelable {
    companion object CREATOR : JsonParcelCreator<CalConfig>(CalConfig::class.java)
}
