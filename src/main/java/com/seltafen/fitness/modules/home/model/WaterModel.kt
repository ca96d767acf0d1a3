package com.seltafen.fitness.modules.home.model

/** The water card of a day: drunk [consumed] of the [target] (ml); [targetSet] when the coach or the user set one. */
data class WaterModel(
    val title: String?,
    val consumed: Double?,
    val target: Double?,
    val targetSet: Boolean,
)
