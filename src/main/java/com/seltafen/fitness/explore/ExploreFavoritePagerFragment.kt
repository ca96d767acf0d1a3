/*
 * Hosts the favorites screen as a ViewPager2, with one page for each tab that
 * ExploreFavoritePagerViewModel returns, and the pages come from ExploreFavoritePagerAdapter.
 * viewInitialization builds the pager, labels its tabs through TabLayoutMediator and wires the
 * back button. setupViewModelObserver registers no observers.
 */
package com.seltafen.fitness.explore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentExploreFavoritePagerBinding
import com.seltafen.fitness.explore.adapter.ExploreFavoritePagerAdapter
import com.seltafen.fitness.explore.viewmodel.ExploreFavoritePagerViewModel
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.repository.data.ExploreTabType
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ExploreFavoritePagerFragment :
    BaseFragment<ExploreFavoritePagerViewModel, FragmentExploreFavoritePagerBinding>(),
    FragmentNavigation {
    /**
     * sharedViewModel scopes this view model to the host activity, so other fragments of that
     * activity get the same instance.
     */
    override val viewModel: ExploreFavoritePagerViewModel by sharedViewModel()
    var mPagerAdapter: ExploreFavoritePagerAdapter? = null
    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentExploreFavoritePagerBinding {
        return FragmentExploreFavoritePagerBinding.inflate(
            inflater,
            container,
            false
        )
    }


    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        setupView()
        setupListener()
        setupViewModelObserver()
    }

    private fun setupViewModelObserver() {

    }


    override fun statusBarColor(): Int {
        return R.color.title_view_background
    }

    private fun setupView() {
        setupViewPager()
    }

    private fun setupViewPager() {
        viewModel.getPagerTabList().let { list ->
            _binding?.apply {
                vpFavorite.apply {
                    mPagerAdapter =
                        ExploreFavoritePagerAdapter(
                            this@ExploreFavoritePagerFragment,
                            list
                        )
                    adapter = mPagerAdapter
                    // Keeps up to two pages on each side of the visible page alive, so switching
                    // between tabs does not rebuild their fragments.
                    offscreenPageLimit = 2
                }

                // Tab titles come from each tab's parentKey: WORKOUT and NUTRITION get their
                // strings, and any other key gets an empty title.
                TabLayoutMediator(tabLayout, vpFavorite) { tab, position ->
                    tab.text = when ((list[position]).parentKey) {
                        ExploreTabType.WORKOUT.value -> getString(R.string.workout)
                        ExploreTabType.NUTRITION.value -> getString(R.string.recipes)
                        else -> ""
                    }
                }.attach()
                // The tab strip is shown only when there are at least two tabs; a single tab hides
                // it.
                Visibility(list.size > 1, tabLayout)
            }
        }
    }

    private fun setupListener() {
        _binding?.apply {
            // ivBack is nullable in the binding, so the click listener is attached only when the
            // view exists; a tap hands back navigation to the host activity.
            ivBack?.setSafeOnClickListener {
                activity?.onBackPressed()
            }
        }
    }

    companion object {
        fun newInstance(): ExploreFavoritePagerFragment {
            return ExploreFavoritePagerFragment()
        }
    }
}
