/*
 * Measurements aggregate access by user id: get returns a nullable wrap without suspending;
 * connect yields a flow, and disconnect takes the same id.
 */
package com.seltafen.repository.platform.data.domain.aggregate

import kotlinx.coroutines.flow.Flow

interface IFDAggregateMeasurementsRepo {
    fun getAggregateMeasurementsWrap(userId: String): FDAggregateMeasurementsWrap?
    suspend fun connectAggregateMeasurementsWrap(userId: String): Flow<FDAggregateMeasurementsWrap>
    suspend fun disconnectAggregateMeasurementsWrap(userId: String)
}
