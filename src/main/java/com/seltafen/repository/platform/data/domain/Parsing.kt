package com.seltafen.repository.platform.data.domain

// Reading loosely typed Firestore values (numbers may come as Long or Double, flags as strings).

fun stringify(any: Any?): String? = any.stringify(null)

fun Any?.stringify(default: String?): String? = when (this) {
    null -> default
    is String -> this
    is Number, is Boolean -> toString()
    else -> default
}

fun boolify(any: Any?): Boolean? = when (any) {
    is Boolean -> any
    is String -> any.toBooleanStrictOrNull()
    is Number -> any.toInt() != 0
    else -> null
}

fun intify(any: Any?): Int? = when (any) {
    is Number -> any.toInt()
    is String -> any.toIntOrNull()
    else -> null
}

fun Any?.doublify(default: Double?): Double? = when (this) {
    is Number -> toDouble()
    is String -> toDoubleOrNull() ?: default
    else -> default
}
