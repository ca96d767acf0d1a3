package com.seltafen.repository.api

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.Retrofit
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

// The coach's own backend (explore library, schedules, payments, account): its address is the setting `backend.url`.
object BackendClient {

    private const val DEFAULT_URL = "http://localhost:8480/"

    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    fun baseUrl(): String = (System.getProperty("backend.url") ?: DEFAULT_URL).let { if (it.endsWith("/")) it else "$it/" }

    fun <T> create(service: Class<T>): T = create(service, MoshiConverterFactory.create(moshi))

    // Services whose bodies are Gson classes (payments, account)
    fun <T> createWithGson(service: Class<T>): T = create(service, GsonConverterFactory.create())

    private fun <T> create(service: Class<T>, converter: Converter.Factory): T = Retrofit.Builder()
        .baseUrl(baseUrl())
        .addConverterFactory(converter)
        .addCallAdapterFactory(DeferredCallAdapterFactory)
        .build()
        .create(service)

    // The Authorization header for a Firebase ID token.
    fun bearer(token: String) = "Bearer $token"
}
