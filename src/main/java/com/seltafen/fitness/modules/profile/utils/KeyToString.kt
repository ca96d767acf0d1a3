package com.seltafen.fitness.modules.profile.utils

import android.content.Context
import androidx.annotation.StringRes
import com.seltafen.fitness.extension.keyToString as configuredText

/** The coach's text for [key], else the string resource [fallback] (see the app-wide keyToString); "" when neither. */
fun Context.keyToString(key: String, @StringRes fallback: Int? = null, vararg args: Any?): String =
    configuredText(key, fallback, *args).orEmpty()

/** [keyToString] on [context]. */
@JvmName("keyToStringOf")
fun keyToString(context: Context, key: String, @StringRes fallback: Int? = null, vararg args: Any?): String =
    context.configuredText(key, fallback, *args).orEmpty()
