// Stands in for the coach's own backend (its explore, schedule, payment, account, video-call and sign-in endpoints; the
// payment ones are answered by PaymentBackendStandIn, the video-call ones by BookingBackendStandIn, the sign-in ones by
// LoginBackendStandIn), which can't be had here: a small
// HTTP server on this machine over the Firestore stand-in's data, reached by the app through the setting
// backend.url (the user's password change checks and replaces the password in the Firebase Auth stand-in).
// The explore library is read from companies/<cid>/explore/<tab> ("sections") and
// companies/<cid>/schedules/<id> (programs, meal programs) and companies/<cid>/meals/<id> (meal plans); scheduling writes the program onto the
// signed-in user's active plan (wom / mlm maps) and moves the user's assigned_till / assigned_till_ml.
// Workout downloads: the files of this machine's folder backend.media.dir (default <tmp>/coach-media) are served
// under media/<name>, and a workout's media whose file is there get that address.
package com.seltafen.backend

import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object CoachBackendStandIn {

    private var server: HttpServer? = null
    private val json = Moshi.Builder().build()
        .adapter<Any>(Any::class.java)

    /** Starts the server on a free port of this machine and points the app at it (backend.url); returns that address. */
    @Synchronized
    fun start(): String {
        val http = server ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).also {
            it.createContext("/") { exchange -> handle(exchange) }
            it.start()
            server = it
        }
        val url = "http://${http.address.hostString}:${http.address.port}/"
        System.setProperty("backend.url", url)
        return url
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
        System.clearProperty("backend.url")
    }

    private class HttpError(val status: Int, message: String) : Exception(message)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        if (exchange.requestMethod == "GET" && path.startsWith("media/")) return serveMedia(exchange, path.removePrefix("media/"))
        val answer = if (path.substringBefore('/') in PaymentBackendStandIn.PATHS) {
            PaymentBackendStandIn.route(exchange.requestMethod, path, queryOf(exchange.requestURI.rawQuery),
                exchange.requestHeaders.getFirst("Authorization"), exchange.requestBody.readBytes().decodeToString())
        } else if (path.substringBefore('/') in BookingBackendStandIn.PATHS) {
            BookingBackendStandIn.route(exchange.requestMethod, path, queryOf(exchange.requestURI.rawQuery),
                exchange.requestHeaders.getFirst("Authorization"), exchange.requestBody.readBytes().decodeToString())
        } else if (path.substringBefore('/') == LoginBackendStandIn.PATH) {
            LoginBackendStandIn.route(exchange.requestMethod, path, exchange.requestBody.readBytes().decodeToString())
        } else {
            val (status, body) = try {
                200 to route(exchange)
            } catch (e: HttpError) {
                e.status to mapOf("message" to e.message)
            } catch (e: Exception) {
                500 to mapOf("message" to (e.message ?: e.toString()))
            }
            PaymentBackendStandIn.Answer(status, json.toJson(body))
        }
        val bytes = answer.body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "${answer.type}; charset=utf-8")
        exchange.sendResponseHeaders(answer.code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(exchange: HttpExchange): Any {
        val uid = uidOf(exchange.requestHeaders.getFirst("Authorization"))
        val path = exchange.requestURI.path.trim('/').split('/')
        val query = queryOf(exchange.requestURI.rawQuery)
        val cid = query["cid"]
        return when {
            exchange.requestMethod == "GET" && path == listOf("explore", "home") ->
                mapOf("sections" to sectionsOf(need(cid, "cid"), need(query["type"], "type")))
            exchange.requestMethod == "GET" && path.size == 3 && path[0] == "explore" && path[1] == "schedules" ->
                mapOf("program" to scheduleOf(need(cid, "cid"), path[2]))
            exchange.requestMethod == "GET" && path == listOf("explore", "search") ->
                search(need(cid, "cid"), need(query["type"], "type"), query["q"].orEmpty(),
                    query["page"]?.toIntOrNull() ?: 0, query["size"]?.toIntOrNull() ?: 20)
            exchange.requestMethod == "GET" && path == listOf("explore", "items") -> {
                val ids = query["ids"].orEmpty().split(',').filter { it.isNotEmpty() }.toSet()
                mapOf("items" to allItems(need(cid, "cid")).filter { it["id"] in ids && it["type"] == query["type"] })
            }
            exchange.requestMethod == "POST" && path.size == 2 && path[0] == "schedules" -> {
                @Suppress("UNCHECKED_CAST")
                val request = json.fromJson(exchange.requestBody.readBytes().decodeToString()) as? Map<String, Any?>
                    ?: throw HttpError(400, "A schedule request needs a body")
                schedule(uid, request, meal = path[1] != "program", mealPlan = path[1] == "meal-plan")
            }
            exchange.requestMethod == "POST" && path == listOf("user", "password") -> {
                @Suppress("UNCHECKED_CAST")
                val request = json.fromJson(exchange.requestBody.readBytes().decodeToString()) as? Map<String, Any?>
                    ?: throw HttpError(400, "A password change needs a body")
                changePassword(uid, request)
            }
            exchange.requestMethod == "POST" && path.size == 3 && path[0] == "trainers" && path[2] == "workout-downloads" -> {
                @Suppress("UNCHECKED_CAST")
                val request = json.fromJson(exchange.requestBody.readBytes().decodeToString()) as? Map<String, Any?>
                    ?: throw HttpError(400, "A download request needs a body")
                mapOf("media" to downloadsOf(request["media"] as? List<Map<String, Any?>> ?: emptyList(), exchange))
            }
            else -> throw HttpError(404, "No such endpoint: ${exchange.requestMethod} ${exchange.requestURI.path}")
        }
    }

    private fun mediaDir(): java.io.File =
        java.io.File(System.getProperty("backend.media.dir") ?: java.io.File(System.getProperty("java.io.tmpdir"), "coach-media").path)

    private fun nameOf(url: String): String = url.substringAfterLast('/').substringBefore('?')

    // Each asked media with a file in the media folder, with the address it downloads from
    private fun downloadsOf(media: List<Map<String, Any?>>, exchange: HttpExchange): List<Map<String, Any?>> {
        val base = "http://${exchange.localAddress.hostString}:${exchange.localAddress.port}/media/"
        return media.mapNotNull { item ->
            val url = item["url"] as? String ?: return@mapNotNull null
            if (!java.io.File(mediaDir(), nameOf(url)).isFile) return@mapNotNull null
            mapOf("url" to url, "type" to item["type"], "downloadUrl" to base + nameOf(url))
        }
    }

    private fun serveMedia(exchange: HttpExchange, name: String) {
        val file = java.io.File(mediaDir(), URLDecoder.decode(name, "UTF-8"))
        if (!file.isFile || file.parentFile?.canonicalPath != mediaDir().canonicalPath) {
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
            return
        }
        exchange.responseHeaders.add("Content-Type", "application/octet-stream")
        exchange.sendResponseHeaders(200, file.length())
        exchange.responseBody.use { out -> file.inputStream().use { it.copyTo(out) } }
    }

    // The user the ID token names ({"user_id"} or {"sub"} in its payload); every endpoint needs one
    private fun uidOf(header: String?): String {
        val token = header?.removePrefix("Bearer ")?.split('.')?.getOrNull(1)
            ?: throw HttpError(401, "Sign in first")
        @Suppress("UNCHECKED_CAST")
        val claims = json.fromJson(String(Base64.getUrlDecoder().decode(token))) as Map<String, Any?>
        return (claims["user_id"] ?: claims["sub"]) as? String ?: throw HttpError(401, "The token names no user")
    }

    private fun queryOf(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.contains('=') }
        .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun need(value: String?, name: String): String =
        value?.takeIf { it.isNotEmpty() } ?: throw HttpError(400, "Missing $name")

    private fun read(path: String): Map<String, Any?>? =
        Tasks.await(FirebaseFirestore.getInstance().document(path).get(), 10, TimeUnit.SECONDS).data

    @Suppress("UNCHECKED_CAST")
    private fun sectionsOf(cid: String, tab: String): List<Map<String, Any?>> =
        read("companies/$cid/explore/$tab")?.get("sections") as? List<Map<String, Any?>> ?: emptyList()

    private fun scheduleOf(cid: String, id: String): Map<String, Any?> =
        (read("companies/$cid/schedules/$id") ?: throw HttpError(404, "No program $id")) + ("id" to id)

    @Suppress("UNCHECKED_CAST")
    private fun allItems(cid: String): List<Map<String, Any?>> =
        Tasks.await(FirebaseFirestore.getInstance().collection("companies/$cid/explore").get(), 10, TimeUnit.SECONDS)
            .documents.flatMap { doc -> (doc.get("sections") as? List<Map<String, Any?>>).orEmpty() }
            .flatMap { (it["items"] as? List<Map<String, Any?>>).orEmpty() }
            .distinctBy { it["id"] }

    @Suppress("UNCHECKED_CAST")
    private fun search(cid: String, tab: String, text: String, page: Int, size: Int): Map<String, Any?> {
        val found = sectionsOf(cid, tab).flatMap { (it["items"] as? List<Map<String, Any?>>).orEmpty() }
            .distinctBy { it["id"] }
            .filter { (it["title"] as? String).orEmpty().contains(text, ignoreCase = true) }
        val from = page * size
        return mapOf(
            "items" to found.drop(from).take(size),
            "next" to (page + 1).takeIf { from + size < found.size }
        )
    }

    // Places the program oid on the user's active plan from start_date, `offset` days into it
    @Suppress("UNCHECKED_CAST")
    private fun schedule(uid: String, request: Map<String, Any?>, meal: Boolean, mealPlan: Boolean): Map<String, Any?> {
        val cid = need(request["cid"] as? String, "cid")
        val oid = need(request["oid"] as? String, "oid")
        val startDate = need(request["start_date"] as? String, "start_date")
        val offset = (request["offset"] as? Number)?.toInt() ?: 0
        // a meal plan is one day: the coach's meal plan companies/<cid>/meals/<oid>
        val program = if (mealPlan) read("companies/$cid/meals/$oid") ?: throw HttpError(404, "No meal plan $oid") else scheduleOf(cid, oid)
        val userPath = "user_profiles/$uid"
        val user = read(userPath) ?: throw HttpError(404, "No user $uid")
        val planId = user["aplan"] as? String ?: throw HttpError(400, "The user has no active plan")
        val planPath = "$userPath/plans/$planId"
        val plan = read(planPath) ?: throw HttpError(404, "No plan $planId")
        val planStart = day(plan["startDate"] as? String ?: throw HttpError(400, "The plan has no start date"))
        val start = daysBetween(planStart, day(startDate))
        if (start < 0) throw HttpError(400, "The program can't start before the plan")
        val weeks = (program["data"] as? Map<String, Any?>)?.size ?: 0
        val duration = ((program["duration"] as? Number)?.toInt() ?: (weeks * 7)).coerceAtLeast(1) - offset
        if (duration <= 0) throw HttpError(400, "The preferred start is past the program's end")

        val end = (day(startDate).clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, duration - 1) }
        val db = FirebaseFirestore.getInstance()
        Tasks.await(db.document(planPath).update(
            "${if (meal) "mlm" else "wom"}.$oid", mapOf("start" to start.toLong(), "duration" to duration.toLong(), "offset" to offset.toLong())
        ), 10, TimeUnit.SECONDS)
        Tasks.await(db.document(userPath).update(if (meal) "assigned_till_ml" else "assigned_till", format(end)), 10, TimeUnit.SECONDS)

        val trial = (program["autotrial"] as? String)?.takeIf { request["auto_trial"] != true }
        return mapOf("oid" to oid, "start_date" to startDate, "autotrial" to trial)
    }

    // --- the user's account (profile): the password is checked and replaced in the sign-in service

    private fun changePassword(uid: String, request: Map<String, Any?>): Map<String, Any?> {
        val old = need(request["old_password"] as? String, "old_password")
        val new = need(request["new_password"] as? String, "new_password")
        val auth = FirebaseAuth.getInstance()
        if (!auth.checkPassword(uid, old)) throw HttpError(403, "The current password is wrong")
        if (new.length < 6) throw HttpError(400, "The new password must have at least 6 characters")
        if (!auth.updatePassword(uid, new)) throw HttpError(404, "No account $uid")
        return mapOf("message" to "Password changed")
    }

    private fun day(yyyyMMdd: String): Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
        time = try {
            SimpleDateFormat("yyyyMMdd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(yyyyMMdd)!!
        } catch (e: ParseException) {
            throw HttpError(400, "Not a date: $yyyyMMdd")
        }
    }

    private fun daysBetween(from: Calendar, to: Calendar): Int =
        TimeUnit.MILLISECONDS.toDays(to.timeInMillis - from.timeInMillis).toInt()

    private fun format(cal: Calendar): String =
        SimpleDateFormat("yyyyMMdd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(cal.time)
}
