package com.seltafen.fitness.ui.home.cardView

import com.seltafen.fitness.support.common.Resource
import com.seltafen.repository.components.BaseMiscWrap

/**
 * There is one shared instance, since the listener keeps no state.
 */
internal object HomeFragmentSetLiveDataListenersClosure2 : (Resource<BaseMiscWrap>) -> Unit {

    override fun invoke(resource: Resource<BaseMiscWrap>) {
        // The resource is observed but not handled
    }
}
