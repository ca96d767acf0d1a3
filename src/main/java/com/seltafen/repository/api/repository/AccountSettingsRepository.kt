package com.seltafen.repository.api.repository

import com.seltafen.repository.api.AccountApi
import com.seltafen.repository.api.BackendClient
import com.seltafen.repository.model.account.ChangePasswordRequest
import com.seltafen.repository.model.account.ChangePasswordResponse
import retrofit2.Call

// The user's account settings kept by the coach's backend (the password).
class AccountSettingsRepository(private val api: AccountApi = BackendClient.create(AccountApi::class.java)) {

    fun changePassword(token: String, oldPassword: String, newPassword: String): Call<ChangePasswordResponse> =
        api.changePassword(BackendClient.bearer(token), ChangePasswordRequest(oldPassword, newPassword))
}
