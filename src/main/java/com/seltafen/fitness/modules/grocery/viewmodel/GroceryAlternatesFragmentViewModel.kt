package com.seltafen.fitness.modules.grocery.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.seltafen.fitness.modules.grocery.GroceryAlternateHeader
import com.seltafen.fitness.modules.grocery.model.GroceryAlternateModes
import com.seltafen.fitness.ui.core.BaseViewModel

/** Which alternatives the alternates screen lists: the same for several days, or day by day. */
class GroceryAlternatesFragmentViewModel(app: Application) : BaseViewModel(app) {

    val mHeaderView = MutableLiveData<GroceryAlternateHeader>()

    fun getCurrentAlternateMode(): GroceryAlternateModes = mHeaderView.value?.mode ?: GroceryAlternateModes.SAME_DAY

    /** Lists [mode]'s alternatives; without one, the other mode's. */
    fun changeAlternateMode(mode: GroceryAlternateModes? = null) {
        val next = mode ?: if (getCurrentAlternateMode() == GroceryAlternateModes.SAME_DAY) GroceryAlternateModes.DIFFERENT_DAY
                           else GroceryAlternateModes.SAME_DAY
        mHeaderView.value = GroceryAlternateHeader(next)
    }
}
