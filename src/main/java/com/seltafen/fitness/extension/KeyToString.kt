package com.seltafen.fitness.extension

import android.content.Context
import androidx.annotation.StringRes
import com.seltafen.repository.core.TrainerRepository

/**
 * The text the coach set for [key] in the app's configuration (in the device language when there is one),
 * else the string resource [fallback]; [args] fill the text's placeholders. Null when neither exists.
 */
fun Context.keyToString(key: String, @StringRes fallback: Int? = null, vararg args: Any?): String? {
    val configured = TrainerRepository.trainer?.getString(key)?.takeIf { it.isNotEmpty() }
    return when {
        configured != null -> if (args.isEmpty()) configured else String.format(configured, *args)
        fallback != null -> getString(fallback, *args)
        else -> null
    }
}

/** [keyToString] on [context]. */
@JvmName("keyToStringOf")
fun keyToString(context: Context, key: String, @StringRes fallback: Int? = null, vararg args: Any?): String? =
    context.keyToString(key, fallback, *args)
