/*
 * Binds a quote item: it tints the quote icon and the background with the current trainer's
 * colours, then sets the quote text, acting as the bind callback for the given binding and holder.
 */
package com.seltafen.fitness.explore.delegate

import android.graphics.Color
import com.seltafen.fitness.databinding.ItemExploreQuoteBinding
import com.seltafen.fitness.explore.cell.ExploreQuoteCell
import com.seltafen.repository.core.TrainerRepository
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder

internal class ExploreQuoteDelegateExploreQuoteDelegateClosure2x1(
    private val binding: ItemExploreQuoteBinding, private val holder: AdapterDelegateLayoutContainerViewHolder<ExploreQuoteCell>
):(List<*>)->Unit{
    override fun invoke(it : List<*>){
        // Missing or invalid trainer colours leave the default styling in place
        try{
            // Any '#' is stripped and one is prefixed. A null trainer or field gives "#null",
            // which parseColor rejects, and both colours are parsed before either is applied.
            val tintColor = Color.parseColor("#"+TrainerRepository.trainer?.homeTintColor?.replace("#",""))
            val bgColor = Color.parseColor("#"+TrainerRepository.trainer?.bgAccent?.replace("#",""))

            binding.ivQuote.setColorFilter(
                tintColor
            )

            binding.layoutParent.setBackgroundColor(
                bgColor
            )
        }catch (e : Exception){}

        // This sits outside the try, so the text is set even when the colours fail.
        binding.tvText.text = holder.item.text
    }

}
