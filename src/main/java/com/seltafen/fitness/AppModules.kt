package com.seltafen.fitness

import com.seltafen.fitness.modules.profile.viewmodel.AboutTrainerViewModel
import com.seltafen.fitness.modules.profile.viewmodel.ChangePasswordViewModel
import com.seltafen.fitness.modules.profile.viewmodel.ConnectedAppViewModel
import com.seltafen.fitness.modules.profile.viewmodel.EditProfileViewModel
import com.seltafen.fitness.modules.profile.viewmodel.OrderHistoryViewModel
import com.seltafen.fitness.modules.profile.viewmodel.ProfileQuestionnaireViewModel
import com.seltafen.fitness.modules.profile.viewmodel.ProfileSettingViewModel
import com.seltafen.fitness.modules.profile.viewmodel.SubmitReviewViewModel
import com.seltafen.fitness.modules.profile.viewmodel.UnitSystemViewModel
import com.seltafen.fitness.modules.profile.viewmodel.UserProfileViewModel
import com.seltafen.fitness.profile.TrainerProfileViewModel
import com.seltafen.repository.api.repository.AccountSettingsRepository
import android.preference.PreferenceManager
import com.android.billingclient.api.PlayStoreStandIn
import com.seltafen.fitness.modules.chat.legacy.viewmodel.ChatPagedFragmentViewModel
import com.seltafen.fitness.modules.checkin.useCase.UploadCheckInUseCase
import com.seltafen.fitness.modules.checkin.useCase.UploadMeasurementsUseCase
import com.seltafen.fitness.modules.checkin.viewmodel.AddCheckInViewModel
import com.seltafen.fitness.modules.checkin.viewmodel.CheckInComparisonViewModel
import com.seltafen.fitness.modules.checkin.viewmodel.CheckInDetailsViewModel
import com.seltafen.fitness.modules.checkin.viewmodel.CheckInShareViewModel
import com.seltafen.fitness.modules.checkin.viewmodel.SelectCheckInViewModel
import com.seltafen.fitness.modules.grocery.viewmodel.GroceryAlternatesFragmentViewModel
import com.seltafen.fitness.modules.home.calendar.viewModel.CalendarViewModel
import com.seltafen.fitness.intro.IntroViewModel
import com.seltafen.fitness.modules.home.viewmodel.HomeActivityViewModel
import com.seltafen.fitness.modules.home.viewmodel.HomeFragmentViewModel
import com.seltafen.fitness.modules.home.viewmodel.WorkoutListViewModel
import com.seltafen.fitness.modules.grocery.viewmodel.GroceryFragmentViewModel
import com.seltafen.fitness.modules.grocery.viewmodel.GroceryRangeDialogViewModel
import com.seltafen.fitness.modules.grocery.viewmodel.GroceryViewModel
import com.seltafen.fitness.modules.home.viewmodel.BookSessionViewModel
import com.seltafen.fitness.modules.home.viewmodel.LiveSessionHistoryViewModel
import com.seltafen.fitness.modules.home.viewmodel.LiveSessionUpcomingViewModel
import com.seltafen.fitness.modules.progress.viewmodel.CameraViewModel
import com.seltafen.fitness.modules.progress.viewmodel.ExerciseProgressionListViewModel
import com.seltafen.fitness.modules.progress.viewmodel.HomeProgressionViewModel
import com.seltafen.fitness.modules.progress.viewmodel.StatsPagerViewModel
import com.seltafen.fitness.modules.progress.viewmodel.StatsViewModel
import com.seltafen.fitness.modules.progress.viewmodel.StatsDetailViewModel
import com.seltafen.fitness.modules.progress.viewmodel.MeasurementProgressionDetailViewModel
import com.seltafen.fitness.modules.progress.viewmodel.ExerciseProgressionDetailViewModel
import com.seltafen.fitness.modules.progress.viewmodel.MeasurementTargetViewModel
import com.seltafen.fitness.modules.progress.viewmodel.TrackMeasurementViewModel
import com.seltafen.fitness.modules.progress.viewmodel.AddExerciseViewModel
import com.seltafen.fitness.modules.checkin.viewmodel.AddMeasurementViewModel
import com.seltafen.fitness.modules.purchase.viewmodel.PlanDetailViewModel
import com.seltafen.fitness.modules.purchase.viewmodel.PlanPurchaseViewModel
import com.seltafen.fitness.modules.reminder.ReminderViewModel
import com.seltafen.fitness.modules.workout.viewmodel.ExerciseDetailViewModel
import com.seltafen.fitness.modules.workout.viewmodel.WorkoutDetailViewModel
import com.seltafen.fitness.modules.workout.viewmodel.WorkoutDownloadViewModel
import com.seltafen.fitness.ui.workout.LiveCardioViewModel
import com.seltafen.fitness.ui.workout.LiveWorkoutViewModel
import com.seltafen.fitness.ui.workout.RepWeightEditViewModel
import com.seltafen.fitness.ui.workout.socialshare.SocialShareViewModel
import com.seltafen.fitness.nutrition.vms.CustomMealViewModel
import com.seltafen.fitness.nutrition.vms.FoodDetailViewModel
import com.seltafen.fitness.nutrition.vms.MealPlanViewModel
import com.seltafen.fitness.nutrition.vms.NutritionCategoryViewModel
import com.seltafen.fitness.nutrition.vms.NutritionDayViewModel
import com.seltafen.fitness.nutrition.vms.NutritionOverviewViewModel
import com.seltafen.fitness.nutrition.vms.SupplementDetailsViewModel
import com.seltafen.fitness.questionaire.CheckInQuestionnaireViewModel
import com.seltafen.fitness.ui.checkin.useCases.UploadCheckInImagesUseCase
import com.seltafen.fitness.explore.viewmodel.ExerciseSearchViewModel
import com.seltafen.fitness.explore.viewmodel.ExploreFavoritePagerViewModel
import com.seltafen.fitness.explore.viewmodel.ExploreFavoriteViewModel
import com.seltafen.fitness.explore.viewmodel.ExploreSearchViewModel
import com.seltafen.fitness.explore.viewmodel.ExploreViewModel
import com.seltafen.fitness.explore.viewmodel.HomeExploreListViewModel
import com.seltafen.fitness.explore.viewmodel.HomeExplorePagerViewModel
import com.seltafen.fitness.explore.viewmodel.MealPlanDetailViewModel
import com.seltafen.fitness.explore.viewmodel.MealScheduleDetailViewModel
import com.seltafen.fitness.explore.viewmodel.PreferredDayViewModel
import com.seltafen.fitness.explore.viewmodel.ProgramScheduleDetailViewModel
import com.seltafen.fitness.explore.viewmodel.WorkoutSearchViewModel
import com.seltafen.repository.api.repository.HomeExploreRepository
import com.seltafen.repository.api.repository.ScheduleRepository
import com.seltafen.fitness.modules.profile.onboarding.viewmodel.BodyFatCalculatorViewModel
import com.seltafen.fitness.modules.profile.onboarding.viewmodel.GettingStartedViewModel
import com.seltafen.fitness.modules.profile.onboarding.viewmodel.OnBoardingViewModel
import com.seltafen.fitness.modules.profile.onboarding.viewmodel.UserPasswordViewModel
import com.seltafen.fitness.modules.profile.onboarding.viewmodel.WalkThroughViewModel
import com.seltafen.fitness.ui.core.BaseViewModel
import com.seltafen.fitness.ui.progress.stats.viewmodel.HomeProgressPagerViewModel
import com.seltafen.fitness.ui.waterdetail.WaterViewModel
import com.seltafen.fitness.vms.EditCheckInViewModel
import com.seltafen.repository.api.BackendClient
import com.seltafen.repository.api.FitbuddVimeoApi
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
    viewModel { OnBoardingViewModel(androidApplication(), get(), get()) }
    viewModel { GettingStartedViewModel(androidApplication(), get()) }
    viewModel { UserPasswordViewModel(androidApplication(), get()) }
    viewModel { WalkThroughViewModel(androidApplication()) }
}

