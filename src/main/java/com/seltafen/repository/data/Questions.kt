package com.seltafen.repository.data

import com.seltafen.fitness.ui.cell.Cell

/**
 * One question of a questionnaire (a value of OnBoardingData.questions): its [type] ("scale" …), [title],
 * for a scale the number of [step]s and the labels of its [min] and [max] ends, the [options] to pick from,
 * and whether it must be [mandatory]ly answered.
 */
data class Question(
    val id: String = "",
    val type: String? = null,
    val title: String? = null,
    val step: Float = 10f,
    val min: String? = null,
    val max: String? = null,
    val options: List<String>? = null,
    val mandatory: Boolean = false,
) : JsonParcelable {
    companion object CREATOR : JsonParcelCreator<Question>(Question::class.java) {
        /** The question [id] of a questionnaire document's "questions" map. */
        fun from(id: String, fields: Map<String, Any?>): Question = Question(
            id,
            fields["type"] as? String,
            fields["title"] as? String,
            (fields["step"] as? Number)?.toFloat() ?: 10f,
            fields["min"]?.toString(),
            fields["max"]?.toString(),
            (fields["options"] as? List<*>)?.map { it.toString() },
            fields["mandatory"] as? Boolean ?: false
        )
    }
}

/** The [answers] given to the question [qId]. */
data class AnswerCell(val qId: String, val answers: List<String>) : JsonParcelable {
    companion object CREATOR : JsonParcelCreator<AnswerCell>(AnswerCell::class.java)
}

/** A question with its answer, as the questionnaire lists show it. */
data class QuestionCell(val question: Question, var answer: AnswerCell? = null) : Cell, JsonParcelable {
    companion object CREATOR : JsonParcelCreator<QuestionCell>(QuestionCell::class.java)
}

/** One choice of a question: picked or not, or added by the user. */
data class OptionCell(val option: String, var isSelected: Boolean? = false, val isUserAdded: Boolean? = false) : Cell
