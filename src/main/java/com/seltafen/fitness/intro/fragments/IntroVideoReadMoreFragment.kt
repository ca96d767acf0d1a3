/*
 * Bottom sheet that shows a title and a long scrollable text for the intro video, both taken from
 * the shared IntroViewModel. It registers its observer first and then calls introVideoReadMore(),
 * so the pair the model publishes fills the sheet. The close icon dismisses it.
 */
package com.seltafen.fitness.intro.fragments

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltafen.fitness.R
import com.seltafen.fitness.common.framents.BaseBottomSheetFragment
import com.seltafen.fitness.databinding.DialogIntroVideoReadMoreBinding
import com.seltafen.fitness.intro.IntroViewModel
import com.seltafen.fitness.support.utils.Visibility
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class IntroVideoReadMoreFragment : BaseBottomSheetFragment<DialogIntroVideoReadMoreBinding>() {

    val viewModel by sharedViewModel<IntroViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogIntroVideoReadMoreBinding {
        return DialogIntroVideoReadMoreBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets back presses and outside taps dismiss the sheet.
        setCancelable(true)
        _binding?.run {
            // Lets long text scroll inside the TextView itself.
            readMoreTv.movementMethod = ScrollingMovementMethod()
            // The pair's first is the title and second the body; each is hidden when empty, so
            // ("", "text") shows only the body.
            viewModel.introVideoReadMoreLD.observe(viewLifecycleOwner, {
                Visibility(
                    layout = tvTitle,
                    visible = it.first.isNotEmpty()
                )
                Visibility(
                    layout = readMoreTv,
                    visible = it.second.isNotEmpty()
                )
                tvTitle.text = it.first
                readMoreTv.text = it.second
            })
            // Called after the observer is registered so the emitted pair reaches it.
            viewModel.introVideoReadMore()
            closeIv.setOnClickListener {
                dismiss()
            }
        }
    }
}
