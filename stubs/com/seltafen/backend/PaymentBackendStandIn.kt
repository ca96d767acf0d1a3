// Stand-in for the coach's backend payment service and web payment page, which can't be had here: the payment
// part of CoachBackendStandIn's server on this machine, answering from the Firestore stand-in's data. It takes no payment: its checkout page only offers to cancel,
// and a plan is given only on restore of a Google Play purchase the Play Store stand-in holds (which only a
// test's own approval makes).
//   POST payments/pre-pay-check  {trainer_id, email, pack_id, price_id}  -> {allowed, checkout_url, message}
//   GET  checkout?trainer=&pack=&price=                                  -> the payment page
//   POST account/restore-purchase {package_name, purchase_token, trainer_id} -> {restored, message}
// Requests carry the Firebase ID token (Authorization), whose user_id claim names the user.
package com.seltafen.backend

import android.util.Base64
import com.android.billingclient.api.PlayStoreStandIn
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object PaymentBackendStandIn {

    /** The first path segments this part of the backend answers. */
    val PATHS = setOf("payments", "checkout", "account")

    class Answer(val code: Int, val body: String, val type: String = "application/json")

    fun route(method: String, path: String, query: Map<String, String>, authorization: String?, body: String): Answer =
        try {
            when {
                method == "POST" && path == "payments/pre-pay-check" -> prePayCheck(authorization, JSONObject(body))
                method == "GET" && path == "checkout" -> checkoutPage(query)
                method == "POST" && path == "account/restore-purchase" -> restore(authorization, JSONObject(body))
                else -> error(404, "Not found")
            }
        } catch (e: Exception) {
            error(400, e.message ?: "Bad request")
        }

    private fun error(code: Int, message: String) = Answer(code, JSONObject().put("message", message).toString())

    // The user_id claim of the (unsigned) Firebase ID token
    fun userOf(authorization: String?): String? {
        val token = authorization?.removePrefix("Bearer ")?.trim() ?: return null
        val payload = token.split('.').getOrNull(1) ?: return null
        val claims = JSONObject(String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
        return claims.optString("user_id").ifEmpty { claims.optString("sub") }.ifEmpty { null }
    }

    private fun document(path: String): DocumentSnapshot? =
        FirebaseFirestore.getInstance().document(path).get().result?.takeIf { it.exists() }

    @Suppress("UNCHECKED_CAST")
    private fun priceOption(pack: DocumentSnapshot, priceId: String): Map<String, Any?>? =
        (pack.get("price_opts") as? List<Map<String, Any?>>)?.firstOrNull { it["id"] == priceId }

    private fun prePayCheck(authorization: String?, request: JSONObject): Answer {
        val uid = userOf(authorization) ?: return error(401, "Please sign in again")
        val user = document("user_profiles/$uid") ?: return error(404, "No such user")
        val trainerId = request.getString("trainer_id")
        val packId = request.getString("pack_id")
        val pack = document("companies/$trainerId/packs/$packId")?.takeIf { it.getBoolean("active") == true }
            ?: return error(404, "This plan is not available")
        val option = priceOption(pack, request.getString("price_id"))?.takeIf { it["active"] == true }
            ?: return error(404, "This price option is not available")
        if (user.getString("currPurchase.pack.pack_id") == packId) {
            return Answer(200, JSONObject().put("allowed", false).put("message", "You have already bought this plan").toString())
        }
        val answer = JSONObject().put("allowed", true)
        if ((option["play_product_id"] as? String).isNullOrEmpty()) {
            answer.put("checkout_url", "${System.getProperty("backend.url")}checkout?trainer=$trainerId&pack=$packId&price=${option["id"]}")
        }
        return Answer(200, answer.toString())
    }

    private fun checkoutPage(query: Map<String, String>): Answer {
        val pack = document("companies/${query["trainer"]}/packs/${query["pack"]}")
            ?: return Answer(404, "<html><body>This plan is not available</body></html>", "text/html")
        val option = priceOption(pack, query["price"].orEmpty()).orEmpty()
        return Answer(
            200,
            "<html><body><h1>${pack.getString("title").orEmpty()}</h1>" +
                "<p>${option["currency"] ?: ""} ${option["price"] ?: ""}</p>" +
                "<p>Payments can't be taken here.</p>" +
                "<a href=\"https://fitbudd.com/packs?error=Payment%20not%20taken\">Cancel</a></body></html>",
            "text/html"
        )
    }

    // A Play purchase the store holds gives the user the plan of its product
    @Suppress("UNCHECKED_CAST")
    private fun restore(authorization: String?, request: JSONObject): Answer {
        val uid = userOf(authorization) ?: return error(401, "Please sign in again")
        val purchase = PlayStoreStandIn.purchases().firstOrNull { it.purchaseToken == request.getString("purchase_token") }
            ?: return Answer(200, JSONObject().put("restored", false).put("message", "No purchase to restore").toString())
        val productId = purchase.products.first()
        val trainerId = request.getString("trainer_id")
        val packs = FirebaseFirestore.getInstance().collection("companies/$trainerId/packs").get().result?.documents.orEmpty()
        val pack = packs.firstOrNull { priceOptionOf(it, productId) != null }
            ?: return Answer(200, JSONObject().put("restored", false).put("message", "No plan sells this purchase").toString())
        val option = priceOptionOf(pack, productId)!!
        val currPurchase = mapOf(
            "date" to SimpleDateFormat("yyyyMMdd", Locale.US).format(Date(purchase.purchaseTime)),
            "pack" to mapOf(
                "pack_id" to pack.id, "id" to option["id"], "title" to pack.getString("title"), "mode" to option["mode"],
                "duration" to option["duration"], "duration_type" to option["duration_type"],
                "subs_duration_type" to option["subs_duration_type"],
            )
        )
        FirebaseFirestore.getInstance().document("user_profiles/$uid").update(mapOf("currPurchase" to currPurchase))
        return Answer(200, JSONObject().put("restored", true).put("message", "Your purchase has been restored").toString())
    }

    @Suppress("UNCHECKED_CAST")
    private fun priceOptionOf(pack: DocumentSnapshot, productId: String): Map<String, Any?>? =
        (pack.get("price_opts") as? List<Map<String, Any?>>)?.firstOrNull { it["play_product_id"] == productId }
}
