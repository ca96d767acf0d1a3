package com.seltafen.fitness.modules.profile.onboarding.cell

/**
 * The choices of a height spinner: its label first (chosen = nothing picked yet), then feet 1–8 for "feet"
 * or inches 0–11 for "inch".
 */
fun getList(type: String): List<Any> = when (type) {
    "feet" -> listOf<Any>("ft") + (1..8).toList()
    else -> listOf<Any>("in") + (0..11).toList()
}
