/*
 * Hosts the progress section as a ViewPager2 whose pages and tab titles come from one list the
 * view model supplies. On view setup it marks the progress entry in the host's bottom navigation,
 * builds the pager adapter, and links a TabLayout to the pager. Swiping is turned off, so pages
 * change only through tab selection. The tab strip's visibility is driven by whether there is more
 * than one title.
 */
package com.seltafen.fitness.ui.progress.stats

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentHomeProgressPagerBinding
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.fitness.ui.progress.stats.adapter.ProgressPagerAdapter
import com.seltafen.fitness.ui.progress.stats.viewmodel.HomeProgressPagerViewModel
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeProgressPagerFragment :
    BaseFragment<HomeProgressPagerViewModel, FragmentHomeProgressPagerBinding>(),
    FragmentNavigation {

    override val viewModel: HomeProgressPagerViewModel by viewModel()

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHomeProgressPagerBinding {
        return FragmentHomeProgressPagerBinding.inflate(inflater, container, false)
    }

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        (activity as? HomeActivity)?.changeBottomNavigationAppearance(R.id.launcher_progress)
        setupView()
        setupListener()
        setupViewModelObserver()
    }

    var mPagerAdapter: ProgressPagerAdapter? = null

    private fun setupView() {
        setupViewPager()
    }

    private fun setupViewPager() {
        // The same list feeds both the adapter and the tab labels.
        var pageTabs = viewModel.getPagerTabList()
        _binding?.vpProgress?.let { mViewPager ->
            mPagerAdapter = ProgressPagerAdapter(this, pageTabs)
            mViewPager.adapter = mPagerAdapter
            // Keeps one page on each side of the current one created while offscreen.
            mViewPager.offscreenPageLimit = 1
            // Disables swiping; TabLayoutMediator still switches pages when a tab is tapped.
            mViewPager.isUserInputEnabled = false
            val tabLayoutMediator = _binding?.let {
                TabLayoutMediator(it.tabLayout, mViewPager) { tab, position ->
                    tab.text = pageTabs.getOrNull(position) ?: ""
                }
            }
            // Must follow setting the adapter, since TabLayoutMediator.attach throws when the
            // ViewPager2 has no adapter.
            tabLayoutMediator?.attach()
            // With a single title, Visibility is passed false.
            _binding?.tabLayout?.let { Visibility(pageTabs.size > 1, it) }
        }
    }

    private fun setupListener() {

    }

    private fun setupViewModelObserver() {

    }

    override fun statusBarColor(): Int {
        // Returns a color resource id, not a resolved color value.
        return R.color.title_view_background
    }

    companion object {
        fun newInstance(): HomeProgressPagerFragment {
            return HomeProgressPagerFragment()
        }
    }
}
