/*
 * Renders the home activities card for each ActivitiesCell in a Cell list. The delegate picks the
 * cell by type, inflates the layout and passes binding to its view holder. A plain bind asks the
 * owner, through onLoadActivityData, to fetch data. A bind with a payload stores the list it
 * carries on the cell and redraws without asking again. The holder then shows either a tappable
 * empty-state card, whose click goes to onCellClick, or a grid of activities, both drawn with one
 * shared gradient.
 */
package com.seltafen.fitness.ui.home.cardView.adapter.delegate

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seltafen.fitness.R
import com.seltafen.fitness.databinding.ActivitiesDelagateBinding
import com.seltafen.fitness.extension.keyToString
import com.seltafen.fitness.modules.home.cell.homeActivity.ActivitiesCell
import com.seltafen.fitness.modules.home.model.ActivityModel
import com.seltafen.fitness.support.extension.dipToPixels
import com.seltafen.fitness.support.utils.ViewUtils
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.home.cardView.adapter.ActivitiesGridAdapter
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.util.ConfigUtils
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ActivitiesDelegate(
    private val onCellClick: (Cell?) -> Unit,
    private val onLoadActivityData: (Cell?) -> Unit
) : AbsListItemAdapterDelegate<ActivitiesCell, Cell, ActivitiesDelegate.ActivitiesDelegateViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ActivitiesDelegateViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.activities_delagate, parent, false)
        return ActivitiesDelegateViewHolder(view)
    }

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean =
        item is ActivitiesCell

    override fun onBindViewHolder(
        item: ActivitiesCell,
        holder: ActivitiesDelegateViewHolder,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full bind, the only path that calls onLoadActivityData, so
        // data delivered as a payload cannot start another load.
        if (payloads.isEmpty()) {
            holder.bind(item, onCellClick, onLoadActivityData)
        } else {
            // A payload carries the refreshed activity list
            (payloads.getOrNull(0) as? MutableList<ActivityModel>)?.let {
                // The list is written onto the cell itself, so a later full rebind of the same
                // item also draws it; a first payload that is missing or not a MutableList leaves
                // activities unchanged.
                item.activities = it
            }
            holder.bind(item, onCellClick, onLoadActivityData, false)
        }
    }

    class ActivitiesDelegateViewHolder(
        itemView: View,
        private val activitiesDelagateBinding: ActivitiesDelagateBinding = ActivitiesDelagateBinding.bind(
            itemView
        )
    ) : RecyclerView.ViewHolder(itemView) {

        fun bind(
            item: ActivitiesCell,
            onCellClick: (Cell?) -> Unit,
            onLoadActivityData: (Cell?) -> Unit,
            shouldLoadData: Boolean = true
        ) {
            if (shouldLoadData) onLoadActivityData(item)
            val activitiesAppletLiftDelegateBinding = activitiesDelagateBinding
            // One gradient, built from the colors ConfigUtils.getGoogleFitColors returns, running
            // top-right to bottom-left with 12dp converted to pixels, serves both as the empty
            // card's background and as input to the grid adapter.
            val gradientDrawable = ViewUtils.getGradientDrawable(
                ConfigUtils.getGoogleFitColors(),
                GradientDrawable.Orientation.TR_BL,
                activitiesAppletLiftDelegateBinding.root.context.dipToPixels(12f).toFloat()
            )
            // The two overlay image views follow showsHomeCardPattern together.
            Visibility(
                    item.showsHomeCardPattern,
                    activitiesAppletLiftDelegateBinding.ivOverlayIconRest,
                    activitiesAppletLiftDelegateBinding.ivOverlayGlossRest
            )

            // An empty list shows only the no-data card and hides the grid; the else branch does
            // the reverse, so exactly one of the two is visible after each bind.
            if (item.activities.isEmpty()) {

                activitiesAppletLiftDelegateBinding.layoutNoGoogleFit.visibility = View.VISIBLE
                activitiesAppletLiftDelegateBinding.layoutNoGoogleFit.background = gradientDrawable
                activitiesAppletLiftDelegateBinding.gridsLayout.visibility = View.GONE
                activitiesAppletLiftDelegateBinding.layoutNoGoogleFit.setOnClickListener {
                    onCellClick(
                        item
                    )
                }

                activitiesAppletLiftDelegateBinding.activitiesCardHead.text = item.noActivityText
                // When the trainer in TrainerRepository has isGeniusWatchEnabled set to true, the
                // text comes from keyToString with a key and a resource id; otherwise it comes
                // straight from a string resource, and a null trainer also takes that branch.
                activitiesAppletLiftDelegateBinding.activitiesCardValue.text = if (TrainerRepository.trainer?.isGeniusWatchEnabled == true) {activitiesAppletLiftDelegateBinding.root.context.keyToString("connectWearableHomeDescGenius",com.seltafen.fitness.ui.R.string.connectWearableHomeDescGenius)
                }
                else {
                    activitiesAppletLiftDelegateBinding.root.context.getString(com.seltafen.fitness.ui.R.string.connectWearableHomeDesc)
                }

            } else {
                activitiesAppletLiftDelegateBinding.layoutNoGoogleFit.visibility = View.GONE
                activitiesAppletLiftDelegateBinding.gridsLayout.visibility = View.VISIBLE
                val gridAdapter =
                    ActivitiesGridAdapter(
                        item.activities,
                        gradientDrawable,
                        itemView.context
                    )
                activitiesAppletLiftDelegateBinding.gridsLayout.layoutManager =
                    GridLayoutManager(itemView.context, if (item.activities.size == 1) 1 else 2)
                activitiesAppletLiftDelegateBinding.gridsLayout.adapter = gridAdapter
            }
            // outlineAmbientShadowColor and outlineSpotShadowColor exist only from API 28, so
            // elevation and shadow colors are set only there, even while the no-data card is
            // hidden.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                activitiesAppletLiftDelegateBinding.layoutNoGoogleFit.cardElevation = activitiesAppletLiftDelegateBinding.root.resources.getDimension(R.dimen.margin_6)
                activitiesAppletLiftDelegateBinding.layoutNoGoogleFit.outlineAmbientShadowColor = ContextCompat.getColor(activitiesAppletLiftDelegateBinding.root.context, R.color.black_shadow)
                activitiesAppletLiftDelegateBinding.layoutNoGoogleFit.outlineSpotShadowColor = ContextCompat.getColor(activitiesAppletLiftDelegateBinding.root.context, R.color.black_shadow)
            }
        }
    }
}
