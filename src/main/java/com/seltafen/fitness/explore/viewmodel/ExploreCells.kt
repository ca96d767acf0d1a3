package com.seltafen.fitness.explore.viewmodel

import com.seltafen.fitness.explore.cell.ExploreFavoriteCell
import com.seltafen.fitness.explore.cell.ExploreImageCell
import com.seltafen.fitness.explore.cell.ExploreItemCell
import com.seltafen.fitness.explore.cell.ExploreItemGridCell
import com.seltafen.fitness.explore.cell.ExploreItemSpaceCell
import com.seltafen.fitness.explore.cell.ExploreQuoteCell
import com.seltafen.fitness.explore.cell.ExploreTextBelowImageCell
import com.seltafen.fitness.explore.cell.ExploreTextOverImageCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.utils.ExploreUtil
import com.seltafen.repository.components.FavoriteInfoWrap
import com.seltafen.repository.data.ExploreDataItem
import com.seltafen.repository.data.ExploreDataItemItems
import com.seltafen.repository.data.ExploreEntryType
import com.seltafen.repository.data.ExploreGridDirection

/** What decides how an item row looks for this user: the lock of their plan, bookmarks allowed, their favourites. */
internal class ExploreCellState(
    val isLocked: Boolean,
    val bookmarkAllowed: Boolean,
    val favorites: FavoriteInfoWrap?,
) {
    // Intro items are open to every user; the others follow the lock of the plan
    fun isLockable(item: ExploreDataItemItems) = item.intro != true

    fun isBookmarkable(item: ExploreDataItemItems) = bookmarkAllowed &&
        (item.type == ExploreEntryType.WORKOUTS.value || item.type == ExploreEntryType.FOOD_RECIPES.value)

    fun isBookmarked(item: ExploreDataItemItems) = favorites?.data?.get(item.type)?.contains(item.id) == true
}

/** The cells of an explore tab's sections. */
internal fun List<ExploreDataItem>.toExploreCells(state: ExploreCellState): List<Cell> = mapNotNull { section ->
    when (section.type) {
        ExploreDataItem.SectionType.QUOTE.value -> ExploreQuoteCell(section.text)
        ExploreDataItem.SectionType.SPACE.value ->
            ExploreItemSpaceCell(section.titleLocalized, section.colorAccent ?: "#000000", section.colorAccent != null)
        else -> {
            val items = section.toItemCells(state, section.gridDirection, section.columns)
            ExploreItemGridCell(
                section.titleLocalized, items, section.gridDirection, section.columns ?: 2.2f,
                section.colorAccent ?: "#000000", section.colorBackground ?: "#FFFFFF",
                section.mergeable == true, items.isNotEmpty(), section
            )
        }
    }
}

/** The item cells of one section, drawn in its card style. */
internal fun ExploreDataItem.toItemCells(state: ExploreCellState, direction: ExploreGridDirection, columns: Float?): List<Cell> =
    items.orEmpty().filter { it.id != null }.map { item ->
        val cell = ExploreItemCell(
            item.id!!, item.type, item.dtype ?: item.sub_type, item.titleLocalized, ExploreUtil.getSubTitleText(item),
            item.thumbnail, item.alt_color, item.tagLocalized, item.schtag, item.link ?: item.url, columns, direction,
            imageAspect, imageShapeType, textAlign, stroke, overlay, state.isBookmarkable(item), state.isBookmarked(item),
            state.isLocked && state.isLockable(item), state.isLockable(item)
        )
        when (layout) {
            ExploreDataItem.Layout.IMAGE.value -> ExploreImageCell(cell)
            ExploreDataItem.Layout.TEXT_OVER.value -> ExploreTextOverImageCell(cell)
            else -> ExploreTextBelowImageCell(cell)
        }
    }

/** An item as a row of the search and favourites lists. */
internal fun ExploreDataItemItems.toFavoriteCell(state: ExploreCellState): ExploreFavoriteCell? = id?.let {
    ExploreFavoriteCell(
        it, type, dtype ?: sub_type, titleLocalized, ExploreUtil.getSubTitleText(this), thumbnail,
        state.isBookmarkable(this), state.isBookmarked(this), state.isLocked && state.isLockable(this), state.isLockable(this)
    )
}

