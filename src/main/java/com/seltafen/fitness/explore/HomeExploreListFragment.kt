package com.seltafen.fitness.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.seltafen.fitness.databinding.FragmentHomeExploreListBinding
import com.seltafen.fitness.explore.adapter.ExploreAdapter
import com.seltafen.fitness.explore.adapter.ExploreGridMultiAdapter
import com.seltafen.fitness.explore.cell.ExploreItemCell
import com.seltafen.fitness.explore.cell.ExploreItemGridCell
import com.seltafen.fitness.explore.viewmodel.HomeExploreListViewModel
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.repository.data.ExploreConfig
import com.seltafen.repository.data.ExploreDataItem
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/** All the items of one explore section ("see more"), in a grid. */
class HomeExploreListFragment : BaseFragment<HomeExploreListViewModel, FragmentHomeExploreListBinding>(),
    FragmentNavigation, ExploreAdapter.ExploreCellClickListener {

    override val viewModel: HomeExploreListViewModel by sharedViewModel()

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentHomeExploreListBinding.inflate(inflater, container, false)

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        val binding = _binding ?: return
        val section = arguments?.getParcelable<ExploreDataItem>(EXPLORE_ITEM_CELL)
        binding.tvTitle.text = section?.titleLocalized
        binding.ivBack.setSafeOnClickListener { activity?.onBackPressed() }
        binding.rv.layoutManager = GridLayoutManager(requireContext(), COLUMNS)
        viewModel.loader.observe(viewLifecycleOwner, EventObserver { Visibility(it, _binding?.loader) })
        viewModel.mCellListLive.observe(viewLifecycleOwner, EventObserver { cells ->
            _binding?.rv?.adapter = ExploreGridMultiAdapter(cells, this)
        })
        viewModel.setSection(
            arguments?.getSerializable(EXPLORE_TYPE) as? ExploreConfig, section, arguments?.getString(COLLECTION_ID)
        )
    }

    override fun onItemClick(cell: ExploreItemCell) = openExploreItem(cell, viewModel.getSelectedItem(cell.exploreId))

    override fun onItemBookmarkClicked(cell: ExploreItemCell) = viewModel.toggleBookmark(cell)

    override fun onSeeMoreClicked(cell: ExploreItemGridCell) {}

    companion object {
        private const val COLUMNS = 2
        const val EXPLORE_TYPE = "explore_type"
        const val EXPLORE_ITEM_CELL = "explore_item_cell"
        const val COLLECTION_ID = "explore_collection_id"

        fun newInstance(config: ExploreConfig?, section: ExploreDataItem?, collectionId: String?) =
            HomeExploreListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXPLORE_TYPE, config)
                    putParcelable(EXPLORE_ITEM_CELL, section)
                    putString(COLLECTION_ID, collectionId)
                }
            }
    }
}
