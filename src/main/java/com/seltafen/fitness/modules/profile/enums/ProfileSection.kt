package com.seltafen.fitness.modules.profile.enums

/** The rows of the profile tab; a row's cell carries the ordinal of its section. */
enum class ProfileSection {
    MY_PROFILE,
    MEASUREMENTS,
    SETTINGS,
    TRAINER_PROFILE,
    ASSIGN_TRAINER_PROFILE,
    CONNECTED_APPS,
    GOOGLE_FIT,
    FITBIT,
    REMINDER,
    WORKOUT_DOWNLOADS,
    CLEAR_DATA,
    ORDER_HISTORY,
    EXPLORE_PLANS,
    MANAGE_SUBSCRIPTION,
    EXPLORE_RESOURCE,
    SUPPORT_CHANNEL,
    FEEDBACK,
    RATE_APP,
    SHARE,
    CHANGE_PASSWORD,
    LOGOUT,
}
