package com.seltafen.fitness.explore.cell

/** An explore item drawn as an image with its title and subtitle below. */
class ExploreTextBelowImageCell(item: ExploreItemCell) : ExploreItemCell(
    item.exploreId, item.type, item.subType, item.textTitle, item.textSubTitle, item.imageUrl, item.altColor,
    item.tag, item.schTag, item.link, item.gridColumns, item.gridDirection, item.imageAspect, item.imageType,
    item.textAlignment, item.stroke, item.showOverlay, item.isBookmarkAllowed, item.isBookmarked, item.isLocked,
    item.isLockable
)
