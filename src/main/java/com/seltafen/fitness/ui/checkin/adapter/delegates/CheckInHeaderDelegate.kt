/*
 * Shows a CheckInHeaderCell using the header form of the shared item_check_in_detail layout. It
 * hides the details block, the edit icon and the top connector, then fills in the week, the date,
 * the title and either a due or an overdue subtitle. Taps on the card reach the listener only when
 * the card is clickable. When neither subtitle is left visible, the header gets extra vertical
 * margins.
 */
package com.seltafen.fitness.ui.checkin.adapter.delegates

import android.view.View
import android.widget.FrameLayout
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ItemCheckInDetailBinding
import com.seltafen.fitness.modules.checkin.delegate.CheckInHeaderCell
import com.seltafen.fitness.modules.checkin.utils.CheckInState
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.progress.adapter.DetailCellListener
import com.seltafen.fitness.ui.sequencelayout.toPx
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer

fun checkInHeaderDelegate(listener: DetailCellListener) = adapterDelegateLayoutContainer<CheckInHeaderCell, Cell>(
    R.layout.item_check_in_detail,
    on = { checkInData, _, _ ->
        checkInData is CheckInHeaderCell
    }
) {
    // The binding is made once per inflated view and reused on every bind of a recycled view.
    val binding = ItemCheckInDetailBinding.bind(itemView)
    bind {
        // INVISIBLE, not GONE, so the connector still takes up its space and the row height stays
        // the same.
        if (item.checkInHeaderModel.showBottomConnector) binding.viewProgressBottom.visibility = View.VISIBLE else binding.viewProgressBottom.visibility = View.INVISIBLE
        binding.editCheckinIv.visibility = View.GONE
        binding.viewProgressTop.visibility = View.GONE
        binding.clCheckInHeader.visibility = View.VISIBLE
        binding.clCheckDetails.visibility = View.GONE
        binding.tvWeek.text = item.checkInHeaderModel.week
        binding.tvDate.text = item.checkInHeaderModel.date
        if(item.checkInHeaderModel.checkInCard.title.isNotEmpty()){
            binding.tvCheckIn.visibility =View.VISIBLE
            binding.tvCheckIn.text = item.checkInHeaderModel.checkInCard.title
        }else{
            binding.tvCheckIn.visibility =View.GONE
        }
        // If the status matches neither case, or the subtitle is empty, neither view is touched
        // and each keeps the visibility it had from the layout or an earlier bind.
        if (item.checkInHeaderModel.checkInCard.status==CheckInState.NEXT_ENTRY_DUE&&item.checkInHeaderModel.checkInCard.subTitle.isNotEmpty()){
            binding.tvDueIn.visibility =View.VISIBLE
            binding.tvOverdue.visibility = View.GONE
            binding.tvDueIn.text = item.checkInHeaderModel.checkInCard.subTitle
        }else if (item.checkInHeaderModel.checkInCard.status==CheckInState.CURRENT_OVERDUE&&item.checkInHeaderModel.checkInCard.subTitle.isNotEmpty()){
            binding.tvOverdue.visibility =View.VISIBLE
            binding.tvDueIn.visibility = View.GONE
            binding.tvOverdue.text = item.checkInHeaderModel.checkInCard.subTitle
        }
        binding.cvCheckIc.setOnClickListener {
            // The clickable flag is checked when the card is tapped, not when it is bound.
            if (item.checkInHeaderModel.checkInCard.clickable)
                listener.onCheckIn(item.checkInHeaderModel)
        }
        // This reads the visibilities left by the branches above. Top and bottom margins of 10 are
        // converted by toPx and applied only in this case. The cast requires the header's parent
        // to be a FrameLayout.
        if(binding.tvDueIn.visibility==View.GONE && binding.tvOverdue.visibility==View.GONE) {
            var params = binding.clCheckInHeader.layoutParams as FrameLayout.LayoutParams
            params.setMargins(0, 10.toPx(), 0, 10.toPx())
            binding.clCheckInHeader.layoutParams = params
        }


    }
}
