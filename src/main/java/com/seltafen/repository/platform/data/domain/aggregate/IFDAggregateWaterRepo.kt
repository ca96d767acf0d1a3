/*
 * Water aggregate access by user id: a non-suspending nullable get, a flow from connect, and a
 * matching disconnect.
 */
package com.seltafen.repository.platform.data.domain.aggregate

import kotlinx.coroutines.flow.Flow

interface IFDAggregateWaterRepo {
    fun getAggregateWaterWrap(userId: String): FDAggregateWaterWrap?
    suspend fun connectAggregateWaterWrap(userId: String): Flow<FDAggregateWaterWrap>
    suspend fun disconnectAggregateWaterWrap(userId: String)
}
