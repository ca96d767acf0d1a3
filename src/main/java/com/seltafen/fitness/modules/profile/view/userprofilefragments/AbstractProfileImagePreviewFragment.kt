package com.seltafen.fitness.modules.profile.view.userprofilefragments

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.ui.core.BaseFragment

/** Shows a picked picture before it is sent. */
abstract class AbstractProfileImagePreviewFragment<VM : ViewModel, VB : ViewBinding> : BaseFragment<VM, VB>() {

    /** Shows the image file at [destinationPath]. */
    abstract fun showImagePreview(destinationPath: String)
}
