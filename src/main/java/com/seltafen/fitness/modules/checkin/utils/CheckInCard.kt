/*
 * Holds one check-in card's state, target tag, title, styled subtitle, click flag (default false)
 * and optional count.
 */
package com.seltafen.fitness.modules.checkin.utils

import android.text.SpannableStringBuilder

data class CheckInCard(
    var status: CheckInState,
    var targetTag: String,
    var title: String,
    val subTitle: SpannableStringBuilder,
    val clickable: Boolean = false,
    val count: Int? = null
)
