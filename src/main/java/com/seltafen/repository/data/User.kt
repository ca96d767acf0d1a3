package com.seltafen.repository.data

import com.google.firebase.Timestamp
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

// The client's profile document (user_profiles/<uid>).
data class User(
    @get:PropertyName("uid") @set:PropertyName("uid") var uid: String? = null,
    @get:PropertyName("profile") @set:PropertyName("profile") var profile: Profile? = null,
    @get:PropertyName("aplan") @set:PropertyName("aplan") var aplan: String? = null,
    @get:PropertyName("current_plan_status") @set:PropertyName("current_plan_status") var current_plan_status: String? = null,
    @get:PropertyName("currPurchase") @set:PropertyName("currPurchase") var currPurchase: CurrentPurchase? = null,
    @get:PropertyName("plan_assign") @set:PropertyName("plan_assign") var plan_assign: CurrentPurchase? = null,
    @get:PropertyName("startDate") @set:PropertyName("startDate") var startDate: String? = null,
    @get:PropertyName("duration") @set:PropertyName("duration") var duration: Int? = null,
    @get:PropertyName("durationType") @set:PropertyName("durationType") var durationType: String? = null,
    @get:PropertyName("assigned_till") @set:PropertyName("assigned_till") var assigned_till: String? = null,
    @get:PropertyName("assigned_till_ml") @set:PropertyName("assigned_till_ml") var assigned_till_ml: String? = null,
    @get:PropertyName("unit_system") @set:PropertyName("unit_system") var unitSystem: String? = null,
    @get:PropertyName("unit_details") @set:PropertyName("unit_details") var unitDetails: HashMap<String, String>? = null,
    @get:PropertyName("measurements") @set:PropertyName("measurements") var measurements: HashMap<String, UserMeasurement>? = null,
    @get:PropertyName("overrides") @set:PropertyName("overrides") var overrides: ConfigOverrides? = null,
    @get:PropertyName("upsell") @set:PropertyName("upsell") var upsell: Boolean? = null,
    @get:PropertyName("onboarding") @set:PropertyName("onboarding") var onboarding: HashMap<String, Any>? = null,
    @get:PropertyName("onboarding_complete") @set:PropertyName("onboarding_complete") var onboarding_complete: Boolean? = null,
    @get:PropertyName("onboarding_skipped") @set:PropertyName("onboarding_skipped") var onboarding_skipped: Boolean? = null,
    @get:PropertyName("remind_wearable_connect") @set:PropertyName("remind_wearable_connect") var remind_wearable_connect: Boolean? = null,
    @get:PropertyName("exclusive_token") @set:PropertyName("exclusive_token") var exclusive_token: List<String>? = null,
    @get:PropertyName("app_first_login") @set:PropertyName("app_first_login") var app_first_login: Timestamp? = null,
    @get:PropertyName("fitbit_info") @set:PropertyName("fitbit_info") var fitBitInfo: FitBitInfo? = null,
    @get:PropertyName("vid_call") @set:PropertyName("vid_call") var vid_call: VideoCallInfo? = null,
    @get:PropertyName("noZeroCostBuy") @set:PropertyName("noZeroCostBuy") var noZeroCostBuy: Boolean? = null,
    @get:PropertyName("defaults") @set:PropertyName("defaults") var defaults: HashMap<String, Any>? = null,
    @get:PropertyName("featureSet") @set:PropertyName("featureSet") var featureSet: List<String>? = null,
    @get:PropertyName("connected-wearable") @set:PropertyName("connected-wearable") var connectedWearable: List<String>? = null,
    // The coach's company (companies/<cid>) this profile belongs to
    @get:PropertyName("cid") @set:PropertyName("cid") var cid: String? = null,
) {
    @get:Exclude @set:Exclude var docId: String? = null

    @get:Exclude @set:Exclude var readCount: Long? = null

    fun isOnboardingComplete(): Boolean = onboarding_complete == true

    // Last day of the user's current pack: startDate (yyyyMMdd) + duration days - 1
    @Exclude
    fun getEndDate(): String? {
        val start = startDate ?: return null
        val days = duration ?: return null
        val format = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
        val calendar = Calendar.getInstance()
        calendar.time = format.parse(start) ?: return null
        calendar.add(Calendar.DAY_OF_YEAR, (days - 1).coerceAtLeast(0))
        return format.format(calendar.time)
    }

    val endDate: String?
        @JvmName("endDateValue") get() = getEndDate()
}
