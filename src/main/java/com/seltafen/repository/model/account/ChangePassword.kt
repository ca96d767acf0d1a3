package com.seltafen.repository.model.account

import com.squareup.moshi.Json

data class ChangePasswordRequest(
    @Json(name = "old_password") val oldPassword: String,
    @Json(name = "new_password") val newPassword: String,
)

data class ChangePasswordResponse(val message: String? = null)
