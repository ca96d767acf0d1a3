package com.seltafen.repository.api

import com.seltafen.repository.data.Serving
import com.seltafen.repository.model.search.SearchFoodItem
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Client of the food-search server: finds foods by name among the coach's foods or the food database, a page at a
 * time, and tells the servings a food comes in. The server's address is the system property [URL_PROPERTY].
 */
object FoodSearchApi {

    const val URL_PROPERTY = "food.search.url"

    enum class Scope(val value: String) { TRAINER("trainer"), ALL("all") }

    /** A page of foods found, and the number of the next page when there is one. */
    class SearchPage(val foods: List<SearchFoodItem>, val nextPage: Int?)

    private fun baseUrl(): String =
        System.getProperty(URL_PROPERTY)?.trimEnd('/') ?: throw IOException("The food-search server is not set ($URL_PROPERTY)")

    /** Foods whose name holds [query] (blocking: call it off the main thread). */
    fun search(query: String, scope: Scope, trainerId: String, page: Int, size: Int): SearchPage {
        val json = get(
            "/search?q=${encode(query)}&scope=${scope.value}&trainer=${encode(trainerId)}&page=$page&size=$size"
        )
        val foods = json.optJSONArray("foods")
        return SearchPage(
            (0 until (foods?.length() ?: 0)).map { SearchFoodItem.fromJson(foods!!.getJSONObject(it)) },
            if (json.isNull("next_page")) null else json.optInt("next_page"),
        )
    }

    /** The servings a food comes in (blocking). */
    fun servings(id: String, type: String, fdcId: String, isAdmin: Boolean, trainerId: String): List<Serving> {
        val json = get(
            "/foods/${encode(id)}?type=${encode(type)}&fdcId=${encode(fdcId)}&admin=$isAdmin&trainer=${encode(trainerId)}"
        )
        val servings = json.optJSONArray("servings")
        return (0 until (servings?.length() ?: 0)).map { SearchFoodItem.servingFromJson(servings!!.getJSONObject(it)) }
    }

    /** The food with [barcode], or null when the server knows none (blocking). */
    fun barcode(barcode: String, trainerId: String): SearchFoodItem? {
        val json = get("/barcode/${encode(barcode)}?trainer=${encode(trainerId)}")
        return json.optJSONObject("food")?.let { SearchFoodItem.fromJson(it) }
    }

    private fun get(path: String): JSONObject {
        val connection = URL(baseUrl() + path).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("Food search answered ${connection.responseCode}")
            }
            return JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
        } finally {
            connection.disconnect()
        }
    }

    private fun encode(value: String) = URLEncoder.encode(value, "UTF-8")
}
