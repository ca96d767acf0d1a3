package com.seltafen.repository.platform.data.common

/** A document of a [StateRepo]: its id, the path it lives at and the state parsed from it. */
interface StateWrap<T> {
    val id: String
    val path: String
    fun getState(): T
}
