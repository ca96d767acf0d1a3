/*
 * Shows a recipe document attachment as a list row. The delegate claims each DocumentCell and
 * inflates the document card. Its holder sets the file name, picks an icon from the document type,
 * and forwards taps on the container to the shared MealPlanDetailAdapter interaction listener.
 */
package com.seltafen.fitness.nutrition.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.CardFoodItemDocumentBinding
import com.seltafen.fitness.explore.adapter.MealPlanDetailAdapter
import com.seltafen.fitness.nutrition.DocumentCell
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.repository.data.RecipeDocumentType
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * The listener comes from MealPlanDetailAdapter's interaction interface and is shared by all rows.
 */
class DocumentDelegate(private val listener: MealPlanDetailAdapter.MealPlanDetailInteractionListener) :
    AbsListItemAdapterDelegate<DocumentCell, Cell, DocumentDelegate.DocumentCardViewHolder>() {

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int) =
        item is DocumentCell

    override fun onCreateViewHolder(parent: ViewGroup): DocumentCardViewHolder =
        DocumentCardViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.card_food_item_document, parent, false)
        )

    override fun onBindViewHolder(
        item: DocumentCell,
        holder: DocumentCardViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    /**
     * The holder is inner so that its click handler can reach the delegate's listener.
     */
    inner class DocumentCardViewHolder(
        itemView: View,
        private val cardFoodItemDocumentBinding: CardFoodItemDocumentBinding = CardFoodItemDocumentBinding.bind(
            itemView
        )
    ) :
        RecyclerView.ViewHolder(itemView) {
        fun bind(cell: DocumentCell) {
            with(cardFoodItemDocumentBinding) {
                // The view-details string replaces the title only when the title has zero length;
                // a title of only spaces is shown as it is.
                tvFileName.text =
                    cell.documentTitle.ifEmpty { root.context.getString(R.string.viewDetails) }

                // Taps are taken on clContainer, not on the root view, and pass the bound cell to
                // onFoodDocumentClick.
                clContainer.setOnClickListener {
                    listener.onFoodDocumentClick(cell)
                }
                // The link icon is used only when documentType equals the LINK value; any other
                // value, including an unrecognised one, gets the PDF icon.
                ivAttachmentType.setImageResource(if (cell.documentType == RecipeDocumentType.LINK.value) R.drawable.ic_link else R.drawable.ic_pdf_small_red)
            }
        }
    }

}
