/*
 * Serves home V2 documents keyed by company id through FirestoreStateRepo. Each method turns the
 * company id into a document path with FBCollection.HomeV2, then uses the base class's per-path
 * state map and its flow helpers.
 */
package com.seltafen.repository.platform.data.domain.homev2

import com.seltafen.repository.platform.data.common.FirestoreStateRepo
import com.seltafen.repository.platform.data.domain.FBCollection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

class FDHomeV2Repo : FirestoreStateRepo<FDHomeV2Wrap>(), IFDHomeV2Repo {

    /**
     * When FDHomeV2.parse returns null, the wrap still holds a default FDHomeV2, so parse never
     * returns null.
     */
    override fun parse(id: String, path: String, map: Map<String, Any?>?): FDHomeV2Wrap {
        return FDHomeV2Wrap(id, path, FDHomeV2.parse(map) ?: FDHomeV2())
    }

    override suspend fun getHomeV2Wrap(companyId: String): FDHomeV2Wrap? {
        val path = FBCollection.HomeV2.getDocPath(companyId)
        // Only reads the cached value and starts no observation. Returns null when no flow exists
        // yet for the path.
        return (stateMap[path] as MutableStateFlow<FDHomeV2Wrap>?)?.value
    }

    override suspend fun connectHomeV2Wrap(companyId: String): Flow<FDHomeV2Wrap> {
        val path = FBCollection.HomeV2.getDocPath(companyId)
        // observe(path) runs before connectFlow for the same path. filterNotNull then drops null
        // states, so collectors receive only wraps.
        observe(path)
        return connectFlow(path).filterNotNull()
    }

    override suspend fun disconnectHomeV2Wrap(companyId: String) {
        val path = FBCollection.HomeV2.getDocPath(companyId)
        disconnectFlow(path)
    }
}
