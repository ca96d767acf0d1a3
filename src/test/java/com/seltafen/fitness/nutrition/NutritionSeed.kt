package com.seltafen.fitness.nutrition

import android.content.Intent
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirestoreStandIn
import com.google.firebase.firestore.SetOptions
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.AppRunner
import com.seltafen.repository.core.ConfigRepository
import com.seltafen.repository.core.DayWiseRepository
import com.seltafen.repository.core.FoodRecipeRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserFoodItemRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.core.WeekRepository
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Nina, a client of coach t-coach, on day 0 of week w1 of her plan, with the foods of firestore/nutrition.json. */
object NutritionSeed {
    const val WEEK = "user_profiles/u-nina/plans/p1/weeks/w1"
    const val LOGGED_DAY = "20261210"
    const val NEW_DAY = "20261211"

    fun signIn() {
        FirestoreStandIn.load(File(javaClass.getResource("/firestore/nutrition.json")!!.toURI()))
        UserRepository.preference.setUserId("u-nina")
        UserRepository.preference.setTrainerId("t-coach")
        ConfigRepository.list()
        UserRepository.getCurrent().observeForever {}
        TrainerRepository.getCurrent()?.observeForever {}
        AppRunner.idle()
    }

    /** The intent the day's screens build for [type], with the day's extras. */
    fun intent(type: Class<*>, date: String, vararg extras: Pair<String, Any>) =
        Intent(RuntimeEnvironment.getApplication(), type).apply {
            putExtra("weekDocReference", WEEK)
            putExtra("selectedDate", date)
            putExtra("dayIndex", 0)
            extras.forEach { (key, value) ->
                when (value) {
                    is String -> putExtra(key, value)
                    is Boolean -> putExtra(key, value)
                    is Int -> putExtra(key, value)
                }
            }
        }

    /** Moves Nina's plan to start today with her log of [LOGGED_DAY] (the home screen shows today); returns today. */
    fun startToday(): String {
        val today = DateHelper.getCurrentDate("yyyyMMdd")
        FirebaseFirestore.getInstance().document("user_profiles/u-nina")
            .set(mapOf("startDate" to today, "duration" to 28), SetOptions.merge())
        FirebaseFirestore.getInstance().document("user_profiles/u-nina/plans/p1")
            .set(mapOf("startDate" to today, "planState" to "activated", "weeks" to listOf("w1", "w2", "w3", "w4")), SetOptions.merge())
        FirebaseFirestore.getInstance().document("user_profiles/u-nina/daywise/$today:nutrition").set(dayWise(LOGGED_DAY)!! + ("date" to today))
        return today
    }

    /** The stored log of [date]. */
    fun dayWise(date: String): Map<String, Any?>? =
        FirebaseFirestore.getInstance().document("user_profiles/u-nina/daywise/$date:nutrition").get().result?.data

    fun reset() {
        listOf(UserRepository, TrainerRepository, ConfigRepository, WeekRepository, DayWiseRepository, FoodRecipeRepository,
            UserFoodItemRepository).forEach { it.removeAllObservers() }
        DayWiseRepository.setDayWiseLocalCopy(null)
        stopKoin()
        FirestoreStandIn.reset()
    }
}
