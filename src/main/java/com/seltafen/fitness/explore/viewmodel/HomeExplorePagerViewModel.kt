package com.seltafen.fitness.explore.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.seltafen.fitness.ui.core.BaseViewModel
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.ExploreConfig

/** The explore tab of home: the tabs the user's pack opens, and whether the purchase banner shows. */
class HomeExplorePagerViewModel(app: Application) : BaseViewModel(app) {

    val mCurrentExploreConfigLive = MutableLiveData<List<ExploreConfig>>()
    val mPurchaseStatusLive = MutableLiveData<Boolean>()

    fun onUserUpdated() = refresh()

    fun onTrainerUpdated() = refresh()

    private fun refresh() {
        val user = UserRepository.currentUser ?: return
        val tabs = user.enabledExploreTabs()
        if (tabs.map { it.key } != mCurrentExploreConfigLive.value?.map { it.key }) {
            mCurrentExploreConfigLive.value = tabs
        }
        mPurchaseStatusLive.value = user.showExplorePurchase()
    }
}
