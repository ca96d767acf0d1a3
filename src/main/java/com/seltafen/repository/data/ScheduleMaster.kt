package com.seltafen.repository.data

// The plan's workout and meal masters, each list ordered by start day.
class ScheduleMaster(workoutMasters: Map<String, MasterInfo>, mealMasters: Map<String, MasterInfo>) {

    val masters: List<MasterInfo> = ordered(workoutMasters)

    val mealMasters: List<MasterInfo> = ordered(mealMasters)

    private fun ordered(map: Map<String, MasterInfo>) =
        map.map { (id, info) -> info.also { it.id = id } }.sortedBy { it.start }
}
