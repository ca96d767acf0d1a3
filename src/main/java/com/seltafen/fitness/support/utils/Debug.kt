package com.seltafen.fitness.support.utils

import timber.log.Timber

/** Writes [message] to the debug log. */
fun dump(message: String) = Timber.d(message)

@JvmName("dumpThis")
fun String.dump() = dump(this)

/** Writes [message] to the error log. */
fun dumpError(message: String) = Timber.e(message)

@JvmName("dumpErrorThis")
fun String.dumpError() = dumpError(this)
