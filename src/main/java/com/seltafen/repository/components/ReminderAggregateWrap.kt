/*
 * Wraps a reminders aggregate map as a BaseAggregateWrap. Its id is the REMINDERS aggregate value
 * and its remote path comes from AggregateRepository. makeWrap fills both, so callers supply only
 * the map.
 */
package com.seltafen.repository.components

import com.seltafen.repository.core.AggregateRepository
import com.seltafen.repository.data.AGGREGATES
import org.json.JSONObject

class ReminderAggregateWrap(
    val _id: String,
    val _path: String,
    val map: HashMap<String, Any>,
) : BaseAggregateWrap() {

    companion object {
        fun makeWrap(map: HashMap<String, Any>): ReminderAggregateWrap {
            return ReminderAggregateWrap(
                AGGREGATES.REMINDERS.value,
                AggregateRepository.activeAggregateOf(AGGREGATES.REMINDERS.value),
                map
            )
        }
    }

    override val id: String
        get() = _id

    override val remotePath: String
        get() = _path

    override fun toJSON(): JSONObject {
        TODO("Not yet implemented")
    }

    override fun toHashMap(): HashMap<String, Any> {
        TODO("Not yet implemented")
    }

    /**
     * Hands back the stored map cast to whatever T the caller asks for. Because T is erased, a
     * wrong T fails only where the result is used.
     */
    override fun <T> toDataObject(): T {
        return map as T
    }


}
