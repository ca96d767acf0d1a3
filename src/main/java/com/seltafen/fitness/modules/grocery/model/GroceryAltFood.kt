package com.seltafen.fitness.modules.grocery.model

/** A food a meal may be made of, by its document [path]. */
data class GroceryAltFood(val path: String, val name: String, val picUrl: String?) {
    fun id(): String = path
}
