/*
 * Check-in aggregate access by user id: a non-suspending nullable get, a flow from connect, and a
 * matching disconnect.
 */
package com.seltafen.repository.platform.data.domain.aggregate

import kotlinx.coroutines.flow.Flow

interface IFDAggregateCheckInRepo {
    fun getAggregateCheckInWrap(userId: String): FDAggregateCheckInWrap?
    suspend fun connectAggregateCheckInWrap(userId: String): Flow<FDAggregateCheckInWrap>
    suspend fun disconnectAggregateCheckInWrap(userId: String)
}
