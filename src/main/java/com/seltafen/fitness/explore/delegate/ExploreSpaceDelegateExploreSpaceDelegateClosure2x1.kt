/*
 * Binds a spacer item: it shows and colours an accent line when drawAccent is set, then colours
 * and sets the title and hides it when empty.
 */
package com.seltafen.fitness.explore.delegate

import android.graphics.Color
import com.seltafen.fitness.databinding.ItemExploreSpaceBinding
import com.seltafen.fitness.explore.cell.ExploreItemSpaceCell
import com.seltafen.fitness.support.utils.Visibility
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder

internal class ExploreSpaceDelegateExploreSpaceDelegateClosure2x1(
    private val binding: ItemExploreSpaceBinding, private val holder: AdapterDelegateLayoutContainerViewHolder<ExploreItemSpaceCell>
):(List<*>)->Unit{
    override fun invoke(it : List<*>){
        if(holder.item.drawAccent){
            Visibility(true,binding.spaceLine)
            binding.spaceLine.setBackgroundColor(Color.parseColor(holder.item.colorAccent))
        }else{
            Visibility(false,binding.spaceLine)
        }

        // colorAccent is parsed even when drawAccent is false, so it must always hold a colour
        // string that parseColor accepts.
        binding.tvTitle.setTextColor(
            Color.parseColor(holder.item.colorAccent)
        )
        binding.tvTitle.text = holder.item.title

        // An empty title hides the title view.
        Visibility(holder.item.title.length > 0,binding.tvTitle)
    }

}
