package com.seltafen.fitness.modules.home.cell.homeActivity

import com.google.firebase.Timestamp
import com.seltafen.fitness.ui.cell.Cell

/**
 * A video call of the day ([bookingId], at [sessionTime], [duration] minutes), [screenWidth] wide; [isIntro] for
 * the consultation call of the discovery page.
 */
data class SessionHomeCell(
    val bookingId: String,
    val sessionTime: Timestamp,
    val duration: Int,
    val screenWidth: Int,
    val shouldHideBanner: Boolean = true,
    val isIntro: Boolean = false,
) : Cell {
    val date: Timestamp get() = sessionTime
    val width: Int get() = screenWidth

    /** The card is drawn with the coach's pattern (app_config.shows_home_card_pattern). */
    val showsHomeCardPattern: Boolean get() = shouldHideBanner
}
