package com.seltafen.repository.api

import com.seltafen.repository.model.login.LoginRequest
import com.seltafen.repository.model.login.ResetLinkResponse
import com.seltafen.repository.model.login.ResetPasswordRequest
import com.seltafen.repository.model.login.SetPasswordRequest
import com.seltafen.repository.model.login.SetPasswordResponse
import com.seltafen.repository.model.login.UserInfoRequest
import com.seltafen.repository.model.login.UserInfoResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

// The coach backend's sign-in service: accounts by email, sign-in, password reset links and setting a password.
// A sign-in answers a custom token for Firebase Auth.
interface AuthApi {

    @POST("auth/user-info")
    fun userInfo(@Body request: UserInfoRequest): Call<UserInfoResponse>

    @POST("auth/login")
    fun login(@Body request: LoginRequest): Call<UserInfoResponse>

    @POST("auth/reset-password")
    fun resetPassword(@Body request: ResetPasswordRequest): Call<ResetLinkResponse>

    @POST("auth/set-password")
    fun setPassword(@Body request: SetPasswordRequest): Call<SetPasswordResponse>
}
