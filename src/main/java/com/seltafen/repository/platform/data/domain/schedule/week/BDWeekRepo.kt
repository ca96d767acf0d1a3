package com.seltafen.repository.platform.data.domain.schedule.week

import com.seltafen.repository.platform.data.common.FirestoreStateRepo
import com.seltafen.repository.platform.data.domain.FBCollection
import kotlinx.coroutines.flow.Flow

class BDWeekRepo : FirestoreStateRepo<BDWeekWrap>(), IBDWeekRepo {

    override fun parse(id: String, path: String, map: Map<String, Any?>?): BDWeekWrap {
        return BDWeekWrap(id, path, BDWeek.parse(map) ?: BDWeek())
    }

    private fun weekPath(planId: String, weekId: String) =
        "${FBCollection.Plans.getDocPath(planId)}/weeks/$weekId"

    override suspend fun connectWeekWrap(planId: String, weekId: String): Flow<BDWeekWrap?> {
        val path = weekPath(planId, weekId)
        observe(path)
        return connectFlow(path)
    }

    override suspend fun disconnectWeekWrap(planId: String, weekId: String) {
        disconnectFlow(weekPath(planId, weekId))
    }

    override suspend fun getWeekWrap(planId: String, weekId: String): BDWeekWrap? {
        return stateMap[weekPath(planId, weekId)]?.value
    }
}
