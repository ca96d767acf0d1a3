/*
 * Shows an underlined skip label and sends taps on it to the explore click listener.
 */
package com.seltafen.fitness.explore.delegate

import android.text.SpannableString
import android.text.style.UnderlineSpan
import com.seltafen.fitness.databinding.ItemSkipBinding
import com.seltafen.fitness.explore.adapter.ExploreAdapter
import com.seltafen.fitness.explore.cell.SkipCell
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateLayoutContainerViewHolder

internal class SkipDelegateSkipDelegateClosure2x1(
    private val binding: ItemSkipBinding,
    private val holder: AdapterDelegateLayoutContainerViewHolder<SkipCell>,
    private val listener: ExploreAdapter.ExploreCellClickListener
) : (List<Any>) -> Unit {
    override fun invoke(it: List<Any>) {
        // The underline spans the whole string, from 0 to its length.
        binding.tvSkip.text = SpannableString(holder.item.text).apply {
            setSpan(
                UnderlineSpan(), 0,
                length, 18
            )
        }
        // The click handler is set again on each bind, so it uses the current listener for this
        // holder.
        binding.tvSkip.setSafeOnClickListener { listener.onSkipClicked() }
    }

}
