/*
 * Wraps one day's activity record with its document id and remote path. make creates a fresh
 * record for a date, filling plan and tracker from the current user and leaving counters unset,
 * and toDataObject turns the record into a map for storage. Only toDataObject produces output
 * here.
 */
package com.seltafen.repository.components

import com.seltafen.fitness.ui.data.FitnessTracker
import com.seltafen.repository.core.DayActivityRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.DayActivity
import org.json.JSONObject

class DayActivityWrap(private val _id: String, private val _path: String, val dayActivity: DayActivity) : Wrap {

    override fun getId(): String {
        return _id
    }

    override fun getRemotePath(): String {
        return _path
    }

    override fun toJSON(): JSONObject {
        TODO("Not yet implemented")
    }

    override fun toHashMap(): HashMap<String, Any> {
        TODO("Not yet implemented")
    }

    override fun toDataObject(): Any {
        val map = hashMapOf<String, Any?>()
        map["date"] = dayActivity.date
        map["type"] = dayActivity.type
        // Missing tracker or plan id are stored as empty strings, so both keys are always present.
        map["source_tracker"] = dayActivity.source_tracker ?: ""
        map["plan_id"] = dayActivity.planId ?: ""
        // Zero counters are left out of the document
        if (dayActivity.energy != null && dayActivity.energy != 0) map["energy"] = dayActivity.energy!!
        if (dayActivity.steps != null && dayActivity.steps != 0) map["steps"] = dayActivity.steps!!
        if (dayActivity.move_minutes != null && dayActivity.move_minutes != 0) map["move_minutes"] =
            dayActivity.move_minutes!!
        if (dayActivity.flights != null && dayActivity.flights != 0) map["flights"] = dayActivity.flights!!
        // Distance is a Double, so it is compared with 0.0 rather than 0.
        if (dayActivity.distance_travelled != null && dayActivity.distance_travelled != 0.0) map["distance_travelled"] =
            dayActivity.distance_travelled!!
        return map
    }

    companion object {
        fun make(activityDate: String, sourceTracker: FitnessTracker): DayActivityWrap {
            val _id = DayActivityRepository.getActivityDocumentIdByDate(activityDate)

            // Falls back to an empty path when there is no current user.
            val _path = UserRepository.getCurrentUser()?.documentOfCollection(
                UserWrap.SubCollections.DAYWISE, _id
            ) ?: ""

            val dayActivity = DayActivity()
            // Counters stay unset, so a freshly made record exports only date, type, tracker and
            // plan id.
            dayActivity.planId = UserRepository.getCurrentUser()?.user?.aplan
            dayActivity.date = activityDate
            dayActivity.source_tracker = sourceTracker.value
            return DayActivityWrap(_id, _path, dayActivity)
        }
    }

}
