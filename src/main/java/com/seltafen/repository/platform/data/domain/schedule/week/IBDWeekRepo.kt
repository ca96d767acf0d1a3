/*
 * Declares how a week is fetched by plan and week id: as a one-off suspend read, or as a connected
 * Flow with a matching disconnect.
 */
package com.seltafen.repository.platform.data.domain.schedule.week

import kotlinx.coroutines.flow.Flow

interface IBDWeekRepo {

    suspend fun connectWeekWrap(planId: String, weekId: String): Flow<BDWeekWrap?>

    suspend fun disconnectWeekWrap(planId: String, weekId: String)

    suspend fun getWeekWrap(planId: String, weekId: String): BDWeekWrap?
}
