/*
 * Callback contract for a click on a home banner's action, receiving the clicked cell.
 */
package com.seltafen.fitness.ui.home.cardView.adapter.delegate

import com.seltafen.fitness.ui.cell.Cell

interface OnHomeBannerDelegateClickListener {
    fun onBannerActionClicked(cell: Cell)
}
