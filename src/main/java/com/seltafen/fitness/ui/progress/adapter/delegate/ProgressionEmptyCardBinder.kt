/*
 * Binds one empty progression card on every adapter bind: it first reapplies the card's margins
 * and shadow styling through the delegate's closure object, then shows the title of the item the
 * holder currently carries.
 */
package com.seltafen.fitness.ui.progress.adapter.delegate

import com.seltafen.fitness.databinding.CellHomeProgressEmptyCardBinding
import com.seltafen.fitness.modules.progress.cell.ProgressionEmptyCell
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder

class ProgressionEmptyCardBinder(
    private val binding: CellHomeProgressEmptyCardBinding,
    private val holder: AdapterDelegateLayoutContainerViewHolder<ProgressionEmptyCell>
) : (List<Any?>) -> Unit {

    override fun invoke(it: List<Any?>) {
        ProgressionEmptyCardDelegateProgressionEmptyCardDelegateClosure2.adjustView(binding, holder)
        binding.tvTitle.text = holder.item.title
    }

}
