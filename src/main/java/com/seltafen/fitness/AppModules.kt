package com.seltafen.fitness

import android.preference.PreferenceManager
import com.android.billingclient.api.PlayStoreStandIn
import com.seltafen.fitness.modules.purchase.viewmodel.PlanDetailViewModel
import com.seltafen.fitness.modules.purchase.viewmodel.PlanPurchaseViewModel
import com.seltafen.fitness.modules.profile.onboarding.viewmodel.BodyFatCalculatorViewModel
import com.seltafen.fitness.modules.profile.onboarding.viewmodel.GettingStartedViewModel
import com.seltafen.fitness.modules.profile.onboarding.viewmodel.OnBoardingViewModel
import com.seltafen.fitness.modules.profile.onboarding.viewmodel.UserPasswordViewModel
import com.seltafen.fitness.modules.profile.onboarding.viewmodel.WalkThroughViewModel
import com.seltafen.fitness.ui.core.BaseViewModel
import com.seltafen.repository.api.BackendClient
import com.seltafen.repository.api.repository.PaymentRepository
import com.seltafen.repository.db.FitnessDB
import com.seltafen.repository.manager.BillingClientFactory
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
    viewModel { BodyFatCalculatorViewModel(androidApplication(), get()) }
    viewModel { OnBoardingViewModel(androidApplication(), get()) }
    viewModel { GettingStartedViewModel(androidApplication(), get()) }
    viewModel { UserPasswordViewModel(androidApplication(), get()) }
    viewModel { WalkThroughViewModel(androidApplication()) }
}

val homeModule = module {
}

val workoutModule = module {
}

val nutritionModule = module {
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
    single<PaymentRepository> { BackendClient.createWithGson(PaymentRepository::class.java) }
    single { BillingClientFactory { context, listener -> PlayStoreStandIn.newClient(context, listener) } }
    viewModel { PlanPurchaseViewModel(androidApplication(), get(), get()) }
    viewModel { PlanDetailViewModel(androidApplication()) }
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