val homeModule = module {
    viewModel { HomeActivityViewModel(androidApplication(), get()) }
    viewModel { HomeFragmentViewModel(androidApplication(), get()) }
    viewModel { WorkoutListViewModel(androidApplication()) }
    viewModel { CalendarViewModel(androidApplication()) }
    viewModel { IntroViewModel(androidApplication(), get(), get()) }
}

val workoutModule = module {
    single { BackendClient.createWithGson(FitbuddVimeoApi::class.java) }
    viewModel { WorkoutDetailViewModel(get(), androidApplication(), get(), get(), get()) }
    viewModel { ExerciseDetailViewModel(androidApplication()) }
    viewModel { LiveWorkoutViewModel(androidApplication(), get()) }
    viewModel { LiveCardioViewModel(androidApplication(), get()) }
    viewModel { RepWeightEditViewModel(androidApplication()) }
    viewModel { SocialShareViewModel(androidApplication(), get()) }
    viewModel { WorkoutDownloadViewModel(androidApplication(), get()) }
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
    viewModel { WaterViewModel(androidApplication()) }
    viewModel { GroceryViewModel(androidApplication()) }
    viewModel { GroceryFragmentViewModel(androidApplication()) }
    viewModel { GroceryAlternatesFragmentViewModel(androidApplication()) }
    viewModel { GroceryRangeDialogViewModel(androidApplication()) }
}

