/*
 * Shows a question as a slider and turns the slider position back into an answer. onQuestion sets
 * the slider range from 1 up to the question's step and starts it at the saved answer when that
 * parses as a number. onNext rounds the current value into a one-string answer on the held
 * question cell and returns that cell for the activity to save or send back.
 */
package com.seltafen.fitness.questionaire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.seltafen.fitness.databinding.FragmentScaleBinding
import com.seltafen.fitness.support.helper.KeyboardUtil
import com.seltafen.repository.data.AnswerCell
import com.seltafen.repository.data.QuestionCell
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.roundToInt

class ScaleQuestFragment : BaseQuestFragment<FragmentScaleBinding>() {
    override val viewModel: CheckInQuestionnaireViewModel by viewModel()

    override fun getBindingView(inflater: LayoutInflater, container: ViewGroup?): FragmentScaleBinding =
        FragmentScaleBinding.inflate(inflater, container, false)

    override fun onQuestion(questionCell: QuestionCell) {
        val binding = get_binding() ?:return
        KeyboardUtil.alwaysHideKeyboard(activity)
        binding.tvHeader.text = questionCell.question.title
        // Only the first stored answer is used; a missing or non-numeric one leaves the slider at
        // valueFrom, which is 1.
        val answer = questionCell.answer?.answers?.getOrNull(0) ?: ""
        binding.slider.valueFrom = 1f
        binding.slider.valueTo = questionCell.question.step
        binding.slider.value = answer.toFloatOrNull() ?: binding.slider.valueFrom
        binding.labelLeft.text = questionCell.question.min
        binding.labelRight.text = questionCell.question.max
    }

    override fun onNext(): QuestionCell? {
        val binding = get_binding() ?: return null
        // When the cell or its question id is missing, nothing is written, but the cell is still
        // returned.
        getQuestionCell()?.question?.id?.let { id ->
            ArrayList<String>().apply {
                // The value is rounded to the nearest whole number, so 3.6 is stored as "4" and
                // becomes the only entry.
                add(binding.slider.value.roundToInt().toString())
            }.apply {
                if (isNotEmpty()) {
                    getQuestionCell()?.answer = AnswerCell(id, this)
                }
            }
        }
        return getQuestionCell()
    }


    companion object {
        /**
         * The question goes into the fragment arguments under QUESTION_CELL, the same key the
         * activity uses for its intent extra.
         */
        fun instance(questionCell: QuestionCell): ScaleQuestFragment {
            return ScaleQuestFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(QuestionnaireActivity.QUESTION_CELL, questionCell)
                }
            }
        }
    }
}
