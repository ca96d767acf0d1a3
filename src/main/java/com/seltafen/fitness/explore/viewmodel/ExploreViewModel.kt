package com.seltafen.fitness.explore.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.seltafen.fitness.ui.core.BaseViewModel
import com.seltafen.repository.core.UserRepository

/** The resources screen (from the profile): whether the purchase banner shows. */
class ExploreViewModel(app: Application) : BaseViewModel(app) {

    val mPurchaseStatusLive = MutableLiveData<Boolean>()

    fun onUserUpdated() {
        mPurchaseStatusLive.value = UserRepository.currentUser?.showExplorePurchase() == true
    }
}
