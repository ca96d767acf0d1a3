/*
 * Binds UserProfileItem rows (icon, title, badge, arrow and bottom border) with the same delegate
 * pattern of type check, inflate and bind. Taps are reported as the item's type Int, which compose
 * compares with ProfileSection ordinals. The arrow's visibility is set in two passes. The first
 * pass uses the live Google Fit status or requiredNextImage. The second overrides it for the
 * FITBIT row with the Fitbit authorization state.
 */
package com.seltafen.fitness.modules.profile.view.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.modules.profile.cell.UserProfileItem
import com.seltafen.fitness.modules.profile.enums.ProfileSection
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.UserProfileItemBinding
import com.seltafen.fitness.ui.googlefit.GoogleFitApi
import com.seltafen.repository.fitbit.FitBitApiManager
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Delegate for binding profile items.
 * @param setOnCellClick: Lambda function that called when user's profile items are clicked
 */
class UserProfileItemDelegate(
    private val setOnCellClick: (type: Int) -> Unit
) :
    AbsListItemAdapterDelegate<UserProfileItem, Cell, UserProfileItemDelegate.UserProfileItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): UserProfileItemViewHolder {

        return UserProfileItemViewHolder(
            UserProfileItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ),
            setOnCellClick
        )
    }

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean =
        item is UserProfileItem


    override fun onBindViewHolder(
        item: UserProfileItem, holder: UserProfileItemViewHolder, payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    class UserProfileItemViewHolder(
        binding: UserProfileItemBinding,
        private val setOnCellClick: (itemType: Int) -> Unit
    ) : AppHolder<UserProfileItemBinding, UserProfileItem>(binding) {
        override fun UserProfileItemBinding.compose(item: UserProfileItem) { val binding = this
            binding.apply {

                Visibility(item.showBadge, ivBadge)
                // titleImage and nextImage are drawable resource ids, resolved against the row's
                // context.
                ContextCompat.getDrawable(root.context, item.titleImage).also {
                    ivItemImage.setImageDrawable(it)
                }
                ContextCompat.getDrawable(root.context, item.nextImage).also {
                    ivNext.setImageDrawable(it)
                }

                // View binding makes tvItemText nullable when the view is missing from some layout
                // variant; the safe call then skips the title.
                tvItemText?.text =
                    item.titleText

                // Only the type is passed, so the callback tells rows apart by that Int.
                userProfileLayout.setOnClickListener {
                    setOnCellClick.invoke(item.type)
                }

                // INVISIBLE keeps the border's space, so rows without a bar keep the same height.
                if (!item.bottomBar) {
                    bottomBorder.root.visibility = View.INVISIBLE
                } else {
                    bottomBorder.root.visibility = View.VISIBLE
                }

                // For Google Fit, requiredNextImage is ignored: a disconnected account gives GONE
                // even when the item asks for an arrow.
                if (item.type == ProfileSection.GOOGLE_FIT.ordinal) {
                    if (GoogleFitApi.checkGoogleFitStatus(root.context)) {
                        ivNext.visibility = View.VISIBLE
                    } else {
                        ivNext.visibility = View.GONE
                    }
                } else if (item.requiredNextImage) {
                    ivNext.visibility = View.VISIBLE
                } else {
                    ivNext.visibility = View.GONE
                }

                // This runs after the chain above, so for FITBIT it replaces whatever
                // requiredNextImage chose. An unauthorized account gives INVISIBLE, which keeps
                // the arrow's space, unlike GONE.
                if (item.type == ProfileSection.FITBIT.ordinal) {
                    if (FitBitApiManager.isAuthorized()) {
                        ivNext.visibility = View.VISIBLE
                    } else {
                        ivNext.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }
}
