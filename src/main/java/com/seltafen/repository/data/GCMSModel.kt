package com.seltafen.repository.data

import com.google.firebase.firestore.PropertyName

// The app install behind one FCM token (user doc "gcms.<token>").
data class GCMSModel(
    @get:PropertyName("version") @set:PropertyName("version") var version: String? = null,
    @get:PropertyName("versionCode") @set:PropertyName("versionCode") var versionCode: Int? = null,
    @get:PropertyName("os_version") @set:PropertyName("os_version") var osVersion: String? = null,
    @get:PropertyName("os_model") @set:PropertyName("os_model") var osModel: String? = null,
    @get:PropertyName("device") @set:PropertyName("device") var device: String? = null,
)
