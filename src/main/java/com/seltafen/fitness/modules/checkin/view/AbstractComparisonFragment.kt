package com.seltafen.fitness.modules.checkin.view

import android.view.View
import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.databinding.FragmentComparisonBinding
import com.seltafen.fitness.modules.checkin.viewmodel.CheckInComparisonViewModel
import com.seltafen.fitness.ui.core.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Two check-ins compared: photos and measurements ([CheckInComparisonViewModel]). */
abstract class AbstractComparisonFragment<VB : ViewBinding> : BaseFragment<CheckInComparisonViewModel, VB>() {

    override val viewModel: CheckInComparisonViewModel by viewModel()

    /** When the check-ins can't be read ([isError]), shows the error in place of the comparison. */
    fun showError(isError: Boolean, binding: FragmentComparisonBinding) {
        binding.progressBar.visibility = View.GONE
        binding.layoutError.root.visibility = if (isError) View.VISIBLE else View.GONE
        binding.layoutDate.visibility = if (isError) View.GONE else View.VISIBLE
        binding.vpPhotos.visibility = if (isError) View.GONE else View.VISIBLE
        binding.rvValues.visibility = if (isError) View.GONE else View.VISIBLE
    }
}
