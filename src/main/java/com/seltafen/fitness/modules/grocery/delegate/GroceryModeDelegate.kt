/*
 * Draws one selectable grocery view-mode option for each GroceryModeCell, showing the mode title,
 * a date range text and either a tick or an empty check. Tapping the row passes the cell to
 * checkedCallback. Dates arrive as yyyyMMdd strings, and getDateString formats them through
 * DateHelper. compose chooses between that formatted text and a placeholder description.
 */
package com.seltafen.fitness.modules.grocery.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.modules.grocery.GroceryModeCell
import com.seltafen.fitness.modules.grocery.model.GroceryViewModes
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.CellGroceryModeBinding
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * checkedCallback only reports the tapped cell. Nothing here changes isSelected, so the tick moves
 * only after the list is bound again with new cells.
 */
class GroceryModeDelegate(
    val checkedCallback: (GroceryModeCell) -> Unit
) :
    AbsListItemAdapterDelegate<GroceryModeCell, Cell, GroceryModeDelegate.GroceryModeViewHolder>() {


    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is GroceryModeCell
    }

    override fun onCreateViewHolder(parent: ViewGroup): GroceryModeViewHolder {
        return GroceryModeViewHolder(
            CellGroceryModeBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(
        item: GroceryModeCell,
        holder: GroceryModeViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }


    inner class GroceryModeViewHolder(binding: CellGroceryModeBinding) :
        AppHolder<CellGroceryModeBinding, GroceryModeCell>(binding) {

        private fun getDateString(item: GroceryModeCell): String {
            // Equal start and end give a single day as dd MMM. Otherwise the result is the start
            // as dd MMM, a middle dot, then the end as dd MMM yyyy, so only the end carries the
            // year.
            return if (item.startDate == item.endDate) DateHelper.formatDate(
                "yyyyMMdd",
                "dd MMM",
                item.startDate
            )
            else "${
                DateHelper.formatDate(
                    "yyyyMMdd",
                    "dd MMM",
                    item.startDate
                )
            } \u00B7 ${DateHelper.formatDate("yyyyMMdd", "dd MMM yyyy", item.endDate)}"

        }

        override fun CellGroceryModeBinding.compose(item: GroceryModeCell) {
            tvMode.text = item.title
            tvRange.text = if (item.mode == GroceryViewModes.CUSTOM_RANGE) {
                // A custom range with no start date yet shows the navigation description instead
                // of formatting an empty string.
                if (item.startDate.isEmpty()) root.context.getString(R.string.groceryListCustomWeekNavDesc)
                else getDateString(item)
            } else getDateString(item)

            // Each branch sets both the background and the image, so a reused holder never keeps
            // the other state's tick.
            if (item.isSelected) {
                ivSelection.setBackgroundResource(R.drawable.add_item_btn_background)
                ivSelection.setImageResource(R.drawable.ic_tick)
            } else {
                ivSelection.setBackgroundResource(R.drawable.unchecked_checkview)
                ivSelection.setImageDrawable(null)
            }


            // The listener is set on every bind so the lambda captures the cell now shown, not the
            // one this holder first displayed.
            clickArea.setSafeOnClickListener {
                checkedCallback(item)
            }

        }

    }

}
