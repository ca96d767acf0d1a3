/*
 * Picks the first purchase screen from the launching intent's extras and shows it in
 * R.id.container, clearing the back stack. A non-empty "planId" opens that plan's details.
 * Otherwise a "planIdList" limits the list to those ids, and with no list the full list is shown.
 * Only in that full-list case, "planFromExplore" controls showDetailIfSingle. The deep-link flag
 * is copied to the view model before any fragment starts.
 */
package com.seltafen.fitness.ui.planpurchase

import android.os.Bundle
import android.view.LayoutInflater
import com.seltafen.fitness.databinding.ActivityPackPurchaseBinding
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.contract.FragmentNavigation
import com.seltafen.fitness.ui.planpurchase.fragment.PlanDetailFragment
import com.seltafen.fitness.ui.planpurchase.fragment.PlanListFragment

class PlanPurchaseActivity : BasePurchaseActivity<ActivityPackPurchaseBinding>(), FragmentNavigation {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkPlanIdAndNavigate()
    }

    override fun getBindingView(inflater: LayoutInflater): ActivityPackPurchaseBinding {
        return ActivityPackPurchaseBinding.inflate(inflater)
    }

    private fun checkPlanIdAndNavigate() {
        val planId = intent.getStringExtra("planId")
        val viaDeeplink = intent.getBooleanExtra("viaDeeplink", false)
        val planIdList = intent.getStringArrayListExtra("planIdList")
        // Set before any fragment is created, so those fragments read the right value.
        viewModel.isFromDeepLink = viaDeeplink

        // An empty planId counts as missing, which leads to the list branch.
        if (!planId.isNullOrEmpty()) {
            startWithClearBackStack(this, R.id.container, PlanDetailFragment.newInstance(planId))
        } else {
            val isPlanFromExplore = intent.getBooleanExtra("planFromExplore", false)
            val navigationFragment = if (planIdList == null)
                PlanListFragment.newInstance(showDetailIfSingle = isPlanFromExplore)
            else
                PlanListFragment.newInstance(planIdList)

            startWithClearBackStack(this, R.id.container, navigationFragment)
        }
    }
}
