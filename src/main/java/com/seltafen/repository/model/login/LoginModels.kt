package com.seltafen.repository.model.login

import com.google.gson.annotations.SerializedName

// The requests and answers of the coach backend's sign-in service (AuthApi).

/** Asks about the account of [email] (the email step). */
data class UserInfoRequest(@SerializedName("email") val email: String)

/** Signs in with [email] and [password]. */
data class LoginRequest(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
)

/** Asks for a link to set a new password, sent to [email]. */
data class ResetPasswordRequest(@SerializedName("email") val email: String)

/** Sets [password] with the one-time [code] of a set-password link (or of a client lead's first sign-in). */
data class SetPasswordRequest(
    @SerializedName("code") val code: String,
    @SerializedName("password") val password: String,
)

/**
 * The account behind an email: whether it has a password yet (a client lead the coach added has none and
 * gets a [setPasswordCode] to set one), and after a sign-in its [uid] and the sign-in [token].
 */
data class UserInfoResponse(
    @SerializedName("email") val email: String? = null,
    @SerializedName("uid") val uid: String? = null,
    @SerializedName("has_password") val hasPassword: Boolean = false,
    @SerializedName("set_password_code") val setPasswordCode: String? = null,
    @SerializedName("token") val token: String? = null,
)

/** What to tell the user once the reset link is sent. */
data class ResetLinkResponse(@SerializedName("message") val message: String? = null)

/** The sign-in token of the account whose password was set. */
data class SetPasswordResponse(@SerializedName("token") val token: String = "")
