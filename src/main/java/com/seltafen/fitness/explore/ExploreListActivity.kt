/*
 * Runs the explore list screen. onCreate does four steps in a fixed order. First it shows or hides
 * a purchase banner for the current user and seeds the view model's user state. Next it makes the
 * banner button log an analytics event and open the plan purchase screen. Then it forwards
 * favorites and user changes from the repositories to the view model. Last, it places a list
 * fragment, built from the launching intent's extras, into the container.
 */
package com.seltafen.fitness.explore

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ActivityExploreListBinding
import com.seltafen.fitness.explore.viewmodel.HomeExploreListViewModel
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseScopeActivity
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.ui.planpurchase.PlanPurchaseActivity
import com.seltafen.repository.core.AppInfoRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.ExploreConfig
import com.seltafen.repository.data.ExploreDataItem
import com.seltafen.repository.util.AnalyticsUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExploreListActivity : BaseScopeActivity<HomeExploreListViewModel, ActivityExploreListBinding>(),
    FragmentNavigation {

    override val viewModel: HomeExploreListViewModel by viewModel()


    override fun getBindingView(inflater: LayoutInflater) =
        ActivityExploreListBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupView()
        setupListener()
        setupViewModelObserver()
        openListFragment()
    }

    private fun setupView() {
        // The banner shows only when a current user exists and showExplorePurchase returns true. A
        // null user turns the whole expression into false, so the banner stays hidden.
        val isPurchaseAllow = UserRepository.getCurrentUser()?.showExplorePurchase() == true
        Visibility(
            isPurchaseAllow,
            _binding?.layoutPurchase?.root
        )
        _binding?.layoutPurchase?.btnPurchase?.text =
            keyToString("purchaseButton", R.string.purchaseButton)
        // This seeds the view model's user state before setupViewModelObserver registers the
        // repository observers, because onCreate calls setupView first.
        viewModel.setInitialUserState()
    }

    private fun setupListener() {
        _binding?.apply {
            layoutPurchase.btnPurchase.setSafeOnClickListener {
                AnalyticsUtils.logEvent(
                    "screen_launched_explore_plans",
                    hashMapOf("source" to "app")
                )
                startActivity(
                    Intent(this@ExploreListActivity, PlanPurchaseActivity::class.java).apply {
                        // The boolean extra tells the purchase screen that it was opened from this
                        // banner.
                        putExtra(
                            "planFromExplore",
                            true
                        )
                    }
                )
            }
        }
    }

    private fun setupViewModelObserver() {
        // Both observers are bound to this activity's lifecycle. Each emitted favorites value goes
        // straight to the view model.
        AppInfoRepository.observeFavoritesInfo().observe(this){
            viewModel.onFavoritesObserved(it)
        }
        UserRepository.getCurrent().observe(this){
            // The emitted user value is ignored. The view model only gets a signal to refresh.
            viewModel.onUserUpdated()
        }
    }

    private fun openListFragment() {
        // All three extras may be missing. The safe casts turn a missing or wrongly typed extra
        // into null instead of throwing, so the fragment factory must accept nulls for each
        // argument.
        val exploreConfig = intent.getSerializableExtra("explore_type")
        var exploreItemCell = intent.getParcelableExtra<Parcelable>(
            "explore_item_cell"
        ) as? ExploreDataItem
        val collectionId: String? =
            intent.getStringExtra("explore_collection_id")

        startWithClearBackStack(
            R.id.container, HomeExploreListFragment.newInstance(
                exploreConfig as? ExploreConfig,
                exploreItemCell,
                collectionId
            )
        )
    }
}
