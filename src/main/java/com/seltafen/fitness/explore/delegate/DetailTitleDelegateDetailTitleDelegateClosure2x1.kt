/*
 * Binds a schedule detail title row: it copies the cell's trimmed text into the title view and
 * enlarges it for subtitle cells. Only for the first adapter row in the detail view, it also sets
 * the title's top margin to the theme's action bar height.
 */
package com.seltafen.fitness.explore.delegate

import android.util.TypedValue
import android.view.ViewGroup
import com.seltafen.fitness.databinding.ItemScheduleDetailTitleBinding
import com.seltafen.fitness.explore.cell.DetailTitleCell
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder

internal class DetailTitleDelegateDetailTitleDelegateClosure2x1(
    private val binding: ItemScheduleDetailTitleBinding,
    private val holder: AdapterDelegateLayoutContainerViewHolder<DetailTitleCell>,
    private val isDetailView: Boolean
) : (List<Any>) -> Unit {
    override fun invoke(it: List<Any>) {
        // In the detail view, push the first title below the action bar
        if (holder.adapterPosition == 0 && isDetailView) {
            val typedValue = TypedValue()
            val params = binding.tvTitle.layoutParams as ViewGroup.MarginLayoutParams

            // resolveAttribute returns false when the theme has no actionBarSize value, and the
            // title's margin is then left as it was.
            if (holder.context.theme.resolveAttribute(
                    android.R.attr.actionBarSize, typedValue, true
                )
            ) {
                val marginTop = TypedValue.complexToDimensionPixelSize(
                    typedValue.data, binding.root.resources.displayMetrics
                )

                params.topMargin = marginTop
                binding.tvTitle.layoutParams = params
            }
        }
        binding.tvTitle.text = holder.item.text?.trim()?.toString()

        if (holder.item.isSubTitle) {
            // The float overload of setTextSize takes scaled pixels, so subtitles render at 20sp.
            binding.tvTitle.textSize = 20f
        }
    }
}
