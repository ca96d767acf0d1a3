package com.seltafen.fitness.explore.viewmodel

import android.app.Application
import com.seltafen.fitness.ui.core.BaseViewModel
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.ExploreConfig
import com.seltafen.repository.data.ExploreTabType

/** The favourites screen: one tab for each explore tab whose items can be bookmarked (workouts, recipes). */
class ExploreFavoritePagerViewModel(app: Application) : BaseViewModel(app) {

    fun getPagerTabList(): List<ExploreConfig> =
        UserRepository.currentUser?.enabledExploreTabs(listOf(ExploreTabType.WORKOUT, ExploreTabType.NUTRITION))
            ?.filter { it.localBookmarkEnabled != false }
            .orEmpty()
}
