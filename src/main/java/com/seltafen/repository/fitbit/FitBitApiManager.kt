package com.seltafen.repository.fitbit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.seltafen.fitness.support.exception.RequestException
import com.seltafen.fitness.support.model.Result
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.FitBitInfo
import com.seltafen.repository.model.fitbit.FitBitActivityLogResponse
import com.seltafen.repository.model.fitbit.FitBitRefreshUserTokenRequest
import com.seltafen.repository.model.fitbit.FitBitRefreshUserTokenResponse
import com.seltafen.repository.model.fitbit.FitBitUserActivityResponse
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Fitbit's web API for the signed-in user's linked account (tokens in the user document's fitbit_info).
 * Calls block: callers run them on an IO dispatcher. The API's address is the setting `fitbit.api.url`.
 * A refused call is a [RequestException] whose errors are keyed by Fitbit's errorType (expired_token …).
 */
object FitBitApiManager {

    private val gson = Gson()

    fun apiUrl(): String = (System.getProperty("fitbit.api.url") ?: "https://api.fitbit.com").trimEnd('/')

    fun authorizeUrl(): String = (System.getProperty("fitbit.auth.url") ?: "https://www.fitbit.com/oauth2/authorize")

    fun isAuthorized(): Boolean = !UserRepository.getCurrentUser()?.user?.fitBitInfo?.accessToken.isNullOrEmpty()

    // Stores (or, with null, forgets) the tokens in the user document
    fun saveUserAccessToken(info: FitBitInfo?) {
        UserRepository.updateFitbitInfo(info)
    }

    // Activities logged after the time (yyyy-MM-dd'T'HH:mm:ss)
    fun getActivityLogsFrom(token: String, userId: String, afterDate: String): Result<FitBitActivityLogResponse> =
        call("GET", "/1/user/$userId/activities/list.json?afterDate=${enc(afterDate)}&sort=asc&offset=0&limit=20", token) {
            gson.fromJson(it, FitBitActivityLogResponse::class.java)
        }

    // The day's summary (yyyy-MM-dd)
    fun getUserActivitiesData(token: String, userId: String, date: String): Result<FitBitUserActivityResponse> =
        call("GET", "/1/user/$userId/activities/date/$date.json", token) {
            gson.fromJson(it, FitBitUserActivityResponse::class.java)
        }

    fun refreshUserAccessToken(request: FitBitRefreshUserTokenRequest): Result<FitBitRefreshUserTokenResponse> =
        call(
            "POST", "/oauth2/token", null,
            "grant_type=${enc(request.grantType)}&refresh_token=${enc(request.refreshToken)}",
            ::tokensOf
        )

    // Exchanges the code Fitbit's sign-in page sent back to the app's redirect for the user's tokens
    fun fetchUserAccessToken(code: String, redirectUri: String): Result<FitBitRefreshUserTokenResponse> =
        call(
            "POST", "/oauth2/token", null,
            "grant_type=authorization_code&code=${enc(code)}&redirect_uri=${enc(redirectUri)}",
            ::tokensOf
        )

    private fun tokensOf(body: String): FitBitRefreshUserTokenResponse {
        val json = JsonParser.parseString(body).asJsonObject
        return FitBitRefreshUserTokenResponse(
            json.get("access_token")?.asString,
            json.get("refresh_token")?.asString,
            json.get("user_id")?.asString,
        )
    }

    // Opens Fitbit's sign-in page; it comes back to the app's redirect with the code
    fun startAuthorizationFlowInBrowser(activity: Activity) {
        val uri = Uri.parse(authorizeUrl()).buildUpon()
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("scope", "activity heartrate profile")
            .appendQueryParameter("redirect_uri", "${activity.packageName}://fitbit")
            .build()
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")

    private fun <T> call(method: String, path: String, token: String?, form: String? = null, parse: (String) -> T): Result<T> =
        try {
            val connection = URL(apiUrl() + path).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = method
                token?.let { connection.setRequestProperty("Authorization", it) }
                form?.let { body ->
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                    connection.outputStream.use { it.write(body.toByteArray()) }
                }
                val code = connection.responseCode
                if (code in 200..299) {
                    Result.Success(parse(connection.inputStream.bufferedReader().use { it.readText() }), code)
                } else {
                    Result.Failure(RequestException(code, errorsOf(connection.errorStream?.bufferedReader()?.use { it.readText() })))
                }
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            Result.Failure(e)
        }

    // {"errors":[{"errorType":"expired_token","message":"…"}]} -> errorType to message
    private fun errorsOf(body: String?): Map<String, String> = try {
        JsonParser.parseString(body.orEmpty()).asJsonObject.getAsJsonArray("errors").associate {
            val error = it.asJsonObject
            (error.get("errorType")?.asString ?: "") to (error.get("message")?.asString ?: "")
        }
    } catch (e: Exception) {
        mapOf("" to body.orEmpty())
    }
}
