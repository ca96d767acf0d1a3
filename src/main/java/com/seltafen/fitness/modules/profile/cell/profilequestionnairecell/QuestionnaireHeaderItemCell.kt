package com.seltafen.fitness.modules.profile.cell.profilequestionnairecell

import com.seltafen.fitness.ui.cell.Cell
import java.util.Locale

/** The head of the "My profile" screen: the user's figures, and "complete profile" while onboarding is open. */
data class QuestionnaireHeaderItemCell(val userProfile: UserProfile, val showCompleteProfile: Boolean) : Cell {

    /**
     * The figures as shown (in the user's units, [heightNotation] / [weightNotation] their unit names), with
     * [heightInMeters] and [weightInKg] for the body mass index.
     */
    data class UserProfile(
        val name: String,
        val height: String,
        val heightNotation: String,
        val weight: String,
        val weightNotation: String,
        val age: String,
        val gender: String,
        val heightInMeters: Double?,
        val weightInKg: Double?,
    ) {
        private val bmi: Double?
            get() {
                val meters = heightInMeters?.takeIf { it > 0 } ?: return null
                val kg = weightInKg?.takeIf { it > 0 } ?: return null
                return kg / (meters * meters)
            }

        /** The body mass index with one decimal, null without height and weight. */
        fun getBmiValue(): String? = bmi?.let { String.format(Locale.ENGLISH, "%.1f", it) }

        /** The WHO class of the index. */
        val bmiResult: String
            get() = when {
                bmi == null -> ""
                bmi!! < 18.5 -> "Underweight"
                bmi!! < 25 -> "Normal"
                bmi!! < 30 -> "Overweight"
                else -> "Obese"
            }

        /** The colour of the class's badge, RRGGBB. */
        val bmiIndicatorColor: String
            get() = when (bmiResult) {
                "Underweight" -> "F5A623"
                "Normal" -> "4CAF50"
                "Overweight" -> "FF9800"
                else -> "E53935"
            }
    }
}
