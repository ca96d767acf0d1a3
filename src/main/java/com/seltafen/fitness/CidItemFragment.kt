/*
 * Shows the cid cells from the activity-shared GettingStartedViewModel in a vertical list and acts
 * as the click listener passed to its adapter. When a cell is tapped, it shows loading, stores
 * that cell's cid through the view model, sets the cell's trainer in TrainerRepository, and
 * finally posts the cid to cidSelectObserver so observers can react.
 */
package com.seltafen.fitness

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.databinding.FragmentCidItemBinding
import com.seltafen.fitness.modules.profile.onboarding.cell.CidItemCell
import com.seltafen.fitness.modules.profile.onboarding.viewmodel.GettingStartedViewModel
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.core.getViewModel
import com.seltafen.fitness.ui.interfaces.OnCellClickListner
import com.seltafen.repository.core.TrainerRepository
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class CidItemFragment : BaseFragment<GettingStartedViewModel, FragmentCidItemBinding>(), OnCellClickListner {

    /**
     * Koin's getSharedViewModel scopes the view model to the host activity, so fragments of that
     * activity share one instance. NONE skips synchronization, so first access must not race
     * across threads.
     */
    private val cidViewModel by lazy(LazyThreadSafetyMode.NONE) { getSharedViewModel<GettingStartedViewModel>() }

    override val viewModel: GettingStartedViewModel get() = cidViewModel

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?): FragmentCidItemBinding {
        return FragmentCidItemBinding.inflate(inflater, container, false)
    }

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        // If the binding is already gone, the list and back button are not set up.
        val binding = _binding ?: return
        val adapter = CidItemAdapter( this)
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            this.adapter = adapter
        }
        // The list is filled only once here, when the view is initialized.
        adapter.update(getViewModel().cidCells)
        binding.ivBack.setOnClickListener { activity?.onBackPressed() }
    }

    companion object {
        fun instance() = CidItemFragment()
    }

    override fun onCellClick(cell: Cell) {
        showLoading(true)
        // The cast throws ClassCastException for any other cell type, so the adapter must deliver
        // only CidItemCell here. The smart cast then lets the next line read trainerWrap directly.
        getViewModel().setUserCidForCommonApp((cell as CidItemCell).cid)
        TrainerRepository.setTrainer(cell.trainerWrap)
        // Posted only after the cid and trainer have been stored by the two calls above.
        getViewModel().cidSelectObserver.postValue(cell.cid)
    }
}
