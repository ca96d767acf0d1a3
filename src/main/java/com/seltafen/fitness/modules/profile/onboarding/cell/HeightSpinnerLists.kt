package com.seltafen.fitness.modules.profile.onboarding.cell

/** The entries of a height spinner: whole feet ("feet") or inches ("inch"), from 0 (nothing chosen). */
fun getList(part: String): List<Any> = when (part) {
    "feet" -> (0..8).toList()
    else -> (0..11).toList()
}
