package com.seltafen.fitness.ui.home

import androidx.fragment.app.FragmentActivity

/** Whether a fragment of the class [fragmentName] is shown in this activity now. */
fun FragmentActivity.isFragmentVisible(fragmentName: String): Boolean =
    supportFragmentManager.fragments.any { it.javaClass.name == fragmentName && it.isVisible }
