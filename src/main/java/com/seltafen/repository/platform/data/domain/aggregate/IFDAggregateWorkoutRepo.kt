/*
 * Workout aggregate access by user id: a non-suspending nullable get, a flow from connect, and a
 * matching disconnect.
 */
package com.seltafen.repository.platform.data.domain.aggregate

import kotlinx.coroutines.flow.Flow

interface IFDAggregateWorkoutRepo {
    fun getAggregateWorkoutWrap(userId: String): FDAggregateWorkoutWrap?
    suspend fun connectAggregateWorkoutWrap(userId: String): Flow<FDAggregateWorkoutWrap>
    suspend fun disconnectAggregateWorkoutWrap(userId: String)
}
