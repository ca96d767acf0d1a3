package com.seltafen.repository.api

import com.google.gson.Gson
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

// The coach's backend (payments, account): Retrofit services under the base URL of the system property
// coach.api.url. Services answer Deferred<Response<T>>, awaited by the view models.
object ApiClient {

    const val BASE_URL_PROPERTY = "coach.api.url"

    fun baseUrl(): String = System.getProperty(BASE_URL_PROPERTY, "http://localhost:8080/").let {
        if (it.endsWith("/")) it else "$it/"
    }

    fun retrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl())
        .client(
            OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .addCallAdapterFactory(DeferredCallAdapterFactory)
        .build()

    fun <T> create(service: Class<T>): T = retrofit().create(service)
}

// Adapts Retrofit calls to Deferred<Response<T>>: the call runs when made; cancelling the Deferred cancels it.
object DeferredCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Deferred::class.java || returnType !is ParameterizedType) return null
        val responseType = getParameterUpperBound(0, returnType)
        require(getRawType(responseType) == Response::class.java && responseType is ParameterizedType) {
            "Deferred services answer Deferred<Response<T>>"
        }
        return ResponseAdapter<Any>(getParameterUpperBound(0, responseType))
    }

    private class ResponseAdapter<T>(private val bodyType: Type) : CallAdapter<T, Deferred<Response<T>>> {

        override fun responseType(): Type = bodyType

        override fun adapt(call: Call<T>): Deferred<Response<T>> {
            val deferred = CompletableDeferred<Response<T>>()
            deferred.invokeOnCompletion { if (deferred.isCancelled) call.cancel() }
            call.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    deferred.complete(response)
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    deferred.completeExceptionally(t)
                }
            })
            return deferred
        }
    }
}
