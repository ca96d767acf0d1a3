package com.seltafen.repository.data

import com.google.firebase.firestore.PropertyName

// The user's video-call allowance ("vid_call"): minutes a call, whether the plan includes calls, and how many
// calls (num_sessions) each period (frequency, e.g. "week") the user may book.
data class VideoCallInfo(
    @get:PropertyName("duration") @set:PropertyName("duration") var duration: Int? = null,
    @get:PropertyName("includes_calls") @set:PropertyName("includes_calls") var includes_calls: Boolean? = null,
    @get:PropertyName("num_sessions") @set:PropertyName("num_sessions") var num_sessions: Int? = null,
    @get:PropertyName("frequency") @set:PropertyName("frequency") var frequency: String? = null,
)
