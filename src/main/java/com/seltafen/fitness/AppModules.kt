package com.seltafen.fitness

import android.preference.PreferenceManager
import com.seltafen.fitness.nutrition.vms.CustomMealViewModel
import com.seltafen.fitness.nutrition.vms.FoodDetailViewModel
import com.seltafen.fitness.nutrition.vms.MealPlanViewModel
import com.seltafen.fitness.nutrition.vms.NutritionCategoryViewModel
import com.seltafen.fitness.nutrition.vms.NutritionDayViewModel
import com.seltafen.fitness.nutrition.vms.NutritionOverviewViewModel
import com.seltafen.fitness.nutrition.vms.SupplementDetailsViewModel
import com.seltafen.fitness.ui.core.BaseViewModel
import com.seltafen.repository.db.FitnessDB
import com.seltafen.repository.prefs.AppPreference
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

// What the app's classes inject, one module an area (Application comes from androidContext).

val appModule = module {
    single { PreferenceManager.getDefaultSharedPreferences(androidContext()) }
}

val repositoryModule = module {
    single { AppPreference(get()) }
    single { FitnessDB.create(androidContext()) }
    single { get<FitnessDB>().dwWorkoutDao() }
    single { get<FitnessDB>().dwExerciseDao() }
}

val uiCoreModule = module {
    viewModel { BaseViewModel(androidApplication()) }
}

val onboardingModule = module {
}

val homeModule = module {
}

val workoutModule = module {
}

val nutritionModule = module {
    viewModel { NutritionDayViewModel(androidApplication()) }
    viewModel { NutritionOverviewViewModel(androidApplication()) }
    viewModel { NutritionCategoryViewModel(androidApplication()) }
    viewModel { FoodDetailViewModel(androidApplication()) }
    factory { MealPlanViewModel(androidApplication()) }
    factory { SupplementDetailsViewModel(androidApplication()) }
    factory { CustomMealViewModel(androidApplication()) }
}

val groceryWaterModule = module {
}

val progressModule = module {
}

val checkInModule = module {
}

val exploreModule = module {
}

val purchaseModule = module {
}

val coachModule = module {
}

val profileModule = module {
}

val reminderModule = module {
}

val appModules = listOf(
    appModule, repositoryModule, uiCoreModule, onboardingModule, homeModule, workoutModule,
    nutritionModule, groceryWaterModule, progressModule, checkInModule, exploreModule,
    purchaseModule, coachModule, profileModule, reminderModule
)
