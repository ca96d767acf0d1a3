/*
 * Returns a one-item list holding the CAMERA permission to request.
 */
package com.seltafen.fitness.modules.chat.legacy.view

import android.Manifest

internal object AbstractChatPagedFragmentImageCapturePermissionClosure2 : () -> List<String> {
    override fun invoke(): List<String> = listOf(
        Manifest.permission.CAMERA
    )

}
