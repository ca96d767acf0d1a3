package com.seltafen.fitness

import android.preference.PreferenceManager
import com.seltafen.fitness.modules.checkin.useCase.UploadCheckInUseCase
import com.seltafen.fitness.modules.checkin.useCase.UploadMeasurementsUseCase
import com.seltafen.fitness.modules.checkin.viewmodel.AddCheckInViewModel
import com.seltafen.fitness.modules.checkin.viewmodel.CheckInComparisonViewModel
import com.seltafen.fitness.modules.checkin.viewmodel.CheckInDetailsViewModel
import com.seltafen.fitness.modules.checkin.viewmodel.CheckInShareViewModel
import com.seltafen.fitness.modules.checkin.viewmodel.SelectCheckInViewModel
import com.seltafen.fitness.modules.progress.viewmodel.CameraViewModel
import com.seltafen.fitness.modules.progress.viewmodel.ExerciseProgressionListViewModel
import com.seltafen.fitness.modules.progress.viewmodel.HomeProgressionViewModel
import com.seltafen.fitness.questionaire.CheckInQuestionnaireViewModel
import com.seltafen.fitness.ui.checkin.useCases.UploadCheckInImagesUseCase
import com.seltafen.fitness.ui.core.BaseViewModel
import com.seltafen.fitness.ui.progress.stats.viewmodel.HomeProgressPagerViewModel
import com.seltafen.fitness.vms.EditCheckInViewModel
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
}

val groceryWaterModule = module {
}

val progressModule = module {
    viewModel { HomeProgressionViewModel(androidApplication()) }
    viewModel { ExerciseProgressionListViewModel(androidApplication()) }
    viewModel { HomeProgressPagerViewModel(androidApplication(), get()) }
    viewModel { CameraViewModel(androidApplication()) }
}

val checkInModule = module {
    factory { UploadCheckInUseCase() }
    factory { UploadMeasurementsUseCase() }
    factory { UploadCheckInImagesUseCase() }
    viewModel { AddCheckInViewModel(androidApplication(), get(), get()) }
    viewModel { EditCheckInViewModel(androidApplication(), get(), get()) }
    viewModel { CheckInDetailsViewModel(androidApplication()) }
    viewModel { CheckInComparisonViewModel(androidApplication()) }
    viewModel { SelectCheckInViewModel(androidApplication()) }
    viewModel { CheckInShareViewModel(androidApplication()) }
    viewModel { CheckInQuestionnaireViewModel(androidApplication()) }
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
