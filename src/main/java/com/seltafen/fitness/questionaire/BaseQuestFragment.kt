package com.seltafen.fitness.questionaire

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.repository.data.QuestionCell

/**
 * A screen asking one question (the [QuestionCell] in its arguments under
 * [QuestionnaireActivity.QUESTION_CELL]); [onNext] gives the cell with the answer entered.
 */
abstract class BaseQuestFragment<VB : ViewBinding> : BaseFragment<CheckInQuestionnaireViewModel, VB>() {

    private val cell: QuestionCell? by lazy {
        arguments?.getParcelable<QuestionCell>(QuestionnaireActivity.QUESTION_CELL)
    }

    fun getQuestionCell(): QuestionCell? = cell

    abstract fun onQuestion(questionCell: QuestionCell)

    abstract fun onNext(): QuestionCell?

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        cell?.let { onQuestion(it) }
    }
}

/** The screen that asks [questionCell], by the question's type. */
fun toFragment(questionCell: QuestionCell): BaseQuestFragment<*> = when (questionCell.question.type) {
    QuestionTypes.SCALE -> ScaleQuestFragment.instance(questionCell)
    else -> throw IllegalArgumentException("No screen asks questions of type ${questionCell.question.type}")
}

/** The question types the questionnaire screens ask. */
object QuestionTypes {
    const val SCALE = "scale"
}
