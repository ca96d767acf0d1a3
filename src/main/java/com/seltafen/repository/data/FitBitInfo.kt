package com.seltafen.repository.data

import com.google.firebase.firestore.PropertyName

data class FitBitInfo(
    @get:PropertyName("access_token") @set:PropertyName("access_token") var accessToken: String? = null,
    @get:PropertyName("refresh_token") @set:PropertyName("refresh_token") var refreshToken: String? = null,
    @get:PropertyName("user_id") @set:PropertyName("user_id") var userId: String? = null,
)
