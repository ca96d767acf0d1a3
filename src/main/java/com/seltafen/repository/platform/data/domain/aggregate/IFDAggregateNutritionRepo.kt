/*
 * Nutrition aggregate access by user id: get returns the current wrap or null without suspending,
 * while connect and disconnect suspend.
 */
package com.seltafen.repository.platform.data.domain.aggregate

import kotlinx.coroutines.flow.Flow

interface IFDAggregateNutritionRepo {
    fun getAggregateNutritionWrap(userId: String): FDAggregateNutritionWrap?
    suspend fun connectAggregateNutritionWrap(userId: String): Flow<FDAggregateNutritionWrap>
    suspend fun disconnectAggregateNutritionWrap(userId: String)
}
