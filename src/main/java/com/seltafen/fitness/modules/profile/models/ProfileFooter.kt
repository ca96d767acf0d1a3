package com.seltafen.fitness.modules.profile.models

/** The two links at the foot of the profile tab: a text and the page it opens, on each side. */
data class ProfileFooter(
    val leftText: String? = null,
    val leftLink: String? = null,
    val rightText: String? = null,
    val rightLink: String? = null,
)
