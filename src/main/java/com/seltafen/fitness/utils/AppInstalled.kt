package com.seltafen.fitness.utils

import android.content.Context
import android.content.pm.PackageManager

// Whether the app [packageName] is installed on the device
fun isAppInstalled(context: Context, packageName: String): Boolean = try {
    context.packageManager.getPackageInfo(packageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}
