package com.seltafen.repository.api

import com.seltafen.repository.model.account.ChangePasswordRequest
import com.seltafen.repository.model.account.ChangePasswordResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

// The signed-in user's account on the coach's backend.
interface AccountApi {

    @POST("user/password")
    fun changePassword(
        @Header("Authorization") auth: String,
        @Body request: ChangePasswordRequest,
    ): Call<ChangePasswordResponse>
}
