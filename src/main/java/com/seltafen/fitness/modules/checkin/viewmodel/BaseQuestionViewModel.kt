package com.seltafen.fitness.modules.checkin.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.seltafen.fitness.support.common.Event
import com.seltafen.fitness.support.common.ProgressImageType
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseViewModel
import com.seltafen.fitness.vms.EditCheckInViewModel
import com.seltafen.repository.components.CheckInWrap
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.AnswerCell
import com.seltafen.repository.data.OnBoardingData
import com.seltafen.repository.data.Question
import com.seltafen.repository.data.QuestionCell
import java.io.File
import java.util.EnumMap

/**
 * The questions a check-in asks (the check-in settings' questionnaire: the user's own, else the trainer's)
 * with the answers given so far, and the clean-up of photo files a check-in screen leaves behind.
 */
open class BaseQuestionViewModel(app: Application) : BaseViewModel(app) {

    private val questionCells = mutableListOf<QuestionCell>()
    private val questionsLiveData = MutableLiveData<List<Cell>>()

    fun getApp(): Application = getApplication()

    private val questionnaire: OnBoardingData?
        get() = (UserRepository.getCurrentUser()?.user?.overrides?.checkin_config
            ?: TrainerRepository.getTrainer()?.trainer?.checkInConfig)?.questionnaire

    /** Whether check-ins ask questions. */
    @get:JvmName("checkInQuestionnaireEnabled")
    val isCheckInQuestionnaireEnabled: Boolean
        get() = !questionnaire?.questions.isNullOrEmpty()

    fun isCheckInQuestionnaireEnabled(): Boolean = isCheckInQuestionnaireEnabled

    /** The check-in questions in their order, unanswered. */
    fun checkInQuestions(): LiveData<List<Cell>> = loadQuestions(null)

    /** The check-in questions with the answers [checkIn] has. */
    fun checkInQuestions(checkIn: CheckInWrap): LiveData<List<Cell>> = loadQuestions(checkIn.checkIn.answers)

    private fun loadQuestions(answers: Map<String, List<String>>?): LiveData<List<Cell>> {
        val data = questionnaire
        val questions = data?.questions.orEmpty()
        val order = data?.order?.filter { questions.containsKey(it) } ?: questions.keys.sorted()
        questionCells.clear()
        order.forEach { id ->
            val answer = answers?.get(id)?.let { AnswerCell(id, it) }
            questionCells.add(QuestionCell(Question.from(id, questions[id].orEmpty()), answer))
        }
        questionsLiveData.value = questionCells.toList()
        return questionsLiveData
    }

    fun getQuestionCell(index: Int): QuestionCell? = questionCells.getOrNull(index)

    /** Takes the answer [cell] got on the questionnaire screen. */
    fun updateQuestion(cell: QuestionCell) {
        val index = questionCells.indexOfFirst { it.question.id == cell.question.id }
        if (index == -1) return
        questionCells[index] = cell
        questionsLiveData.value = questionCells.toList()
    }

    fun getCheckInQuestions(): List<QuestionCell>? = questionCells.takeIf { it.isNotEmpty() }

    fun areMandatoryQuestionsAnswered(): Boolean =
        questionCells.none { it.question.mandatory && it.answer?.answers.isNullOrEmpty() }

    fun deleteFileAtPath(filePath: String): Boolean {
        val file = File(filePath)
        return file.exists() && file.delete()
    }

    /** Deletes the photos taken on the edit screen that were not saved, then lets the screen close. */
    fun deleteImagesOnExit(
        imageHashMap: EnumMap<ProgressImageType, Pair<String, String?>?>,
        viewModel: EditCheckInViewModel
    ) {
        imageHashMap.values.forEach { pair -> pair?.first?.let { deleteFileAtPath(it) } }
        viewModel.backOnImageDelete.postValue(Event(true))
    }
}
