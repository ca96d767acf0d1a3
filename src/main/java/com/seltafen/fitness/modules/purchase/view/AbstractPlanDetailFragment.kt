package com.seltafen.fitness.modules.purchase.view

import android.view.View
import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.modules.purchase.viewmodel.PlanDetailViewModel
import com.seltafen.fitness.modules.purchase.viewmodel.PlanPurchaseViewModel
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The detail of one plan (argument "pack_remote_url": its id): hands its cells to [onPackResponse], again when
 * the Google Play prices of the plans arrive (not for a deep-linked plan), or the failure to [showErrorDialog]. Buying goes through the
 * purchase view model of its activity ([planPurchaseViewModel]).
 */
abstract class AbstractPlanDetailFragment<VB : ViewBinding> : BaseFragment<PlanDetailViewModel, VB>() {

    override val viewModel: PlanDetailViewModel by viewModel()

    val planPurchaseViewModel: PlanPurchaseViewModel by sharedViewModel()

    private var detailCells: List<Cell>? = null

    abstract fun onPackResponse(data: List<Cell>)

    abstract fun showErrorDialog(errorMessage: String)

    override fun onPreparationFinished(view: View) {
        super.onPreparationFinished(view)
        viewModel.packDetailsCell.observe(viewLifecycleOwner) { state ->
            when (state) {
                is DataState.Success -> {
                    detailCells = state.data
                    onPackResponse(state.data)
                }
                is DataState.Failure -> showErrorDialog(state.errorMessage)
            }
        }
        planPurchaseViewModel.packLiveData.observe(viewLifecycleOwner) { state ->
            if (state is DataState.Success) detailCells?.let { onPackResponse(it) }
        }
        // the Google Play prices come with the plan list; a deep-linked plan sells its web options only
        if (!planPurchaseViewModel.isFromDeepLink) planPurchaseViewModel.getPackLiveData()
        viewModel.getPackDetails(arguments?.getString("pack_remote_url").orEmpty(), planPurchaseViewModel.isFromDeepLink)
    }
}
