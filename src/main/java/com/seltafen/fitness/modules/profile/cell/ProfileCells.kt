package com.seltafen.fitness.modules.profile.cell

import androidx.annotation.DrawableRes
import com.google.firebase.storage.StorageReference
import com.seltafen.fitness.modules.profile.models.ProfileFooter
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.data.FitnessTracker

/** A row of the profile tab: [type] is the ordinal of its ProfileSection. */
data class UserProfileItem(
    val type: Int,
    val titleText: String,
    @DrawableRes val titleImage: Int,
    @DrawableRes val nextImage: Int,
    val requiredNextImage: Boolean = true,
    val showBadge: Boolean = false,
    val bottomBar: Boolean = true,
) : Cell

/** The links at the foot of the profile tab. */
data class UserProfileFooter(val footer: ProfileFooter) : Cell

/** The user's picture on the edit-profile screen: the stored image [downloadRef], its local copy [picUrl]. */
data class ProfilePicCell(
    val name: String,
    val picUrl: String?,
    val downloadRef: StorageReference?,
    val imageData: String?,
    val editable: Boolean = true,
) : Cell

/** A fitness tracker the user may connect. */
data class ConnectedAppCell(val type: FitnessTracker, val displayName: String) : Cell

/** The "remind me to connect a wearable" switch. */
data class ConnectedAppReminderCell(var reminderEnabled: Boolean) : Cell
