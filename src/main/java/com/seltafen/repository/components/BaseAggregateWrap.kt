package com.seltafen.repository.components

import org.json.JSONObject

/** A document of the active plan's aggregate collection (plans/<id>/aggregate/<type>), kept as its map. */
abstract class BaseAggregateWrap {

    abstract val id: String

    abstract val remotePath: String

    abstract fun toJSON(): JSONObject

    abstract fun toHashMap(): HashMap<String, Any>

    abstract fun <T> toDataObject(): T
}
