package com.seltafen.fitness.ui.core

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.seltafen.fitness.support.exception.RequestException
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.support.model.Result
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import retrofit2.Call
import retrofit2.awaitResponse
import kotlin.coroutines.CoroutineContext

/**
 * A [BaseViewModel] that is the scope of the coroutines it starts (they end when it is cleared), and
 * turns errors into the failure state its screens show.
 */
open class BaseScopeViewModel(app: Application) : BaseViewModel(app), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    /** The failure a screen shows for this error: the server's code and messages when it refused a request. */
    fun Throwable?.toFailureDataState(): DataState.Failure<Nothing> = Result.Failure<Nothing>(this).toFailureDataState()

    @JvmName("failureDataStateOf")
    fun toFailureDataState(error: Throwable?): DataState.Failure<Nothing> = error.toFailureDataState()

    fun <T> toFailureDataState(result: Result.Failure<T>): DataState.Failure<T> = result.toFailureDataState()

    /**
     * Sends the request to the backend and reads the answer: its body, or a failure carrying the server's
     * status and message (or the error that kept the request from being answered).
     */
    suspend fun <T> Call<T>.safeGetResult(): Result<T> = try {
        val response = awaitResponse()
        if (response.isSuccessful) {
            Result.Success(response.body(), response.code())
        } else {
            val error = response.errorBody()?.string().orEmpty()
            val message = runCatching { JSONObject(error).optString("message") }.getOrNull()?.takeIf { it.isNotEmpty() }
            Result.Failure(RequestException(response.code(), mapOf("" to (message ?: response.message()))))
        }
    } catch (e: Exception) {
        Result.Failure(e)
    }
}
