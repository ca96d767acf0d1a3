/*
 * Renders a profile-picture row in a RecyclerView list of Cell items and reports taps on it.
 * isForViewType accepts only ProfilePicCell items, onCreateViewHolder inflates the layout, and
 * onBindViewHolder passes each item to the holder's bind. compose decides per item whether to show
 * the loaded picture or the name initials. Code outside this class can reach the last created
 * holder through profiePicViewHolder and toggle its loader with showLoader.
 */
package com.seltafen.fitness.modules.profile.view.delegate.editProfileDelegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.modules.profile.cell.ProfilePicCell
import com.seltafen.fitness.support.glide.LocalStorageFile
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.support.utils.initials
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.CellUserProfilePicBinding
import com.seltafen.fitness.ui.extension.loadCircularImage
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * clickListener is optional; when it is null, taps are ignored because every call goes through
 * ?.invoke. In this class the first argument is always an empty string.
 */
class ProfilePicDelegate(private val clickListener: ((String, Cell, Int) -> Unit)? = null) :
    AbsListItemAdapterDelegate<ProfilePicCell, Cell, ProfilePicDelegate.CardAdapterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): CardAdapterViewHolder {
        val binding =
            CellUserProfilePicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Each call overwrites this field, so it points to the most recently inflated holder. That
        // holder is not necessarily the one showing a given item.
        profiePicViewHolder = CardAdapterViewHolder(binding)
        return profiePicViewHolder
    }

    override fun isForViewType(item: Cell, items: List<Cell>, position: Int): Boolean {
        return item is ProfilePicCell
    }

    override fun onBindViewHolder(
        item: ProfilePicCell,
        holder: CardAdapterViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    /**
     * The field is lateinit, so reading it before the first onCreateViewHolder call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var profiePicViewHolder: CardAdapterViewHolder

    inner class CardAdapterViewHolder(val binding: CellUserProfilePicBinding) :
        AppHolder<CellUserProfilePicBinding, ProfilePicCell>(binding) {

        override fun CellUserProfilePicBinding.compose(
            item: ProfilePicCell,
        ) {
            // Every bind hides the loader again, so a loader turned on with showLoader lasts only
            // until the next bind of this holder.
            ivPpLoader.visibility = View.GONE
            if (item.editable) {
                clEditButton.visibility = View.VISIBLE
            }
            Visibility(
                false,
                userProfilePicContainer?.ivUserImage,
                userProfilePicContainer?.placeholderInitials
            )

            // The picture is shown only when a download reference exists; otherwise the initials are shown.
            val hasDownloadRef = item.downloadRef != null
            Visibility(
                hasDownloadRef,
                userProfilePicContainer?.ivUserImage
            )
            Visibility(
                !hasDownloadRef,
                userProfilePicContainer?.placeholderInitials
            )
            if (item.downloadRef != null) {
                // The image source is a LocalStorageFile built from picUrl and downloadRef, and
                // imageData is passed along beside it.
                userProfilePicContainer?.ivUserImage?.loadCircularImage(
                    LocalStorageFile(
                        item.picUrl,
                        item.downloadRef
                    ), item.imageData
                )
            } else {
                // If the name is empty, the text is not set here, so the initials view keeps
                // whatever text it held from an earlier bind.
                if (item.name.isNotEmpty()) {
                    userProfilePicContainer?.placeholderInitials?.text = item.name.initials()
                }
            }

            // All three tap targets send the same callback. adapterPosition is read when the tap
            // happens, not when the row is bound.
            userProfilePicContainer?.placeholderInitials?.setSafeOnClickListener {
                clickListener?.invoke("", item, this@CardAdapterViewHolder.adapterPosition)
            }
            userProfilePicContainer?.ivUserImage?.setSafeOnClickListener {
                clickListener?.invoke("", item, this@CardAdapterViewHolder.adapterPosition)
            }
            clEditButton.setSafeOnClickListener {
                clickListener?.invoke("", item, this@CardAdapterViewHolder.adapterPosition)
            }

        }

        /**
         * showLoader works on the holder's binding directly, without rebinding.
         */
        fun showLoader(show: Boolean) {
            if (show) {
                binding.ivPpLoader.visibility = View.VISIBLE
            } else {
                binding.ivPpLoader.visibility = View.GONE
            }
        }

    }
}
