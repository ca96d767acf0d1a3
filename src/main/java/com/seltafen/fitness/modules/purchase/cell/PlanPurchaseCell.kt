/*
 * Holds a PackWrap together with its nullable list of PlanOptionsCell entries and a nullable
 * fillWidth flag.
 */
package com.seltafen.fitness.modules.purchase.cell

import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.components.PackWrap

data class PlanPurchaseCell(
    val packWrap: PackWrap,
    var planOptions: List<PlanOptionsCell>? = mutableListOf(),
    var fillWidth: Boolean? = false
) : Cell
