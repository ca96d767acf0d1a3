package com.seltafen.repository.util

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.seltafen.repository.core.PlanRepository
import com.seltafen.repository.prefs.AppPreference
import org.koin.core.KoinComponent
import org.koin.core.get
import java.util.Date

// The app's analytics events (Firebase Analytics); each carries the coach and the user unless told otherwise.
object AnalyticsUtils : KoinComponent {

    private val context: Context get() = get()
    private val preference: AppPreference get() = get()

    // The workout the user is in, for the workout events (set by the workout screens)
    @get:JvmName("workoutIdValue")
    var workoutId: String = ""

    fun getWorkoutId(): String = workoutId

    // The user's day in the active plan (0 on its first day, and without a plan)
    val planDayDiff: Int
        @JvmName("planDayDiffValue") get() = getPlanDayDiff()

    fun getPlanDayDiff(): Int = PlanRepository.getActivePlan()?.getDayIndexForDate(Date()) ?: 0

    // (parameters without a value are left out)
    fun logEvent(name: String, params: Map<String, String?>? = null) =
        logEventWithoutDefaultTags(
            name,
            hashMapOf("trainer_id" to preference.getTrainerId(), "user_id" to preference.getUserId().orEmpty())
                .apply { params?.forEach { (key, value) -> if (value != null) put(key, value) } }
        )

    fun logEventWithoutDefaultTags(name: String, params: Map<String, String>) {
        val bundle = Bundle().apply { params.forEach { (key, value) -> putString(key, value) } }
        FirebaseAnalytics.getInstance(context).logEvent(name, bundle)
    }
}
