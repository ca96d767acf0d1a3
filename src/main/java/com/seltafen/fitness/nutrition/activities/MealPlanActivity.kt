package com.seltafen.fitness.nutrition.activities

import android.os.Bundle
import android.view.LayoutInflater
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ActivityMealPlanBinding
import com.seltafen.fitness.nutrition.fragments.MealPlanFragment
import com.seltafen.fitness.nutrition.vms.MealPlanViewModel
import com.seltafen.fitness.ui.core.BaseActivity
import org.koin.android.ext.android.inject

/**
 * A day's suggested meals or supplements ("key_is_supplement"), added from when "key_can_add"; its screens (the
 * plan, a supplement's details) stack in its main content.
 */
class MealPlanActivity : BaseActivity<MealPlanViewModel, ActivityMealPlanBinding>() {

    override val viewModel: MealPlanViewModel by inject()

    override fun getBindingView(inflater: LayoutInflater) = ActivityMealPlanBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            startWithClearBackStack(this, R.id.main_content, MealPlanFragment().apply { arguments = intent.extras ?: Bundle() })
        }
    }

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 1) supportFragmentManager.popBackStack() else finish()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
    }
}
