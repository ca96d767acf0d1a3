package com.seltafen.fitness.modules.purchase.view

import android.view.View
import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.modules.purchase.viewmodel.PlanPurchaseViewModel
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The list of the coach's plans, with the purchase view model of its activity: loads the packs and hands them
 * to [onPackResponse], or the failure to [showErrorDialog]; hides its loader when a restore has answered.
 */
abstract class AbstractPlanListFragment<VB : ViewBinding> : BaseFragment<PlanPurchaseViewModel, VB>() {

    override val viewModel: PlanPurchaseViewModel by sharedViewModel()

    abstract fun onPackResponse(data: List<Cell>)

    abstract fun showErrorDialog(errorMessage: String)

    override fun onPreparationFinished(view: View) {
        super.onPreparationFinished(view)
        viewModel.showLoadingLiveData.observe(viewLifecycleOwner) { showLoading(it) }
        viewModel.packLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is DataState.Success -> onPackResponse(state.data)
                is DataState.Failure -> showErrorDialog(state.errorMessage)
            }
        }
        viewModel.getPackLiveData()
    }
}
