/*
 * Converts a ReminderConfig to and from a JSON string through Moshi's reflection-based Kotlin
 * adapter, and exposes these functions to Java as ReminderKt.
 */
@file:JvmName("ReminderKt")

package com.seltafen.repository.data

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.json.JSONObject

fun JSONObject.reminderConfigFromJson(): ReminderConfig {
    return Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(ReminderConfig::class.java).fromJson(this.toString())!!
}

fun ReminderConfig.toJson(): String {
    return Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(ReminderConfig::class.java).toJson(this)
}
