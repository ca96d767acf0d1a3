/*
 * Shows a cancelable bottom sheet with a title and a scrollable description, both filled through
 * keyToString from a key plus a fallback string resource. The custom bottom-sheet theme is applied
 * in onCreate and the text is bound in onViewCreated.
 */
package com.seltafen.fitness.explore

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.seltafen.fitness.R
import com.seltafen.fitness.common.framents.BaseBottomSheetFragment
import com.seltafen.fitness.databinding.DialogTargetCaloriesViewMoreBinding
import com.seltafen.fitness.extension.keyToString

class TargetCaloriesViewMoreFragment : BaseBottomSheetFragment<DialogTargetCaloriesViewMoreBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, so it sits in onCreate rather than in
        // onViewCreated.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogTargetCaloriesViewMoreBinding {
        return DialogTargetCaloriesViewMoreBinding.inflate(inflater,container,false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.isCancelable = true
        // ScrollingMovementMethod lets the description TextView scroll its own text when the text
        // is taller than the view.
        _binding?.tvDescription?.movementMethod = ScrollingMovementMethod()
        // If the fragment is detached, activity is null and both texts stay unset.
        _binding?.tvTitle?.text = activity?.keyToString("targetCalsMoreInfoTitle",R.string.targetCalsMoreInfoTitle)
        _binding?.tvDescription?.text = activity?.keyToString("targetCalsMoreInfoDescription",R.string.targetCalsMoreInfoDescription)
    }
}
