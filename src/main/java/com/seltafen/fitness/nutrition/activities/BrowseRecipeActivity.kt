package com.seltafen.fitness.nutrition.activities

import android.os.Bundle
import android.view.LayoutInflater
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ActivityBrowseRecipeBinding
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.nutrition.fragments.FoodListFragment
import com.seltafen.fitness.nutrition.vms.NutritionCategoryViewModel
import com.seltafen.fitness.nutrition.vms.SECTION
import com.seltafen.fitness.ui.core.BaseScopeActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The coach's recipes to browse for the day "selectedDate"; a recipe added from its details (in the meal category
 * chosen there) is logged at once.
 */
class BrowseRecipeActivity : BaseScopeActivity<NutritionCategoryViewModel, ActivityBrowseRecipeBinding>() {

    override val viewModel: NutritionCategoryViewModel by viewModel()

    override fun getBindingView(inflater: LayoutInflater) = ActivityBrowseRecipeBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = get_binding() ?: return
        binding.headerView.tvTitle.text = keyToString("browseRecipesTitle", R.string.browseRecipesTitle)
        binding.headerView.ivBack.setOnClickListener { onBackPressed() }

        viewModel.dayWise(intent.getStringExtra("selectedDate") ?: "", "").observe(this) {}
        viewModel.selectedCells.observe(this) {
            if (viewModel.isDayWiseChanged) viewModel.saveDayWise()
        }
        if (savedInstanceState == null) {
            val fragment = FoodListFragment.instance(SECTION.BROWSE_RECIPE.ordinal)
            fragment.arguments?.putAll(intent.extras ?: Bundle())
            startWithClearBackStack(this, R.id.main_content, fragment)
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
