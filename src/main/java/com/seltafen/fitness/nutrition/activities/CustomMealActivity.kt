package com.seltafen.fitness.nutrition.activities

import android.os.Bundle
import android.view.LayoutInflater
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ActivityCustomMealBinding
import com.seltafen.fitness.nutrition.fragments.AddNewMealFragment
import com.seltafen.fitness.nutrition.vms.CustomMealViewModel
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.repository.components.UserFoodItemWrap
import org.koin.android.ext.android.inject

/** Makes a food of the client's own, or edits one ("is_edit_mode", "user_meal_wrap"); tells its caller the food saved. */
class CustomMealActivity : BaseActivity<CustomMealViewModel, ActivityCustomMealBinding>() {

    override val viewModel: CustomMealViewModel by inject()

    override fun getBindingView(inflater: LayoutInflater) = ActivityCustomMealBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val fragment = AddNewMealFragment.newInstance(
                intent.getBooleanExtra(AddNewMealFragment.IS_EDIT_MODE, false),
                intent.getParcelableExtra<UserFoodItemWrap>(AddNewMealFragment.USER_MEAL),
            )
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
