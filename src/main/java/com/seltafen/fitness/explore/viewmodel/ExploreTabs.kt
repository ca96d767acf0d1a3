package com.seltafen.fitness.explore.viewmodel

import com.seltafen.repository.components.UserWrap
import com.seltafen.repository.data.ExploreConfig
import com.seltafen.repository.data.ExploreTabType
import com.seltafen.repository.data.shouldBookmarkExploreType
import com.seltafen.repository.data.shouldSearchExploreType

/**
 * The explore tabs the user's pack opens ([types] among them, in that order), each config marked with its
 * tab type and whether its items can be searched and bookmarked.
 */
internal fun UserWrap.enabledExploreTabs(types: List<ExploreTabType> = ExploreTabType.values().toList()): List<ExploreConfig> {
    val packId = getExploreApiQueries().first
    val configs = getExploreConfig() ?: return emptyList()
    return types.mapNotNull { type ->
        configs[type.value]?.takeIf { it.enabledWithPack(packId) }?.apply {
            key = type.value
            parentKey = type.value
            localBookmarkEnabled = shouldBookmarkExploreType(this)
            localSearchEnabled = shouldSearchExploreType(this)
        }
    }
}
