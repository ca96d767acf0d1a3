package com.seltafen.fitness.modules.profile.utils

/** The profile fields the edit-profile rows treat specially; [value] is the field of the user's "profile" map. */
enum class UserProfileTagKeys(val value: String) {
    NAME("name"),
    DOB("dob"),
    GENDER("gender"),
    HEIGHT("height"),
    WEIGHT("weight"),
}
