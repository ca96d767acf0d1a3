/*
 * Contract for repositories that keep wrapped state in flows keyed by string ID and persist it
 * through suspending add, update and delete calls.
 */
package com.seltafen.repository.platform.data.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

interface StateRepo<T : StateWrap<*>> {

    val stateMap: Map<String, MutableStateFlow<T?>>

    suspend fun add(wrap: T)

    suspend fun update(wrap: T)

    suspend fun delete(wrap: T)

    suspend fun connectFlow(id: String): Flow<T?>

    suspend fun connectFlowList(): Flow<List<T>>

    suspend fun disconnectFlow(id: String)
}
