/*
 * Fills a two-box profile footer from a UserProfileFooter's ProfileFooter, using the same delegate
 * pattern of type check, inflate and bind. compose sets each box's text and arrow from its text
 * and link. It wires each box to the optional clickListener with a (text, link) pair, and hides
 * the top border when the footer carries nothing. With no clickListener, box taps do nothing.
 */
package com.seltafen.fitness.modules.profile.view.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltafen.fitness.common.recycler.AppHolder
import com.seltafen.fitness.modules.profile.cell.UserProfileFooter
import com.seltafen.fitness.modules.profile.models.ProfileFooter
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.databinding.UserProfileFooterBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class UserProfileFooterDelegate(
    private val clickListener: ((String, String) -> Unit)? = null
) :
    AbsListItemAdapterDelegate<UserProfileFooter, Cell, UserProfileFooterDelegate.UserProfileFooterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): UserProfileFooterViewHolder {
        return UserProfileFooterViewHolder(
            UserProfileFooterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            clickListener
        )
    }

    override fun isForViewType(item: Cell, items: MutableList<Cell>, position: Int): Boolean =
        item is UserProfileFooter


    override fun onBindViewHolder(
        item: UserProfileFooter,
        holder: UserProfileFooterViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }


    /**
     * Viewholder to bind profile footer.
     */
    class UserProfileFooterViewHolder(
        binding: UserProfileFooterBinding,
        private val clickListener: ((String, String) -> Unit)? = null
    ) :
        AppHolder<UserProfileFooterBinding, UserProfileFooter>(binding) {

        /**
         * True only when all four fields are null or blank; a single non-blank value keeps the
         * border.
         */
        private fun isFooterDataEmpty(footerData: ProfileFooter): Boolean {
            return footerData.leftText.isNullOrBlank() &&
                    footerData.rightText.isNullOrBlank() &&
                    footerData.leftLink.isNullOrBlank() &&
                    footerData.rightLink.isNullOrBlank()
        }

        override fun UserProfileFooterBinding.compose(item: UserProfileFooter) { val binding = this
            // Texts are assigned only when non-blank, so a blank one leaves the text view with its
            // earlier content.
            item.footer.let { footer ->
                if (!footer.leftText.isNullOrBlank())
                    binding.leftBox.tvItemText.text = footer.leftText
                if (!footer.rightText.isNullOrBlank())
                    binding.rightBox.tvItemText.text = footer.rightText

                // The arrow is visible only for a non-blank link; GONE also frees its space.
                if (!footer.leftLink.isNullOrBlank())
                    binding.leftBox.ivNext.visibility = View.VISIBLE
                else
                    binding.leftBox.ivNext.visibility = View.GONE


                if (!footer.rightLink.isNullOrBlank())
                    binding.rightBox.ivNext.visibility = View.VISIBLE
                else
                    binding.rightBox.ivNext.visibility = View.GONE

                binding.leftBox.root.setOnClickListener {
                    // The check is for null, not blank. The !! means any footer with a left link
                    // must also carry a left text.
                    if (footer.leftLink != null) {
                        clickListener?.invoke(footer.leftText!!, footer.leftLink!!)
                    }
                }

                binding.rightBox.root.setOnClickListener {
                    // Same rule for the right box: a right link requires a right text.
                    if (footer.rightLink != null) {
                        clickListener?.invoke(footer.rightText!!, footer.rightLink!!)
                    }
                }

                // INVISIBLE hides the border but keeps its height in the layout.
                if (isFooterDataEmpty(footer))
                    binding.topBorder.root.visibility = View.INVISIBLE
            }
        }
    }
}
