// Stands in for Fitbit (its web API and its sign-in page), which can't be had here: its paths (under fitbit/) are
// answered on the coach backend stand-in's server on this machine, which the app reaches through the setting
// fitbit.api.url. signIn() stands for the user agreeing on Fitbit's sign-in page: it answers the page's redirect to
// the app with a one-time code, which POST oauth2/token exchanges for the tokens (grant_type=refresh_token replaces
// them). The day summary and the activity list answer what logActivity() recorded for the Fitbit user of the token.
package com.seltafen.fitbit

import android.net.Uri
import com.google.gson.Gson
import com.seltafen.backend.CoachBackendStandIn
import com.seltafen.backend.PaymentBackendStandIn
import java.net.URLDecoder
import java.util.UUID

object FitbitStandIn {

    /** An activity recorded by the user's Fitbit; [startTime] is yyyy-MM-dd'T'HH:mm:ss.SSS, [duration] in milliseconds. */
    data class Activity(val startTime: String, val duration: Long, val calories: Int, val steps: Int, val distance: Double)

    /** The first part of the paths the coach backend's stand-in server hands to this one. */
    val PATHS = setOf("fitbit")

    private val gson = Gson()
    private val codes = HashMap<String, String>()           // code -> Fitbit user
    private val accessTokens = HashMap<String, String>()    // token -> Fitbit user
    private val refreshTokens = HashMap<String, String>()
    private val activities = HashMap<String, MutableList<Activity>>()

    /** Answers on the coach backend stand-in's server (started if need be) and points the app at it (fitbit.api.url). */
    fun start(): String = (CoachBackendStandIn.start() + "fitbit").also { System.setProperty("fitbit.api.url", it) }

    /** Forgets the sign-ins and activities (CoachBackendStandIn.stop() ends the server). */
    @Synchronized
    fun stop() {
        System.clearProperty("fitbit.api.url")
        listOf(codes, accessTokens, refreshTokens, activities).forEach { it.clear() }
    }

    /** The user [fitbitUser] agrees on the sign-in page of [authorizeUri]: the redirect the page sends back to the app. */
    @Synchronized
    fun signIn(authorizeUri: Uri, fitbitUser: String): Uri {
        val code = UUID.randomUUID().toString()
        codes[code] = fitbitUser
        return Uri.parse(authorizeUri.getQueryParameter("redirect_uri")).buildUpon().appendQueryParameter("code", code).build()
    }

    @Synchronized
    fun logActivity(fitbitUser: String, activity: Activity) {
        activities.getOrPut(fitbitUser) { mutableListOf() } += activity
    }

    @Synchronized
    fun route(method: String, path: String, query: Map<String, String>, authorization: String?, body: String): PaymentBackendStandIn.Answer {
        val (status, answer) = when {
            method == "POST" && path == "fitbit/oauth2/token" -> token(formOf(body))
            method == "GET" && path.startsWith("fitbit/1/user/") -> userData(authorization, path, query)
            else -> 404 to error("not_found", path)
        }
        return PaymentBackendStandIn.Answer(status, gson.toJson(answer))
    }

    private fun token(form: Map<String, String>): Pair<Int, Any> {
        val user = when (form["grant_type"]) {
            "authorization_code" -> codes.remove(form["code"])
            "refresh_token" -> refreshTokens.remove(form["refresh_token"])?.also { user -> accessTokens.values.removeAll { it == user } }
            else -> null
        } ?: return 400 to error("invalid_grant", "Authorization code or refresh token invalid")
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = user
        refreshTokens[refresh] = user
        return 200 to mapOf("access_token" to access, "refresh_token" to refresh, "user_id" to user, "token_type" to "Bearer")
    }

    private fun userData(authorization: String?, path: String, query: Map<String, String>): Pair<Int, Any> {
        val token = authorization?.removePrefix("Bearer ")
        val user = accessTokens[token] ?: return 401 to error("invalid_token", "Access token invalid")
        val logged = activities[user].orEmpty()
        val day = Regex("/activities/date/(\\d{4}-\\d{2}-\\d{2})\\.json$").find(path)?.groupValues?.get(1)
        return when {
            day != null -> logged.filter { it.startTime.startsWith(day) }.let { today ->
                200 to mapOf("summary" to mapOf(
                    "steps" to today.sumOf { it.steps },
                    "caloriesOut" to today.sumOf { it.calories },
                    "distances" to listOf(mapOf("activity" to "total", "distance" to today.sumOf { it.distance })),
                ))
            }
            path.endsWith("/activities/list.json") -> {
                val after = query["afterDate"].orEmpty()
                200 to mapOf("activities" to logged.filter { it.startTime > after }.sortedBy { it.startTime }.map {
                    mapOf("startTime" to it.startTime, "duration" to it.duration, "calories" to it.calories, "distance" to it.distance)
                })
            }
            else -> 404 to error("not_found", path)
        }
    }

    private fun error(type: String, message: String) = mapOf("errors" to listOf(mapOf("errorType" to type, "message" to message)))

    private fun formOf(text: String): Map<String, String> = text.split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }
}
