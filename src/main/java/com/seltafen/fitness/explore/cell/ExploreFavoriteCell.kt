package com.seltafen.fitness.explore.cell

/**
 * A row of the favourites and search lists: [title], [subTitle] and image of an explore item, whether it
 * may be bookmarked and is, and whether the user's plan locks it.
 */
class ExploreFavoriteCell(
    exploreId: String,
    type: String,
    subType: String?,
    val title: String?,
    val subTitle: String?,
    imageUrl: String?,
    isBookmarkAllowed: Boolean,
    isBookmarked: Boolean,
    isLocked: Boolean,
    isLockable: Boolean,
) : ExploreItemCell(
    exploreId, type, subType, title, subTitle, imageUrl,
    isBookmarkAllowed = isBookmarkAllowed, isBookmarked = isBookmarked, isLocked = isLocked, isLockable = isLockable
) {
    @JvmName("lockable")
    fun isLockable(): Boolean = isLockable
}
