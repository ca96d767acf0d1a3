package com.seltafen.fitness.questionaire

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.seltafen.fitness.modules.checkin.viewmodel.BaseQuestionViewModel
import com.seltafen.repository.core.CheckInRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.AnswerCell
import com.seltafen.repository.data.QuestionCell

/**
 * The check-in questions asked one at a time: the answers start from the user's latest check-in, each
 * [save] takes an answer and moves on to the next question not answered yet.
 */
class CheckInQuestionnaireViewModel(app: Application) : BaseQuestionViewModel(app) {

    private val questions = MutableLiveData<List<QuestionCell>>()
    private val answers = MediatorLiveData<Map<String, List<String>>>()
    private val activeQuestion = MutableLiveData<QuestionCell>()

    val questionsLD: LiveData<List<QuestionCell>> get() = questions
    val answersLD: LiveData<Map<String, List<String>>> get() = answers
    val activeQuestionLiveData: LiveData<QuestionCell> get() = activeQuestion

    fun fetchQuestions() {
        checkInQuestions()
        questions.value = getCheckInQuestions().orEmpty()
    }

    fun fetchAnswers() {
        if (UserRepository.getCurrentUser() == null) {
            answers.value = emptyMap()
            return
        }
        val latest = CheckInRepository.listLimitCheckin(1)
        answers.addSource(latest) { resource ->
            answers.removeSource(latest)
            val given = resource.data()?.firstOrNull()?.checkIn?.answers.orEmpty()
            getCheckInQuestions()?.forEach { cell ->
                given[cell.question.id]?.let { updateQuestion(cell.copy(answer = AnswerCell(cell.question.id, it))) }
            }
            answers.value = given
            nextQuestion()
        }
    }

    /** Takes the answer of [cell] and asks the next question that has none. */
    fun save(cell: QuestionCell) {
        updateQuestion(cell)
        cell.answer?.let { answers.value = answers.value.orEmpty() + (it.qId to it.answers) }
        questions.value = getCheckInQuestions().orEmpty()
        nextQuestion()
    }

    private fun nextQuestion() {
        getCheckInQuestions()?.firstOrNull { it.answer == null }?.let { activeQuestion.value = it }
    }
}
