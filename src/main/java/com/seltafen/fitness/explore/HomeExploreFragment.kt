package com.seltafen.fitness.explore

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentHomeExploreBinding
import com.seltafen.fitness.explore.adapter.ExploreAdapter
import com.seltafen.fitness.explore.cell.ExploreItemCell
import com.seltafen.fitness.explore.cell.ExploreItemGridCell
import com.seltafen.fitness.explore.cell.SkipCell
import com.seltafen.fitness.explore.viewmodel.HomeExploreListViewModel
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.repository.core.AppInfoRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.ExploreConfig
import org.koin.androidx.viewmodel.ext.android.viewModel

/** One explore tab: its sections (rows and grids of items, quotes, spaces), opened and bookmarked from here. */
class HomeExploreFragment : BaseFragment<HomeExploreListViewModel, FragmentHomeExploreBinding>(), FragmentNavigation,
    ExploreAdapter.ExploreCellClickListener {

    override val viewModel: HomeExploreListViewModel by viewModel()
    private var mAdapter: ExploreAdapter? = null

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentHomeExploreBinding.inflate(inflater, container, false)

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        val binding = _binding ?: return
        mAdapter = ExploreAdapter(this)
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        binding.rv.adapter = mAdapter
        val showSkip = arguments?.getBoolean(SHOW_SKIP) == true
        viewModel.loader.observe(viewLifecycleOwner, EventObserver { Visibility(it, _binding?.loader) })
        viewModel.mCellListLive.observe(viewLifecycleOwner, EventObserver { cells ->
            mAdapter?.updateItems(if (showSkip) cells + SkipCell(getString(R.string.skip)) else cells)
        })
        viewModel.mErrorLive.observe(viewLifecycleOwner, EventObserver { showToast(it) })
        UserRepository.getCurrent().observe(viewLifecycleOwner) { viewModel.onUserUpdated() }
        AppInfoRepository.observeFavoritesInfo().observe(viewLifecycleOwner) { viewModel.onFavoritesObserved(it) }
        (arguments?.getSerializable(EXPLORE_CONFIG) as? ExploreConfig)?.let { viewModel.setExploreConfig(it) }
    }

    override fun onItemClick(cell: ExploreItemCell) = openExploreItem(cell, viewModel.getSelectedItem(cell.exploreId))

    override fun onItemBookmarkClicked(cell: ExploreItemCell) = viewModel.toggleBookmark(cell)

    override fun onSeeMoreClicked(cell: ExploreItemGridCell) {
        startActivity(
            Intent(requireContext(), ExploreListActivity::class.java)
                .putExtra("explore_type", viewModel.mExploreConfig)
                .putExtra("explore_item_cell", cell.section)
        )
    }

    override fun onSkipClicked() {
        activity?.finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picking a program (with "skip" shown) is done once one is scheduled
        if (requestCode == 235 && resultCode == Activity.RESULT_OK && arguments?.getBoolean(SHOW_SKIP) == true) {
            activity?.finish()
        }
    }

    companion object {
        const val EXPLORE_CONFIG = "explore_config"
        const val SHOW_SKIP = "show_skip"

        fun newInstance(config: ExploreConfig, showSkip: Boolean = false): HomeExploreFragment =
            HomeExploreFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(EXPLORE_CONFIG, config)
                    putBoolean(SHOW_SKIP, showSkip)
                }
            }
    }
}
