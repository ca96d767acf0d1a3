/*
 * ODWorkout aggregate access by user id: get returns a nullable wrap without suspending; connect
 * yields a flow, and disconnect takes the same id.
 */
package com.seltafen.repository.platform.data.domain.aggregate

import kotlinx.coroutines.flow.Flow

interface IFDAggregateODWorkoutRepo {
    fun getAggregateODWorkoutWrap(userId: String): FDAggregateODWorkoutWrap?
    suspend fun connectAggregateODWorkoutWrap(userId: String): Flow<FDAggregateODWorkoutWrap>
    suspend fun disconnectAggregateODWorkoutWrap(userId: String)
}
