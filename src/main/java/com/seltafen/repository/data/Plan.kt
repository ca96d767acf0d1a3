package com.seltafen.repository.data

import com.google.firebase.firestore.PropertyName

// A plan document of the user (user_profiles/<uid>/plans/<aplan>).
data class Plan(
    @get:PropertyName("startDate") @set:PropertyName("startDate") var startDate: String? = null,
    @get:PropertyName("planState") @set:PropertyName("planState") var planState: String? = null,
    @get:PropertyName("duration") @set:PropertyName("duration") var planDuration: Int? = null,
    @get:PropertyName("durationType") @set:PropertyName("durationType") var durationType: String? = null,
    @get:PropertyName("subs_duration_type") @set:PropertyName("subs_duration_type") var subs_duration_type: String? = null,
    @get:PropertyName("weeks") @set:PropertyName("weeks") var weeks: List<String>? = null,
    @get:PropertyName("wom") @set:PropertyName("wom") var wom: HashMap<String, MasterInfo>? = null,
    @get:PropertyName("mlm") @set:PropertyName("mlm") var mlm: HashMap<String, MasterInfo>? = null,
    @get:PropertyName("title") @set:PropertyName("title") var title: String? = null,
)
