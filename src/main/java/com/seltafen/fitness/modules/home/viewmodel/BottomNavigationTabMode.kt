package com.seltafen.fitness.modules.home.viewmodel

/** Which tabs the home screen's bottom bar shows (each mode has its menu). */
enum class BottomNavigationTabMode {
    /** Home, progress, explore, chat, profile. */
    WITH_EXPLORE,

    /** Home, progress (with its trends page), chat, profile. */
    WITHOUT_EXPLORE,

    /** Home, progress, trends, chat, profile: trends takes the place explore leaves. */
    WITHOUT_EXPLORE_SPLIT_PROGRESS,
}
