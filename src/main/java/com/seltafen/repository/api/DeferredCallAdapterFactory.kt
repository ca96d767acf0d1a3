package com.seltafen.repository.api

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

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
