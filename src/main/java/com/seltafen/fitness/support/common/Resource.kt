package com.seltafen.fitness.support.common

/**
 * The outcome of a load handed through LiveData: either the data (which may be null, e.g. a
 * document that does not exist) or the exception that stopped the load.
 */
class Resource<out T>(private val value: T?) {

    private var exception: Exception? = null

    constructor(error: Exception?) : this(null as T?) {
        exception = error ?: Exception()
    }

    fun data(): T? = value

    /** The same as [data], read as a property. */
    val data: T?
        get() = value

    fun error(): Exception? = exception

    /** True when the load ended without an error. Read both as a call and as a property. */
    fun isSuccessful(): Boolean = exception == null

    @get:JvmName("successful")
    val isSuccessful: Boolean
        get() = exception == null

    override fun toString(): String =
        if (isSuccessful()) "Resource(data=$value)" else "Resource(error=$exception)"
}
