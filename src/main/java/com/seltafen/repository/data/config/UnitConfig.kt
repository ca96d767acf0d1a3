package com.seltafen.repository.data.config

/**
 * The unit systems (config/units): per system ("metric", "imperial") its display name and, per quantity
 * ("weight", "length", "height", "distance", "water" …), the unit used.
 */
class UnitConfig(private val systems: Map<String, Any?>) {

    fun systemNames(): Set<String> = systems.keys

    fun displayName(system: String): String? = (systems[system] as? Map<*, *>)?.get("name") as? String

    fun unitOf(system: String, quantity: String): Unit? {
        val units = (systems[system] as? Map<*, *>)?.get("units") as? Map<*, *> ?: return null
        val unit = units[quantity] as? Map<*, *> ?: return null
        return Unit(unit["unit"] as? String, (unit["conversion"] as? Number)?.toDouble())
    }
}
