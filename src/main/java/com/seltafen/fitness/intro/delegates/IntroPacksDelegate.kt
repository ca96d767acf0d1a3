package com.seltafen.fitness.intro.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemIntroPacksBinding
import com.seltafen.fitness.intro.IntroPacksCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.planpurchase.adapter.PlanPurchaseAdapter

/** The coach's packs side by side, each with its price options, as the plans screen draws them. */
class IntroPacksDelegate(private val interactionListener: PlanPurchaseAdapter.PackPurchaseInteractionListener) :
    AbsListItemAdapterDelegate<IntroPacksCell, Cell, IntroPacksDelegate.IntroPacksViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean = item is IntroPacksCell

    override fun onCreateViewHolder(parent: ViewGroup): IntroPacksViewHolder =
        IntroPacksViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_intro_packs, parent, false))

    override fun onBindViewHolder(item: IntroPacksCell, holder: IntroPacksViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    inner class IntroPacksViewHolder(
        itemView: View,
        private val binding: ItemIntroPacksBinding = ItemIntroPacksBinding.bind(itemView),
    ) : RecyclerView.ViewHolder(itemView) {

        private val adapter = PlanPurchaseAdapter(interactionListener, {}, true)

        init {
            binding.recyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            binding.recyclerView.adapter = adapter
        }

        fun bind(item: IntroPacksCell) {
            adapter.setData(item.packs)
        }
    }
}
