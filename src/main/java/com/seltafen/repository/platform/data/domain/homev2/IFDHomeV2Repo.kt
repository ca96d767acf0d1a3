/*
 * Home V2 access keyed by company id. Here even the get call suspends.
 */
package com.seltafen.repository.platform.data.domain.homev2

import kotlinx.coroutines.flow.Flow

interface IFDHomeV2Repo {
    suspend fun getHomeV2Wrap(companyId: String): FDHomeV2Wrap?
    suspend fun connectHomeV2Wrap(companyId: String): Flow<FDHomeV2Wrap>
    suspend fun disconnectHomeV2Wrap(companyId: String)
}
