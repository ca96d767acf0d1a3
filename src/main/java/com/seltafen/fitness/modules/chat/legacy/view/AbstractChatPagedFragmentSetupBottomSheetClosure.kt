/*
 * Reacts to bottom sheet state changes on the chat screen. Dragging or expanding the sheet hides
 * the soft keyboard through the fragment's activity. Hiding the sheet passes false and the
 * background view to Visibility.
 */
package com.seltafen.fitness.modules.chat.legacy.view

import android.view.View
import com.seltafen.fitness.support.helper.KeyboardUtil
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.databinding.FragmentChatMessagesBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior

class AbstractChatPagedFragmentSetupBottomSheetClosure<T> internal constructor(
    private val binding: FragmentChatMessagesBinding,
    private val fragment: AbstractChatPagedFragment<T>,

    ) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Other states, such as collapsed or settling, match no branch and cause no action.
        when (newState) {
            BottomSheetBehavior.STATE_DRAGGING, BottomSheetBehavior.STATE_EXPANDED -> {
                // requireActivity throws if the fragment is not attached when this callback fires.
                KeyboardUtil.hideKeyboard(fragment.requireActivity())
            }
            BottomSheetBehavior.STATE_HIDDEN -> {
                Visibility(false, binding.viewBackground)
            }
        }
    }


    override fun onSlide(bottomSheet: View, slideOffset: Float) {


    }
}
