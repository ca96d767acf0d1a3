// Stand-in for the video-call service's app, which can't be had here: it takes the call's address
// (coachcall://call/<booking id>) and shows which call was joined, without sound or picture.
package com.seltafen.devices

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

class VideoCallStandInActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "Video call ${intent.data?.lastPathSegment.orEmpty()}" })
    }
}
