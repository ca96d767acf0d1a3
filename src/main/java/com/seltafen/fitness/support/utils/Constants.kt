package com.seltafen.fitness.support.utils

object Constants {
    /** The platform name written with the app info of a user's profile. */
    const val OS_NAME = "android"
}
