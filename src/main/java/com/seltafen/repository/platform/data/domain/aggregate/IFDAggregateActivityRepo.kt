/*
 * Activity aggregate access by user id: get returns the current wrap or null without suspending,
 * while connect and disconnect suspend.
 */
package com.seltafen.repository.platform.data.domain.aggregate

import kotlinx.coroutines.flow.Flow

interface IFDAggregateActivityRepo {
    fun getAggregateActivityWrap(userId: String): FDAggregateActivityWrap?
    suspend fun connectAggregateActivityWrap(userId: String): Flow<FDAggregateActivityWrap>
    suspend fun disconnectAggregateActivityWrap(userId: String)
}
