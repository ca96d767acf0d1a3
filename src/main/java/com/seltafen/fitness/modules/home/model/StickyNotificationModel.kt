package com.seltafen.fitness.modules.home.model

import com.seltafen.fitness.ui.data.StickyNotificationType

/**
 * A plan notice kept on top of the home screen: its [type], the days [count] it speaks of and the [link] a tap
 * opens; the screen words its [title] and [subtitle].
 */
data class StickyNotificationModel(
    val type: StickyNotificationType,
    val count: Int,
    val link: String,
    var title: String? = null,
    var subtitle: String? = null,
)
