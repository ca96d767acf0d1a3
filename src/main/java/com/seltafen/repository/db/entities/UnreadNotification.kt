package com.seltafen.repository.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

// A push notification not yet seen by the user.
@Entity(tableName = "unread_notification")
data class UnreadNotification(
    @PrimaryKey var id: String = "",
    var type: String? = null,
    var date: Long = 0,
)
