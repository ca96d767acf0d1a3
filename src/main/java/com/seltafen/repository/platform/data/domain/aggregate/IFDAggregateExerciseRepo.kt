/*
 * Exercise aggregate access by user id: get returns the current wrap or null without suspending,
 * while connect and disconnect suspend.
 */
package com.seltafen.repository.platform.data.domain.aggregate

import kotlinx.coroutines.flow.Flow

interface IFDAggregateExerciseRepo {
    fun getAggregateExerciseWrap(userId: String): FDAggregateExerciseWrap?
    suspend fun connectAggregateExerciseWrap(userId: String): Flow<FDAggregateExerciseWrap>
    suspend fun disconnectAggregateExerciseWrap(userId: String)
}
