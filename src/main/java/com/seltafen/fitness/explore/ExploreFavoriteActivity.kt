/*
 * Hosts the favorites pager for explore items. onCreate runs the same setup steps as the other
 * explore screens, but the view, listener and observer steps are empty. Only openListFragment does
 * any work: it places the pager fragment in the container.
 */
package com.seltafen.fitness.explore

import android.os.Bundle
import android.view.LayoutInflater
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ActivityExploreFavoriteListBinding
import com.seltafen.fitness.explore.viewmodel.ExploreFavoritePagerViewModel
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.core.BaseScopeActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExploreFavoriteActivity :
  BaseScopeActivity<ExploreFavoritePagerViewModel, ActivityExploreFavoriteListBinding>(),
  FragmentNavigation {
  override val viewModel: ExploreFavoritePagerViewModel by viewModel()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setupView()
    setupListener()
    setupViewModelObserver()
    openListFragment()
  }

  override fun getBindingView(inflater: LayoutInflater): ActivityExploreFavoriteListBinding {
    return ActivityExploreFavoriteListBinding.inflate(inflater);
  }

  private fun setupView() {

  }

  private fun setupListener() {

  }

  private fun setupViewModelObserver() {

  }

  private fun openListFragment() {
    // Puts a new pager fragment into R.id.container, starting from a cleared back stack.
    startWithClearBackStack(
      this, R.id.container,
      ExploreFavoritePagerFragment.newInstance()
    )
  }
}
