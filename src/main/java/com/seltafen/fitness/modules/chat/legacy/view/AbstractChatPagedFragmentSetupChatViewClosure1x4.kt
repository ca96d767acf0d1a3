/*
 * Fills the chat screen's group header from a ChatGroupHeader, and leaves the header untouched
 * when given null. The group image and the initials placeholder get opposite flags, and the
 * initials are written only when there is no image. The unread badge, groups call-to-action, image
 * holder and back button each follow one header field. Business hours are refreshed after those
 * views are set.
 */
package com.seltafen.fitness.modules.chat.legacy.view

import com.seltafen.fitness.modules.chat.ChatGroupHeader
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.support.utils.firstAndLastInitials
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.databinding.FragmentChatMessagesBinding
import com.seltafen.fitness.ui.extension.loadImage
import kotlin.math.min

internal class AbstractChatPagedFragmentSetupChatViewClosure1x4(
    private val binding: FragmentChatMessagesBinding,
    private val fragment: AbstractChatPagedFragment<*>,
) : (ChatGroupHeader?) -> Unit {
    override fun invoke(header: ChatGroupHeader?) {
        header?.let {
            binding.ivGroupImage.loadImage(it.groupImage)
            Visibility(it.groupImage.isNullOrEmpty(), binding.placeholderInitials)
            Visibility(it.groupImage.isNullOrEmpty().not(), binding.ivGroupImage)
            binding.groupNameTv.text = it.groupName
            Visibility(it.showGroupsCTA, binding.clGroups)

            Visibility(it.totalUnreadCount > 0, binding.badgeTv)
            // The count is capped for display, so 150 unread shows as 99. The text is set even
            // when the badge flag is false.
            binding.badgeTv.text = min(it.totalUnreadCount, 99).toString()
            Visibility(it.showImage, binding.holderImage)
            Visibility(it.showBackButton, binding.ivBack)
            if (it.groupImage.isNullOrEmpty()) {
                binding.placeholderInitials.text = it.groupName.firstAndLastInitials()
            }
            fragment.setBusinessHours()
            // Main trainers get no compound drawable, and everyone else gets a down arrow on the
            // right side of the name.
            if (it.isMainTrainer) {
                binding.groupNameTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                binding.groupNameTv.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_down_arrow,
                    0
                )
            }
        }
    }
}