val progressModule = module {
    viewModel { HomeProgressionViewModel(androidApplication()) }
    viewModel { ExerciseProgressionListViewModel(androidApplication()) }
    viewModel { HomeProgressPagerViewModel(androidApplication(), get()) }
    viewModel { CameraViewModel(androidApplication()) }
    viewModel { StatsPagerViewModel(androidApplication()) }
    viewModel { StatsViewModel(androidApplication()) }
    viewModel { StatsDetailViewModel(androidApplication()) }
    viewModel { MeasurementProgressionDetailViewModel(androidApplication()) }
    viewModel { ExerciseProgressionDetailViewModel(androidApplication()) }
    viewModel { MeasurementTargetViewModel(androidApplication()) }
    viewModel { TrackMeasurementViewModel(androidApplication()) }
    viewModel { AddExerciseViewModel(androidApplication()) }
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
    viewModel { AddMeasurementViewModel(androidApplication(), get()) }
}

val exploreModule = module {
    single { HomeExploreRepository() }
    single { ScheduleRepository() }
    viewModel { HomeExplorePagerViewModel(androidApplication()) }
    viewModel { ExploreViewModel(androidApplication()) }
    viewModel { HomeExploreListViewModel(androidApplication(), get(), get()) }
    viewModel { ExploreFavoritePagerViewModel(androidApplication()) }
    viewModel { ExploreFavoriteViewModel(androidApplication(), get(), get()) }
    viewModel { ExploreSearchViewModel(androidApplication(), get(), get()) }
    viewModel { WorkoutSearchViewModel(androidApplication(), get(), get()) }
    viewModel { ExerciseSearchViewModel(androidApplication(), get(), get()) }
    viewModel { ProgramScheduleDetailViewModel(androidApplication(), get(), get(), get()) }
    viewModel { MealScheduleDetailViewModel(androidApplication(), get(), get(), get()) }
    viewModel { MealPlanDetailViewModel(androidApplication(), get(), get()) }
    viewModel { PreferredDayViewModel(androidApplication()) }
}

val purchaseModule = module {
    single<PaymentRepository> { BackendClient.createWithGson(PaymentRepository::class.java) }
    single { BillingClientFactory { context, listener -> PlayStoreStandIn.newClient(context, listener) } }
    viewModel { PlanPurchaseViewModel(androidApplication(), get(), get()) }
    viewModel { PlanDetailViewModel(androidApplication()) }
}

val coachModule = module {
    viewModel { ChatPagedFragmentViewModel(androidApplication(), get()) }
    viewModel { BookSessionViewModel(androidApplication()) }
    viewModel { LiveSessionUpcomingViewModel(androidApplication()) }
    viewModel { LiveSessionHistoryViewModel(androidApplication()) }
}

val profileModule = module {
    viewModel { UserProfileViewModel(androidApplication(), get()) }
    viewModel { EditProfileViewModel(androidApplication()) }
    viewModel { UnitSystemViewModel(androidApplication()) }
    viewModel { ProfileSettingViewModel(androidApplication()) }
    viewModel { ConnectedAppViewModel(androidApplication()) }
    viewModel { AboutTrainerViewModel(androidApplication()) }
    viewModel { SubmitReviewViewModel(androidApplication()) }
    viewModel { TrainerProfileViewModel(androidApplication()) }
    viewModel { OrderHistoryViewModel(androidApplication()) }
    viewModel { ProfileQuestionnaireViewModel(androidApplication()) }
    single { AccountSettingsRepository() }
    viewModel { ChangePasswordViewModel(androidApplication(), get()) }
}

val reminderModule = module {
    viewModel { ReminderViewModel(androidApplication(), get()) }
}

val appModules = listOf(
    appModule, repositoryModule, uiCoreModule, onboardingModule, homeModule, workoutModule,
    nutritionModule, groceryWaterModule, progressModule, checkInModule, exploreModule,
    purchaseModule, coachModule, profileModule, reminderModule
)
