package com.seltafen.fitness.explore.cell

import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.data.ExploreDataItem
import com.seltafen.repository.data.ExploreGridDirection

/** A titled section of an explore tab whose [items] scroll sideways or stand in a grid of [gridColumns]. */
data class ExploreItemGridCell(
    val title: String,
    val items: List<Cell>?,
    val gridDirection: ExploreGridDirection,
    val gridColumns: Float,
    val colorAccent: String,
    val colorBackground: String,
    val mergeable: Boolean,
    val showItems: Boolean,
    val section: ExploreDataItem,
) : Cell
