package com.seltafen.repository.core

import com.google.firebase.auth.FirebaseAuth
import com.google.gson.annotations.SerializedName
import com.seltafen.repository.api.BackendClient
import com.seltafen.repository.prefs.AppPreference
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.get
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import timber.log.Timber

// The user's account on the coach's backend: restoring a Google Play purchase made on another install.
object AccountRepository : KoinComponent {

    private val preference: AppPreference get() = get()

    data class RestorePurchaseRequest(
        @SerializedName("package_name") val packageName: String,
        @SerializedName("purchase_token") val purchaseToken: String,
        @SerializedName("trainer_id") val trainerId: String,
    )

    // Whether the backend found the purchase and gave the user its plan, and what to tell the user
    data class RestorePurchaseResponse(
        @SerializedName("restored") val restored: Boolean = false,
        @SerializedName("message") val message: String? = null,
    )

    interface AccountApi {
        @POST("account/restore-purchase")
        fun restorePurchaseAsync(
            @Header("Authorization") idToken: String,
            @Body request: RestorePurchaseRequest,
        ): Deferred<Response<RestorePurchaseResponse>>
    }

    private val api: AccountApi by lazy { BackendClient.createWithGson(AccountApi::class.java) }

    /**
     * Asks the backend to restore the Play purchase [purchaseToken] of the app [packageName] to the signed-in user;
     * [onResult] hears on the main thread whether it was restored and the backend's message.
     */
    fun restorePurchases(packageName: String, purchaseToken: String, onResult: (Boolean, String?) -> Unit) {
        val user = FirebaseAuth.getInstance().currentUser ?: return onResult(false, null)
        user.getIdToken(false).addOnSuccessListener { tokenResult ->
            val idToken = tokenResult.token ?: return@addOnSuccessListener onResult(false, null)
            GlobalScope.launch(Dispatchers.Main) {
                val answer = try {
                    val response = api.restorePurchaseAsync(idToken, RestorePurchaseRequest(packageName, purchaseToken, preference.getTrainerId())).await()
                    if (response.isSuccessful) response.body() else null
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
                onResult(answer?.restored == true, answer?.message)
            }
        }.addOnFailureListener {
            Timber.e(it)
            onResult(false, null)
        }
    }
}
