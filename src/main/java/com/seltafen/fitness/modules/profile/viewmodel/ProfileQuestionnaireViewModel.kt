package com.seltafen.fitness.modules.profile.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.seltafen.fitness.R
import com.seltafen.fitness.modules.profile.cell.profilequestionnairecell.QuestionnaireHeaderItemCell
import com.seltafen.fitness.modules.profile.cell.usersettings.SettingUnitSystemCell
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseViewModel
import com.seltafen.fitness.ui.genericCells.ListDisplayCell
import com.seltafen.repository.components.UserWrap
import com.seltafen.repository.components.localUnit
import com.seltafen.repository.core.UserRepository
import java.util.Calendar
import java.util.Locale

/**
 * "My profile": the user's figures (in their units, with the body mass index), the answers they gave to the
 * coach's questionnaire (user.overrides.questionnaire: order, questions[id].title; answers in user.onboarding),
 * and the rows (named by their titles) to edit the profile and open the settings.
 */
class ProfileQuestionnaireViewModel(private val app: Application) : BaseViewModel(app) {

    private val cells = MediatorLiveData<List<Cell>>()

    fun getProfile(): LiveData<List<Cell>> {
        val source = UserRepository.getCurrent()
        cells.removeSource(source)
        cells.addSource(source) { resource -> resource.data()?.let { cells.value = build(it) } }
        return cells
    }

    private fun build(wrap: UserWrap): List<Cell> {
        val profile = wrap.user.profile
        val heightCm = profile?.height?.takeIf { it > 0 }
        val weightKg = profile?.weight?.takeIf { it > 0 }
        val header = QuestionnaireHeaderItemCell.UserProfile(
            name = profile?.name.orEmpty(),
            height = heightCm?.let { number(it.localUnit("height")) }.orEmpty(),
            heightNotation = heightCm?.let { localUnit("height") }.orEmpty(),
            weight = weightKg?.let { number(it.localUnit("weight")) }.orEmpty(),
            weightNotation = weightKg?.let { localUnit("weight") }.orEmpty(),
            age = age(profile?.dob),
            gender = profile?.gender.orEmpty(),
            heightInMeters = heightCm?.div(100),
            weightInKg = weightKg,
        )
        val incomplete = listOf(profile?.name, profile?.dob, profile?.gender).any { it.isNullOrEmpty() } ||
            heightCm == null || weightKg == null
        val list = mutableListOf<Cell>(QuestionnaireHeaderItemCell(header, incomplete))
        list += SettingUnitSystemCell(app.getString(R.string.editProfile), "")
        list += SettingUnitSystemCell(app.getString(R.string.settingsTitle), "")
        val questionnaire = wrap.user.overrides?.questionnaire
        val answers = wrap.user.onboarding.orEmpty()
        questionnaire?.order.orEmpty().forEach { id ->
            val answer = answers[id]?.let { answerText(it) }?.takeIf { it.isNotEmpty() } ?: return@forEach
            val title = questionnaire?.questions?.get(id)?.get("title") as? String ?: id
            list += ListDisplayCell(title, answer)
        }
        return list
    }

    private fun answerText(answer: Any): String = when (answer) {
        is List<*> -> answer.filterNotNull().joinToString(", ")
        is Number -> number(answer.toDouble())
        else -> answer.toString()
    }

    // yyyyMMdd -> whole years up to today, "" without a date
    private fun age(dob: String?): String {
        val birth = DateHelper.formatDate("yyyyMMdd", "yyyyMMdd", dob).takeIf { it.isNotEmpty() } ?: return ""
        val born = Calendar.getInstance().apply { time = DateHelper.parse("yyyyMMdd", birth) }
        val today = Calendar.getInstance()
        var years = today.get(Calendar.YEAR) - born.get(Calendar.YEAR)
        if (today.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) years--
        return years.coerceAtLeast(0).toString()
    }

    private fun number(value: Double): String =
        if (value % 1.0 == 0.0) value.toInt().toString() else String.format(Locale.ENGLISH, "%.1f", value)
}
