package com.seltafen.fitness.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.ui.popup.DialogPopup
import com.seltafen.fitness.ui.views.QuitPopupFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The app's shared question popup, opened over the app's first screen the way its screens open it. */
@RunWith(RobolectricTestRunner::class)
class SharedPopupTest {

    @After
    fun stop() = stopKoin()

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsItsTextsAndRunsTheChosenAnswer() {
        val activity = AppRunner.launch().get() as FragmentActivity
        var quit = false
        DialogPopup.setTitle("Quit workout?")
            .setMessage("Your progress so far will be lost.")
            .setPositiveButtonText("Quit") { quit = true }
            .setNegativeButtonText("Keep going")
            .show(activity.supportFragmentManager)
        AppRunner.idle()

        val popup = activity.supportFragmentManager
            .findFragmentByTag(QuitPopupFragment::class.java.name) as QuitPopupFragment
        val window = popup.requireDialog().window!!.decorView
        assertEquals(
            listOf("Keep going", "Quit", "Your progress so far will be lost.", "Quit workout?").sorted(),
            texts(window).sorted(),
        )

        window.findViewById<View>(com.seltafen.fitness.ui.R.id.btnYes).performClick()
        AppRunner.idle()
        assertTrue(quit)
        assertTrue(activity.supportFragmentManager.findFragmentByTag(QuitPopupFragment::class.java.name) == null)
    }
}
