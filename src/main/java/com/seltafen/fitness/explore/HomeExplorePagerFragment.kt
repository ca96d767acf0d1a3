/*
 * Shows the home screen's explore section as a tabbed ViewPager2 whose pages come from the
 * ExploreConfig list the view model emits. Once the view is set up, repository observers pass user
 * and trainer changes to the view model. Each config list it emits rebuilds the adapter, tab
 * titles, header text and the search and bookmark icons. An optional entry key given to
 * newInstance selects its matching tab once and is then removed. The purchase banner follows the
 * view model's purchase status, but a no-internet event from the activity view model hides it.
 */
package com.seltafen.fitness.explore

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.FragmentHomeExplorePagerBinding
import com.seltafen.fitness.explore.adapter.ExplorePagerAdapter
import com.seltafen.fitness.explore.viewmodel.HomeExplorePagerViewModel
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.modules.home.viewmodel.HomeActivityViewModel
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.ui.home.HomeActivity
import com.seltafen.fitness.ui.planpurchase.PlanPurchaseActivity
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.ExploreConfig
import com.seltafen.repository.util.AnalyticsUtils
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeExplorePagerFragment() :
    BaseFragment<HomeExplorePagerViewModel, FragmentHomeExplorePagerBinding>(),
    FragmentNavigation {
    /**
     * Replaced on every config emission; the search click reads it to map the current pager
     * position to an item.
     */
    var mPagerAdapter: ExplorePagerAdapter? = null
    override fun statusBarColor(): Int = R.color.white

    /**
     * The parcel is ignored and the fragment is built as with the no-argument constructor.
     */
    constructor(parcel: Parcel) : this()

    companion object {
        fun newInstance(entryType: String? = null): HomeExplorePagerFragment {
            val fragment = HomeExplorePagerFragment()
            val args = Bundle()
            // The key is stored even when entryType is null; setupViewPager only acts on a
            // non-null value.
            args.putString("explore_entry", entryType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getBindingView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentHomeExplorePagerBinding {
        return FragmentHomeExplorePagerBinding.inflate(inflater, container, false)
    }

    val activityViewModel: HomeActivityViewModel by sharedViewModel()

    override val viewModel: HomeExplorePagerViewModel by viewModel()

    /**
     * Bottom navigation is updated first; then views, click listeners and finally observers are
     * set up, since observers can trigger setupViewPager.
     */
    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        (activity as? HomeActivity)?.changeBottomNavigationAppearance(com.seltafen.fitness.R.id.launcher_explore)
        (activity as? HomeActivity)?.showBottomNavigation()
        setupView()
        setupListener()
        setupViewModelObserver()
    }

    private fun setupView() {
        _binding?.layoutPurchase?.layoutPurchase?.setBackgroundColor(resources.getColor(R.color.white))
        val btnPurchase = _binding?.layoutPurchase?.btnPurchase
        btnPurchase?.text =
            context?.keyToString("purchaseButton", R.string.purchaseButton)
    }

    private fun setupViewPager(tabList: List<ExploreConfig>) {
        val binding = _binding ?: return
        val pager = binding.vpExplore ?: return

        mPagerAdapter = ExplorePagerAdapter(this, tabList)
        pager.adapter = mPagerAdapter
        // Keeps two pages on each side of the current one alive.
        pager.offscreenPageLimit = 2

        // Swiping is off, so pages change only through tab taps or code.
        pager.isUserInputEnabled = false
        TabLayoutMediator(binding.tabLayout, pager) { tab, position ->
            val tabConfig = tabList.getOrNull(position)
            tab.text = tabConfig?.titleLocalized
        }.attach()

        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val tabConfig = tabList.getOrNull(position)

                // Search needs search_disabled not true and localSearchEnabled exactly true, so a
                // null tabConfig gives false.
                Visibility(
                    tabConfig?.search_disabled != true && tabConfig?.localSearchEnabled == true,
                    binding.ivSearch
                )
                // Bookmark stays visible when localBookmarkEnabled is true or null and a current
                // user exists with isExploreLocked false; otherwise it becomes INVISIBLE, which
                // keeps its layout space.
                binding.ivBookmark.visibility =
                    if (tabConfig?.localBookmarkEnabled != false &&
                        UserRepository.getCurrentUser()?.isExploreLocked == false
                    ) View.VISIBLE else View.INVISIBLE
                binding.tvHeaderText.text =
                    tabConfig?.onlyTitleLocalized ?: context?.keyToString(
                        "exploreTitle",
                        R.string.exploreTitle
                    )
            }
        })

        // The tab strip's condition is more than one tab, e.g. false for a single-entry list.
        Visibility(tabList.size > 1, binding.tabLayout)
        // Falls back to the localized explore title when the first tab has no onlyTitleLocalized
        // or the list is empty.
        binding.tvHeaderText.text = tabList.getOrNull(0)?.onlyTitleLocalized
            ?: context?.keyToString("exploreTitle", R.string.exploreTitle)
        // Repeats the onPageSelected rules for the page that is current at setup, e.g. position 0
        // on a fresh adapter.
        val currentConfig = tabList.getOrNull(pager.currentItem)
        Visibility(
            currentConfig?.search_disabled != true && currentConfig?.localSearchEnabled == true,
            binding.ivSearch
        )

        binding.ivBookmark.visibility =
            if (currentConfig?.localBookmarkEnabled != false &&
                UserRepository.getCurrentUser()?.isExploreLocked == false
            ) View.VISIBLE else View.INVISIBLE

        // The entry key is used once. Removing it stops later config emissions from jumping back
        // to that tab. When no tab key matches, index is -1, the pager stays put and the key is
        // still removed.
        val entryType = arguments?.getString("explore_entry")
        if (entryType != null) {
            val index = tabList.indexOfFirst { it.key == entryType }
            if (index != -1) {
                pager.currentItem = index
            }
            arguments?.remove("explore_entry")
        }
    }

    private fun setupListener() {
        val binding = _binding ?: return
        binding.layoutPurchase?.btnPurchase?.setSafeOnClickListener {
            AnalyticsUtils.logEvent("screen_launched_explore_plans",
                hashMapOf("source" to "app"))
            val intent = Intent(requireActivity(), PlanPurchaseActivity::class.java)
            intent.putExtra("planFromExplore", true)
            startActivity(intent)
        }
        binding.ivBookmark?.setSafeOnClickListener {
            val intent = Intent(requireContext(), ExploreFavoriteActivity::class.java)
            startActivity(intent)
        }
        binding.ivSearch?.setSafeOnClickListener {
            // Search opens only when the adapter has an item at the current position with a
            // non-null parentKey.
            val currentPosition = binding.vpExplore.currentItem
            val item = mPagerAdapter?.getPagerItem(currentPosition)
            val currentTab = item?.parentKey
            currentTab?.let { openSearchFor(it) }
        }
    }


    private fun openSearchFor(tabType: String) {
        val intent = Intent(requireActivity(), ExploreSearchActivity::class.java)
        // The tab's parentKey goes to the search screen as "search_type".
        intent.putExtra("search_type", tabType)
        startActivity(intent)
    }

    private fun setupViewModelObserver() {
        UserRepository.getCurrent().observe(viewLifecycleOwner) {
            viewModel.onUserUpdated()
        }
        // TrainerRepository.getCurrent() may return null, and then trainer changes are not
        // observed.
        TrainerRepository.getCurrent()?.observe(viewLifecycleOwner) {
            viewModel.onTrainerUpdated()
        }
        // Each emitted list rebuilds the whole pager setup.
        viewModel.mCurrentExploreConfigLive.observe(viewLifecycleOwner) {
            setupViewPager(it)
        }
        viewModel.mPurchaseStatusLive.observe(viewLifecycleOwner) {
            Visibility(it, _binding?.layoutPurchase?.root)
        }
        // When show is true the banner is hidden. When it is false the last purchase status is
        // reapplied; if no status has been emitted yet, the banner is left as it is.
        activityViewModel.mNoInternetShown.observe(viewLifecycleOwner,
            EventObserver { show ->
                if (show) {
                    Visibility(false, _binding?.layoutPurchase?.root)
                } else {
                    viewModel.mPurchaseStatusLive.value?.let {
                        Visibility(it, _binding?.layoutPurchase?.root)
                    }
                }
            })
    }


}
