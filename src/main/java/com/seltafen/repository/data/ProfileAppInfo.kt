package com.seltafen.repository.data

import com.google.firebase.Timestamp
import com.google.firebase.firestore.PropertyName

// "app_info_android" of the user's document, written at most every 5 minutes.
data class ProfileAppInfo(
    @get:PropertyName("version") @set:PropertyName("version") var version: String? = null,
    @get:PropertyName("version_code") @set:PropertyName("version_code") var versionCode: Long? = null,
    @get:PropertyName("device") @set:PropertyName("device") var device: String? = null,
    @get:PropertyName("model") @set:PropertyName("model") var model: String? = null,
    @get:PropertyName("last_seen") @set:PropertyName("last_seen") var lastSeen: Timestamp? = null,
    @get:PropertyName("os") @set:PropertyName("os") var os: String? = null,
    @get:PropertyName("os_version") @set:PropertyName("os_version") var osVersion: String? = null,
)
