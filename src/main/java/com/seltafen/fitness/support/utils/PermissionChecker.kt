package com.seltafen.fitness.support.utils

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** An activity that asks for runtime permissions. */
interface PermissionCheckerForActivity {

    /**
     * Asks for [permission] unless it is granted already; the answer arrives in the activity's
     * onRequestPermissionsResult with [requestCode].
     */
    fun checkPermissionAndExecute(activity: Activity, permission: String, requestCode: Int) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)
        }
    }
}

/** A fragment that picks files (gallery, camera) needing runtime permissions. */
interface PermissionCheckerForFragment
