package com.seltafen.fitness.utils

import android.app.Activity
import android.content.Intent
import com.seltafen.fitness.ui.workout.socialshare.SocialShareActivity
import com.seltafen.fitness.ui.workout.socialshare.SocialShareInfo

// Opens the share screen of a workout result (it asks for a photo first)
fun startSocialShareActivity(activity: Activity, info: SocialShareInfo) {
    activity.startActivity(Intent(activity, SocialShareActivity::class.java).putExtra(SocialShareActivity.SHARE_INFO, info))
}
