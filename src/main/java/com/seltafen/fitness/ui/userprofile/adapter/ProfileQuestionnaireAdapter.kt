package com.seltafen.fitness.ui.userprofile.adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.CellListDisplayBinding
import com.seltafen.fitness.ui.genericDelegates.FormCellListener
import com.seltafen.repository.data.QuestionCell

/**
 * The questions of a check-in, each with its answer; tapping one ([isEditable]) opens it to answer
 * ([CellClickListener.onProfileQuestionnaireClick] with its type and position).
 */
class ProfileQuestionnaireAdapter(
    cells: List<Cell>,
    listener: CellClickListener,
    isEditable: Boolean = true
) : ListDelegationAdapter<List<Cell>>() {

    interface CellClickListener : FormCellListener {
        fun onProfileQuestionnaireClick(questionType: String, questionIndex: Int)
    }

    init {
        delegatesManager.addDelegate(
            adapterDelegateLayoutContainer<QuestionCell, Cell>(
                R.layout.cell_list_display,
                on = { item, _, _ -> item is QuestionCell }
            ) {
                val binding = CellListDisplayBinding.bind(itemView)
                bind {
                    binding.tvKey.text = item.question.title ?: item.question.id
                    binding.tvValue.text = item.answer?.answers?.joinToString(", ")?.ifEmpty { null } ?: "-"
                    itemView.setOnClickListener {
                        if (isEditable) listener.onProfileQuestionnaireClick(item.question.type.orEmpty(), adapterPosition)
                    }
                }
            }
        )
        items = cells
    }

    /** Shows [cells] in place of the questions shown. */
    fun updateDataSet(cells: List<Cell>) {
        items = cells
        notifyDataSetChanged()
    }
}
