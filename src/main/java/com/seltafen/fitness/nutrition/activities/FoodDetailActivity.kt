package com.seltafen.fitness.nutrition.activities

import android.os.Bundle
import android.view.LayoutInflater
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ActivityFoodDetailBinding
import com.seltafen.fitness.nutrition.fragments.FoodDetailFragment
import com.seltafen.fitness.nutrition.vms.FoodDetailViewModel
import com.seltafen.fitness.ui.core.BaseScopeActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/** A food's or recipe's details, opened with the extras its [FoodDetailFragment] reads; tells its caller the food chosen. */
class FoodDetailActivity : BaseScopeActivity<FoodDetailViewModel, ActivityFoodDetailBinding>() {

    override val viewModel: FoodDetailViewModel by viewModel()

    override fun getBindingView(inflater: LayoutInflater) = ActivityFoodDetailBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val extras = (intent.extras ?: Bundle()).apply {
                // opened outside a meal (explore): the category is the one picked on the screen
                if (getString("key_selected_category") == null) putString("key_selected_category", "")
            }
            startWithClearBackStack(this, R.id.main_content, FoodDetailFragment().apply { arguments = extras })
        }
    }

    override fun onBackPressed() {
        finish()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
    }
}
