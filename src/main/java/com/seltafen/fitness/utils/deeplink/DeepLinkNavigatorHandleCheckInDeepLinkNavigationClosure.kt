/*
 * Acts on the outcome of a check-in deep link. On success it opens CheckInDetailFragment in the
 * fl_content container. On failure it shows a long toast with the check-in link error text.
 */
package com.seltafen.fitness.utils.deeplink

import com.seltafen.fitness.R
import com.seltafen.fitness.support.extension.showLongToast
import com.seltafen.fitness.ui.checkin.view.CheckInDetailFragment
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseActivity

internal class DeepLinkNavigatorHandleCheckInDeepLinkNavigationClosure(
    private val activity: BaseActivity<*, *>,
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        // The activity must implement FragmentNavigation, or this cast throws ClassCastException.
        if (success) {
            (activity as FragmentNavigation).startFragment(
                activity,
                R.id.fl_content, CheckInDetailFragment.newInstance()
            )
            // Returning here keeps the error toast from also appearing after a successful
            // navigation.
            return
        }
        activity.showLongToast(activity.getString(R.string.checkinLinkError))
    }
}
