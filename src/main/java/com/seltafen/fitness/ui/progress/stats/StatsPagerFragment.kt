/*
 * Hosts a pager of stats ranges. A header switches the view model between weekly and monthly, and
 * two arrows step one page at a time. When onDateRangeChanged delivers a new list of ranges, the
 * pager gets a fresh adapter and jumps to the last range, and the title and arrow tints are
 * refreshed. showDateRangeError swaps the pager and app bar for an error layout. Only while the
 * fragment is resumed, a date-change receiver assigns the current range type again.
 */
package com.seltafen.fitness.ui.progress.stats

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentProgressStatsPagerBinding
import com.seltafen.fitness.modules.progress.view.AbstractStatsPagerFragment
import com.seltafen.fitness.modules.progress.viewmodel.StatsRangeType
import com.seltafen.fitness.modules.progress.viewmodel.StatsTabModel
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.R.string.stats_tab_title_monthly
import com.seltafen.fitness.ui.R.string.stats_tab_title_weekly
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.fitness.ui.progress.adapter.StatsPagerAdapter

class StatsPagerFragment :
    AbstractStatsPagerFragment<FragmentProgressStatsPagerBinding>(), FragmentNavigation {

    /**
     * Replaced on every onDateRangeChanged, and the arrows and title read its count and titles.
     */
    var mPagerAdapter: StatsPagerAdapter? = null

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        (activity as? HomeActivity)?.changeBottomNavigationAppearance(R.id.launcher_trends)
        setupView()
        setupListener()
    }

    // re-applies the current range so the pages follow the new day
    private val dateChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.rangeType = viewModel.rangeType
        }
    }

    override fun onResume() {
        super.onResume()
        // The receiver is registered only while resumed and is paired with the unregister in
        // onPause. Day changes that happen while paused are not received.
        context?.registerReceiver(dateChangeReceiver, IntentFilter(Intent.ACTION_DATE_CHANGED))
    }

    override fun onPause() {
        super.onPause()
        context?.unregisterReceiver(dateChangeReceiver)
    }

    private fun setupView() {
        _binding?.tvNavHeader?.text = getString(stats_tab_title_weekly)
    }

    private fun setupViewPager() {
        // Built on childFragmentManager, so the page fragments are nested inside this fragment.
        mPagerAdapter = StatsPagerAdapter(childFragmentManager, requireContext())
        _binding?.let {
            // Keeps two pages on each side of the current one alive.
            it.vpStats.offscreenPageLimit = 2
            it.vpStats.adapter = mPagerAdapter
            // Clearing first keeps listeners from stacking up each time the pager is rebuilt for a
            // new range list.
            it.vpStats.clearOnPageChangeListeners()
            it.vpStats.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    onViewPagerPageChanged(position)
                }

            })
        }
    }

    private fun onViewPagerPageChanged(position: Int) {
        _binding?.let { tabLayout ->
            tabLayout.tvNavPageTitle.text = mPagerAdapter?.getPageTitle(position)
            // Both arrows are reset to dark grey, then any arrow at an edge is greyed out, and
            // with one page both are. For example, count 3 at position 2 greys only the end arrow.
            tabLayout.ivArrowStart.imageTintList =
                ColorStateList.valueOf(resources.getColor(R.color.dark_grey))
            tabLayout.ivArrowEnd.imageTintList =
                ColorStateList.valueOf(resources.getColor(R.color.dark_grey))
            if (position == 0) {
                tabLayout.ivArrowStart.imageTintList = ColorStateList.valueOf(
                    resources.getColor(com.seltafen.fitness.ui.R.color.seperator_color_gray)
                )
            }
            if (mPagerAdapter?.count == position + 1) {
                tabLayout.ivArrowEnd.imageTintList = ColorStateList.valueOf(
                    resources.getColor(com.seltafen.fitness.ui.R.color.seperator_color_gray)
                )
            }
        }
    }

    private fun setupListener() {
        _binding?.let { tabLayout ->
            tabLayout.tvNavHeader.setSafeOnClickListener {
                // Any range type other than weekly switches to weekly, and the header text follows
                // the new type.
                if (viewModel.rangeType == StatsRangeType.STATS_WEEKLY) {
                    viewModel.rangeType = StatsRangeType.STATS_MONTHLY
                    tabLayout.tvNavHeader.text = getString(stats_tab_title_monthly)
                } else {
                    viewModel.rangeType = StatsRangeType.STATS_WEEKLY
                    tabLayout.tvNavHeader.text = getString(stats_tab_title_weekly)
                }
            }

            tabLayout.ivArrowStart.setOnClickListener {
                // There is no wrap-around: the start arrow stops at the first page and the end
                // arrow at the last.
                if (tabLayout.vpStats.currentItem != 0) {
                    tabLayout.vpStats.currentItem =
                        tabLayout.vpStats.currentItem - 1
                }
            }


            tabLayout.ivArrowEnd.setOnClickListener {
                val isLastPage =
                    mPagerAdapter?.count == tabLayout.vpStats.currentItem + 1
                if (!isLastPage) {
                    tabLayout.vpStats.currentItem =
                        tabLayout.vpStats.currentItem + 1
                }
            }
        }
    }

    override fun onDateRangeChanged(dateRange: MutableList<StatsTabModel>) {
        _binding?.let {
            Visibility(
                isVisible = true,
                it.vpStats,
                it.appbar
            )
            Visibility(isVisible = false, it.layoutError.root)
            setupViewPager()
            mPagerAdapter?.setData(dateRange)
            // count is one past the last index, and ViewPager clamps it. With 4 ranges the pager
            // lands on index 3.
            it.vpStats.currentItem = mPagerAdapter?.count ?: 0
            // Called directly so the title and arrows are set even if no page-selected callback
            // fires.
            onViewPagerPageChanged(it.vpStats.currentItem)
        }
    }

    override fun showDateRangeError() {
        _binding?.let {
            // A later onDateRangeChanged shows the pager again.
            Visibility(isVisible = false, it.vpStats, it.appbar)
            Visibility(isVisible = true, it.layoutError.root)
        }
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentProgressStatsPagerBinding {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return FragmentProgressStatsPagerBinding.inflate(inflater, container, false)
    }
}
