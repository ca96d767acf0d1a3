package com.seltafen.fitness

import android.view.LayoutInflater
import android.view.ViewGroup
import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.databinding.CellCidItemBinding
import com.seltafen.fitness.modules.profile.onboarding.cell.CidItemCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.interfaces.OnCellClickListner
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/** The companies an account may sign in with; a tap picks one. */
class CidItemAdapter(listener: OnCellClickListner) : ListDelegationAdapter<List<Cell>>() {

    init {
        delegatesManager.addDelegate(CidItemDelegate(listener))
    }

    fun update(cells: List<Cell>) {
        items = cells
        notifyDataSetChanged()
    }

    private class CidItemDelegate(private val listener: OnCellClickListner) :
        AbsListItemAdapterDelegate<CidItemCell, Cell, CidItemDelegate.CidViewHolder>() {

        override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int) = item is CidItemCell

        override fun onCreateViewHolder(parent: ViewGroup) =
            CidViewHolder(CellCidItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)

        override fun onBindViewHolder(item: CidItemCell, holder: CidViewHolder, payloads: MutableList<Any>) = holder.bind(item)

        class CidViewHolder(binding: CellCidItemBinding, private val listener: OnCellClickListner) :
            AppHolder<CellCidItemBinding, CidItemCell>(binding) {
            override fun CellCidItemBinding.compose(item: CidItemCell) {
                tvCompanyName.text = item.name
                root.setOnClickListener { listener.onCellClick(item) }
            }
        }
    }
}
