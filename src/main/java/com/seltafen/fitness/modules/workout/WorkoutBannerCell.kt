/*
 * A list cell that carries a banner image URL and a no-media flag.
 */
package com.seltafen.fitness.modules.workout

import com.seltafen.fitness.ui.cell.Cell

class WorkoutBannerCell(
    val imageUrl: String,
    @get:JvmName("noMediaValue")
    val noMedia: Boolean = false,
) : Cell {
    /**
     * Gives callers the getNoMedia name and returns the same noMedia value.
     */
    fun getNoMedia(): Boolean = noMedia
}
