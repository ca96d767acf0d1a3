package com.seltafen.fitness.nutrition.activities

import android.os.Bundle
import android.view.LayoutInflater
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ActivityNutritionDayBinding
import com.seltafen.fitness.nutrition.fragments.NutritionDayFragment
import com.seltafen.fitness.nutrition.fragments.NutritionOverviewFragment
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.core.BaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A day's nutrition: its overview (what the meal plan assigns and what was eaten) over the day's food log. Opened
 * with the day's week ("weekDocReference"), date ("selectedDate") and index in the week ("dayIndex").
 */
class NutritionDayActivity : BaseActivity<BaseViewModel, ActivityNutritionDayBinding>() {

    override val viewModel: BaseViewModel by viewModel()

    override fun getBindingView(inflater: LayoutInflater) = ActivityNutritionDayBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val week = intent.getStringExtra("weekDocReference") ?: ""
            val date = intent.getStringExtra("selectedDate") ?: ""
            val dayIndex = intent.getIntExtra("dayIndex", 0)
            supportFragmentManager.beginTransaction()
                .replace(R.id.nutrition_overview_container, NutritionOverviewFragment.newInstance(week, date, dayIndex))
                .replace(R.id.nutrition_list_container, NutritionDayFragment.newInstance(week, date, dayIndex))
                .commit()
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right)
    }
}
