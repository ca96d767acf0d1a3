/*
 * Renders PhotoCell items in an adapter-delegates list as photo slots. Each slot shows either a
 * prompt to add a photo or the loaded photo with a delete control. PhotoDelegate claims only
 * PhotoCell items and gives both click callbacks to CardAdapterViewHolder, which reports taps back
 * as adapter positions. The empty or filled state is chosen again from the cell's URL on every
 * bind, so a recycled holder can switch between states.
 */
package com.seltafen.fitness.onboarding

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltafen.fitness.R
import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.databinding.PhotoDelegateBinding
import com.seltafen.fitness.modules.profile.onboarding.cell.PhotoCell
import com.seltafen.fitness.support.utils.setColor
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.extension.setSafeOnClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * onClick fires for taps on the empty icon or the card, and onPhotoDelete fires for taps on the
 * delete icon; both receive the holder's adapter position.
 */
class PhotoDelegate(private val onClick: (position: Int) -> Unit,
                    private val onPhotoDelete: (position: Int) -> Unit) :
    AbsListItemAdapterDelegate<PhotoCell, Cell, PhotoDelegate.CardAdapterViewHolder>() {
    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean {
        return item is PhotoCell
    }

    override fun onCreateViewHolder(parent: ViewGroup): CardAdapterViewHolder {

        val mBinding = PhotoDelegateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CardAdapterViewHolder(mBinding, onClick, onPhotoDelete)
    }

    override fun onBindViewHolder(item: PhotoCell, holder: CardAdapterViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    class CardAdapterViewHolder constructor(
        dataBinding: PhotoDelegateBinding,
        private val onClick: (position: Int) -> Unit,
        private val onPhotoDelete: (position: Int) -> Unit
    ) :
        AppHolder<PhotoDelegateBinding, PhotoCell>(dataBinding) {
        override fun PhotoDelegateBinding.compose(item: PhotoCell) { val binding = this
            // A null, empty or whitespace-only URL counts as no photo. That case shows the icon
            // and label and hides the image and the delete icon.
            if (item.photoDataModel.url.isNullOrBlank()) {
                binding.tvCamera.text = when (item.photoDataModel.isMandatory) {
                    true -> {
                        // Mandatory photos get a highlighted trailing asterisk
                        val categoryName = item.photoDataModel.text + " *"
                        val categoryNameSpan = SpannableString(categoryName).apply {
                            // The colour span covers only the asterisk: for the text "Front" the
                            // label is "Front *" with length 7, so the span runs from index 5 to
                            // index 6.
                            setColor(
                                binding.root.context.resources.getColor(R.color.fd_highlight),
                                categoryName.length - 2,
                                categoryName.length - 1
                            )
                        }
                        categoryNameSpan

                    }

                    false -> item.photoDataModel.text

                }
                binding.ivIcon.setSafeOnClickListener {
                    onClick.invoke(adapterPosition)
                }
                binding.ivIcon.visibility = View.VISIBLE
                binding.tvCamera.visibility = View.VISIBLE
                binding.ivPhoto.visibility = View.GONE
                binding.ivDelete.visibility = View.GONE
            } else {
                // Both Glide caches are bypassed, so every bind fetches the URL again instead of
                // reusing a cached bitmap.
                Glide.with(binding.ivPhoto).load(item.photoDataModel.url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(binding.ivPhoto)
                binding.ivIcon.visibility = View.GONE
                binding.tvCamera.visibility = View.GONE
                binding.ivPhoto.visibility = View.VISIBLE
                binding.ivDelete.visibility = View.VISIBLE
            }

            binding.cvPhoto.setSafeOnClickListener {
                // adapterPosition is read when the tap happens, so the callback gets the item's
                // position at that moment rather than at bind time.
                onClick.invoke(adapterPosition)
            }

            binding.ivDelete.setSafeOnClickListener {
                onPhotoDelete.invoke(adapterPosition)
            }
        }

    }
}
