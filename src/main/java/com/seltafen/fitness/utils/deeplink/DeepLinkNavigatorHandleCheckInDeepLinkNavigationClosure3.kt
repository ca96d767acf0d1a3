/*
 * Receives a loaded CheckInWrap and opens EditCheckInFragment for it in the activity's fl_content
 * container. The canEdit value fixed at construction sets the fragment's edit flag.
 */
package com.seltafen.fitness.utils.deeplink

import com.seltafen.fitness.R
import com.seltafen.fitness.ui.checkin.view.EditCheckInFragment
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.repository.components.CheckInWrap

internal class DeepLinkNavigatorHandleCheckInDeepLinkNavigationClosure3(
    private val activity: BaseActivity<*, *>,
    private val canEdit: Boolean,
) : (CheckInWrap) -> Unit {

    /**
     * The activity has to implement FragmentNavigation, because this cast throws
     * ClassCastException otherwise.
     */
    override fun invoke(checkInWrap: CheckInWrap) {
        (activity as FragmentNavigation).startFragment(
            activity,
            R.id.fl_content, EditCheckInFragment.instance(
                checkInWrap,
                canEdit
            )
        )
    }
}
