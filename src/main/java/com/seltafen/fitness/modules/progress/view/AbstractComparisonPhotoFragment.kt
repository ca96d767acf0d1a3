package com.seltafen.fitness.modules.progress.view

import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.modules.checkin.viewmodel.CheckInComparisonViewModel
import com.seltafen.fitness.ui.core.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/** One pose of two compared check-ins, before beside after (the photos come in its arguments). */
abstract class AbstractComparisonPhotoFragment<VB : ViewBinding> : BaseFragment<CheckInComparisonViewModel, VB>() {

    override val viewModel: CheckInComparisonViewModel by viewModel()
}
