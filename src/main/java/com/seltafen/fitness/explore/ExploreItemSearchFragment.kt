package com.seltafen.fitness.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import androidx.core.widget.doOnTextChanged
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentExploreSearchBinding
import com.seltafen.fitness.explore.adapter.ExploreFavoriteAdapter
import com.seltafen.fitness.explore.cell.ExploreFavoriteCell
import com.seltafen.fitness.explore.viewmodel.ExploreSearchViewModel
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.support.helper.KeyboardUtil
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.repository.core.UserRepository
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Search of an explore tab's items (recipes, resources): results page in as the list scrolls; none shows the empty state. */
abstract class ExploreItemSearchFragment(@StringRes private val headerText: Int) :
    BaseFragment<ExploreSearchViewModel, FragmentExploreSearchBinding>(), FragmentNavigation,
    ExploreFavoriteAdapter.ExploreCellClickListener {

    override val viewModel: ExploreSearchViewModel by viewModel()
    private var mAdapter: ExploreFavoriteAdapter? = null

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentExploreSearchBinding.inflate(inflater, container, false)

    override fun statusBarColor(): Int = R.color.title_view_background

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        val binding = _binding ?: return
        arguments?.getString(EXPLORE_TYPE)?.let { viewModel.setExploreData(it) }
        binding.tvHeaderText.text = getString(headerText)
        mAdapter = ExploreFavoriteAdapter(this, UserRepository.currentUser?.isExploreLocked() == true)
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        binding.rv.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        binding.rv.adapter = mAdapter
        binding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) viewModel.fetchData()
            }
        })
        binding.etSearch.doOnTextChanged { text, _, _, _ -> Visibility(!text.isNullOrEmpty(), binding.closeSearch) }
        binding.closeSearch.setSafeOnClickListener { binding.etSearch.setText("") }
        binding.etSearch.setOnEditorActionListener { textView, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also {
                if (it) {
                    viewModel.searchData(textView.text.toString())
                    KeyboardUtil.hideKeyboard(activity)
                }
            }
        }
        binding.ivBack.setSafeOnClickListener { activity?.onBackPressed() }
        viewModel.loader.observe(viewLifecycleOwner, EventObserver { Visibility(it, _binding?.loader) })
        viewModel.mCellListLive.observe(viewLifecycleOwner, EventObserver { cells ->
            mAdapter?.updateItems(cells)
            val state = _binding?.includeSearchState ?: return@EventObserver
            Visibility(cells.isEmpty(), state.root)
            Visibility(cells.isNotEmpty(), _binding?.rv)
            Visibility(false, state.btnRetry)
            state.ivError.setImageResource(R.drawable.ic_no_results)
            state.tvTitle.text = getString(R.string.noSearchResultsTitle)
            state.tvSubtitle.text = ""
        })
    }

    override fun onItemClick(cell: ExploreFavoriteCell) = openExploreItem(cell, viewModel.getSelectedItem(cell.exploreId))

    override fun onItemBookmarkClicked(exploreCell: ExploreFavoriteCell) {}

    companion object {
        const val EXPLORE_TYPE = "explore_type"

        internal fun <T : ExploreItemSearchFragment> T.withType(type: String): T =
            apply { arguments = Bundle().apply { putString(EXPLORE_TYPE, type) } }
    }
}

/** Search of the recipes of the nutrition tab. */
class RecipeSearchFragment : ExploreItemSearchFragment(R.string.searchRecipes) {
    companion object {
        fun newInstance(type: String) = RecipeSearchFragment().withType(type)
    }
}

/** Search of the resources tab. */
class ResourceSearchFragment : ExploreItemSearchFragment(R.string.searchResources) {
    companion object {
        fun newInstance(type: String) = ResourceSearchFragment().withType(type)
    }
}
