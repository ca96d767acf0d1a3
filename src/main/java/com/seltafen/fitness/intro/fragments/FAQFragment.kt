/*
 * Shows the FAQ list held by the IntroViewModel shared with the activity and lets each entry
 * expand or collapse on tap. Taps flip the flag on the tapped cell and pass it back to the view
 * model, and rows are refreshed through the updateCellIndex stream. Both observers are registered
 * before faqCells() asks for data, so the first emission is not missed.
 */
package com.seltafen.fitness.intro.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentFaqBinding
import com.seltafen.fitness.intro.FAQItemCell
import com.seltafen.fitness.intro.IntroViewModel
import com.seltafen.fitness.intro.adapters.FAQAdapter
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.interfaces.OnCellClickListner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FAQFragment : BaseFragment<IntroViewModel, FragmentFaqBinding>(), OnCellClickListner {


    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?): FragmentFaqBinding {
        return FragmentFaqBinding.inflate(inflater, container, false)
    }

    /**
     * Koin's sharedViewModel scopes the model to the host activity, so its state is shared with
     * the other intro screens.
     */
    override val viewModel by sharedViewModel<IntroViewModel>()

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        // The safe call skips all setup when the binding is null.
        _binding?.run {
            val faqAdapter = FAQAdapter(this@FAQFragment)
            recyclerView.layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL,
                false
            )
            recyclerView.adapter = faqAdapter
            viewModel.faqCells.observe(viewLifecycleOwner, {
                faqAdapter.submitList(it)
                faqAdapter.notifyInserted()
            })
            // Only the row at the emitted index is refreshed.
            viewModel.updateCellIndex.observe(viewLifecycleOwner, {
                faqAdapter.notifyChanged(it)
            })
            viewModel.faqCells()
            ivBack.setOnClickListener {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * The expansion flag is changed on the cell object itself before the view model receives it;
     * cells of other types are ignored.
     */
    override fun onCellClick(cell: Cell) {
        if (cell is FAQItemCell) {
            cell.isExpanded = !cell.isExpanded
            viewModel.updateFaqItem(cell)
        }

    }

    /**
     * Returns a color resource id, not a resolved color.
     */
    override fun statusBarColor(): Int {
        return R.color.white
    }

    override fun navigationBarColor(): Int {
        return R.color.white
    }

    companion object {

        /**
         * Takes no arguments, so the fragment's content depends only on the shared view model.
         */
        fun instance(): FAQFragment {
            val fragment = FAQFragment()
            return fragment
        }
    }
}
