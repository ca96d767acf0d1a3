/*
 * Hosts the resources explore screen. onCreate fills in the header and purchase bar, wires the
 * back and purchase clicks, and subscribes to user and purchase-status updates. Last, it opens the
 * list fragment using an explore configuration taken from the current user. The header title is
 * first set to the generic resources string, and the later fragment step may replace it with a
 * localized title. The purchase bar's visibility follows the view model's purchase status. User
 * changes are passed on to the view model.
 */
package com.seltafen.fitness.explore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ActivityExploreBinding
import com.seltafen.fitness.explore.viewmodel.ExploreViewModel
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.core.BaseScopeActivity
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.seltafen.fitness.ui.planpurchase.PlanPurchaseActivity
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.ExploreTabType
import com.seltafen.repository.data.shouldBookmarkExploreType
import com.seltafen.repository.data.shouldSearchExploreType
import com.seltafen.repository.util.AnalyticsUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExploreActivity :
  BaseScopeActivity<ExploreViewModel, ActivityExploreBinding>(), FragmentNavigation {
  override val viewModel: ExploreViewModel by viewModel()

  companion object {
    // Intent extra key under which callers pass an explore type; openListFragment reads it.
    const val EXPLICIT_EXPLORE_TYPE = "explore_type"
  }

  /**
   * openListFragment runs after setupView so the configured title it writes replaces the default
   * title set earlier.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setupView()
    setupListener()
    setupViewModelObserver()
    openListFragment()
  }

  override fun getBindingView(inflater: LayoutInflater): ActivityExploreBinding {
    return ActivityExploreBinding.inflate(inflater);
  }

  private fun setupView() {
    // If the binding is null, the header and purchase bar are left as inflated.
    _binding?.run {
      headerView.ivBack.visibility = View.VISIBLE
      headerView.tvTitle.visibility = View.VISIBLE
      headerView.tvTitle.text = getString(R.string.resources)

      layoutPurchase.layoutPurchase.setBackgroundColor(
        ContextCompat.getColor(this@ExploreActivity, R.color.white)
      )
      layoutPurchase.btnPurchase.text = keyToString(
        this@ExploreActivity,
        "purchaseButton",
        R.string.purchaseButton
      )
    }
  }

  private fun setupListener() {
    _binding?.run {
      headerView.ivBack.setOnClickListener {
        onBackPressed()
      }
      // Logs the plan-launch event with source "app", then opens PlanPurchaseActivity with
      // planFromExplore set to true.
      layoutPurchase.btnPurchase.setSafeOnClickListener {
        AnalyticsUtils.logEvent(
          "screen_launched_explore_plans",
          hashMapOf("source" to "app")
        )
        startActivity(Intent(this@ExploreActivity, PlanPurchaseActivity::class.java).apply {
          putExtra("planFromExplore", true)
        })
      }
    }
  }

  private fun setupViewModelObserver() {
    // Every emission of the current user, not only changes, calls viewModel.onUserUpdated().
    UserRepository.current.observe(this) {
      viewModel.onUserUpdated()
    }
    viewModel.mPurchaseStatusLive.observe(this) {
      // Each purchase-status value is passed to Visibility together with the purchase layout root,
      // which may be null.
      Visibility(it, _binding?.layoutPurchase?.root)
    }
  }

  private fun openListFragment() {
    val type = intent.getStringExtra(EXPLICIT_EXPLORE_TYPE)
    val user = UserRepository.currentUser
    // A null result from isResourceEnabledForProfile, or no current user, skips the block below:
    // no fragment is shown and the title stays at the setupView default.
    val explore = user?.isResourceEnabledForProfile()
    if(explore != null) {
      // Changes the returned object in place before it goes to the fragment, forcing its key to
      // the RESOURCES tab value and deriving the bookmark and search flags from it.
      explore.apply {
        key = ExploreTabType.RESOURCES.value
        localBookmarkEnabled = shouldBookmarkExploreType(this)
        localSearchEnabled = shouldSearchExploreType(this)
      }
      _binding?.headerView?.tvTitle?.text =
        explore.onlyTitleLocalized ?: keyToString(
          this@ExploreActivity,
          "resources",
          R.string.resources
        )
      startWithClearBackStack(
        this, R.id.container,
        HomeExploreFragment.newInstance(explore)
      )
    }
  }
}
