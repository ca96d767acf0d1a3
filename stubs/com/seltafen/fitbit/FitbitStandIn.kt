// Stands in for Fitbit (its web API and its sign-in page), which can't be had here: a small HTTP server on this machine
// that the app reaches through the setting fitbit.api.url. signIn() stands for the user agreeing on Fitbit's sign-in
// page: it answers the page's redirect to the app with a one-time code, which POST /oauth2/token exchanges for the
// tokens (grant_type=refresh_token replaces them). The day summary and the activity list answer what logActivity()
// recorded for the Fitbit user of the token.
package com.seltafen.fitbit

import android.net.Uri
import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

object FitbitStandIn {

    /** An activity recorded by the user's Fitbit; [startTime] is yyyy-MM-dd'T'HH:mm:ss.SSS, [duration] in milliseconds. */
    data class Activity(val startTime: String, val duration: Long, val calories: Int, val steps: Int, val distance: Double)

    private var server: HttpServer? = null
    private val gson = Gson()
    private val codes = HashMap<String, String>()           // code -> Fitbit user
    private val accessTokens = HashMap<String, String>()    // token -> Fitbit user
    private val refreshTokens = HashMap<String, String>()
    private val activities = HashMap<String, MutableList<Activity>>()

    /** Starts the server on a free port of this machine and points the app at it (fitbit.api.url). */
    @Synchronized
    fun start(): String {
        val http = server ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).also {
            it.createContext("/") { exchange -> handle(exchange) }
            it.start()
            server = it
        }
        return "http://${http.address.hostString}:${http.address.port}".also { System.setProperty("fitbit.api.url", it) }
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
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

    private fun handle(exchange: HttpExchange) {
        val (status, body) = synchronized(this) {
            val path = exchange.requestURI.path
            val query = exchange.requestURI.rawQuery.orEmpty()
            when {
                exchange.requestMethod == "POST" && path == "/oauth2/token" -> token(formOf(exchange.requestBody.readBytes().decodeToString()))
                exchange.requestMethod == "GET" && path.startsWith("/1/user/") -> userData(exchange, path, formOf(query))
                else -> 404 to error("not_found", path)
            }
        }
        val bytes = gson.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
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

    private fun userData(exchange: HttpExchange, path: String, query: Map<String, String>): Pair<Int, Any> {
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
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
