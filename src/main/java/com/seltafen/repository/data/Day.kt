/*
 * Holds one day's plan as read from Firestore, mapping short document keys such as ml, sl and wo
 * onto readable property names.
 */
package com.seltafen.repository.data

import com.seltafen.fitness.support.common.Model
import com.google.firebase.firestore.PropertyName

/**
 * Supplements reuse the Meals type, so sl entries are read with the same fields as ml; the null
 * defaults let Firestore build an empty instance before setting fields.
 */
data class Day(
    @get:PropertyName("id") @set:PropertyName("id") var dailyId: String? = null,
    @get:PropertyName("activity") @set:PropertyName("activity") var activity: Activity? = null,
    @get:PropertyName("ml") @set:PropertyName("ml") var meals: List<Meals>? = null,
    @get:PropertyName("sl") @set:PropertyName("sl") var supplements: List<Meals>? = null,
    @get:PropertyName("wo") @set:PropertyName("wo") var workout: List<Workout>? = null,
    @get:PropertyName("w_opt") @set:PropertyName("w_opt") var w_opt: Boolean? = null,
    @get:PropertyName("w_last") @set:PropertyName("w_last") var w_last: Boolean? = null
) : Model()
