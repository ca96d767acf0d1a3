package com.seltafen.fitness.ui.home.cardView.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.CheckInDelegateBinding
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.modules.home.cell.homeActivity.CheckInHomeCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.home.HomeActivity

/** The card of a check-in due; a tap opens the check-ins (the home screen's check-in link). */
class CheckInDelegate : AbsListItemAdapterDelegate<CheckInHomeCell, Cell, CheckInDelegate.CheckInViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean = item is CheckInHomeCell

    override fun onCreateViewHolder(parent: ViewGroup): CheckInViewHolder =
        CheckInViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.check_in_delegate, parent, false))

    override fun onBindViewHolder(item: CheckInHomeCell, holder: CheckInViewHolder, payloads: MutableList<Any>) {
        with(holder.binding) {
            tvCheckInTitle.text = root.context.keyToString("checkInDue", R.string.check_in_due)
            tvCheckInSubtitle.text = root.context.getString(R.string.check_in_due_subtitle)
            cvCheckIn.setOnClickListener {
                (root.context as? HomeActivity)?.navigateToDeepLink("fitbud://home/checkin")
            }
        }
    }

    class CheckInViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: CheckInDelegateBinding = CheckInDelegateBinding.bind(view)
    }
}
