package com.seltafen.fitness.explore.cell

import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.data.ExploreGridDirection
import com.seltafen.repository.data.ExploreImageShapeType
import java.io.Serializable

/**
 * An explore item (workout, program, meal plan, recipe, resource…) as a list row: its id [exploreId], entry
 * [type] and [subType], and how its card is drawn. Screens pass it on to the item's detail screen.
 */
open class ExploreItemCell(
    val exploreId: String,
    val type: String,
    val subType: String?,
    val textTitle: String? = null,
    val textSubTitle: String? = null,
    val imageUrl: String? = null,
    val altColor: String? = null,
    val tag: String? = null,
    val schTag: String? = null,
    val link: String? = null,
    val gridColumns: Float? = null,
    val gridDirection: ExploreGridDirection = ExploreGridDirection.HORIZONTAL,
    val imageAspect: Float? = null,
    val imageType: ExploreImageShapeType = ExploreImageShapeType.ROUNDED,
    val textAlignment: String? = null,
    val stroke: Boolean? = null,
    val showOverlay: Boolean? = null,
    val isBookmarkAllowed: Boolean = false,
    var isBookmarked: Boolean = false,
    val isLocked: Boolean = false,
    val isLockable: Boolean = false,
) : Cell, Serializable
