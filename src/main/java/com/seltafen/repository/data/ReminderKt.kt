@file:JvmName("ReminderKt")

package com.seltafen.repository.data

import com.squareup.moshi.Moshi
import org.json.JSONObject

fun JSONObject.reminderConfigFromJson(): ReminderConfig {
    return Moshi.Builder().build().adapter(ReminderConfig::class.java).fromJson(this.toString())!!
}

fun ReminderConfig.toJson(): String {
    return Moshi.Builder().build().adapter(ReminderConfig::class.java).toJson(this)
}
