package com.seltafen.repository.data

import com.google.firebase.firestore.PropertyName

// Explore behaviour flags (explore_settings of the trainer, overridable per user).
data class ExploreSetting(
    @get:PropertyName("sch_combine_weeks") @set:PropertyName("sch_combine_weeks") var sch_combine_weeks: Boolean? = null,
    @get:PropertyName("shows_day_tag") @set:PropertyName("shows_day_tag") var shows_day_tag: Boolean? = null,
    @get:PropertyName("cont_day_count") @set:PropertyName("cont_day_count") var cont_day_count: Boolean? = null,
    @get:PropertyName("wo_select") @set:PropertyName("wo_select") var wo_select: Boolean? = null,
    @get:PropertyName("unwraps_alts") @set:PropertyName("unwraps_alts") var unwraps_alts: Boolean? = null,
    @get:PropertyName("sc_select") @set:PropertyName("sc_select") var sc_select: Boolean? = null,
    @get:PropertyName("sc_quick") @set:PropertyName("sc_quick") var sc_quick: Boolean? = null,
    @get:PropertyName("next_sc_info") @set:PropertyName("next_sc_info") var next_sc_info: Boolean? = null,
    @get:PropertyName("wo_schedule_offset") @set:PropertyName("wo_schedule_offset") var wo_schedule_offset: Boolean? = null,
    @get:PropertyName("meal_schedule_offset") @set:PropertyName("meal_schedule_offset") var meal_schedule_offset: Boolean? = null,
    @get:PropertyName("macro_explore") @set:PropertyName("macro_explore") var macroExplore: Boolean? = null,
    @get:PropertyName("hide_cal_macro_explore") @set:PropertyName("hide_cal_macro_explore") var hideCalMacroExplore: Boolean? = null,
    @get:PropertyName("main_workout_duration") @set:PropertyName("main_workout_duration") var main_workout_duration: Int? = null,
    @get:PropertyName("home_rail") @set:PropertyName("home_rail") var home_rail: String? = null,
    @get:PropertyName("home_trial_wo_cta") @set:PropertyName("home_trial_wo_cta") var home_trial_wo_cta: CTAConfig? = null,
) : JsonParcelable {
    companion object CREATOR : JsonParcelCreator<ExploreSetting>(ExploreSetting::class.java)
}
