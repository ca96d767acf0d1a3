/*
 * Provides one shared lambda object whose invocation does nothing.
 */
package com.seltafen.fitness.ui.userprofile

internal object UserProfileFragmentSetOnCellClickClosure7 : () -> Unit {
    override fun invoke() {
    }
}
