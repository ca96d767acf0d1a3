package com.seltafen.repository.data

import com.google.firebase.firestore.PropertyName

// The user's video-call allowance ("vid_call").
data class VideoCallInfo(
    @get:PropertyName("duration") @set:PropertyName("duration") var duration: Int? = null,
    @get:PropertyName("includes_calls") @set:PropertyName("includes_calls") var includes_calls: Boolean? = null,
)
