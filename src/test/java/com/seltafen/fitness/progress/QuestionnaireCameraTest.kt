package com.seltafen.fitness.progress

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.android.material.slider.Slider
import com.seltafen.fitness.R
import com.seltafen.fitness.modules.progress.model.CameraResponse
import com.seltafen.fitness.questionaire.QuestionnaireActivity
import com.seltafen.fitness.ui.progress.camera.CameraActivity
import com.seltafen.repository.data.Question
import com.seltafen.repository.data.QuestionCell
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** F14 a check-in question answered on its screen; F2 the check-in photos taken by the camera screen. */
@RunWith(RobolectricTestRunner::class)
class QuestionnaireCameraTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        System.clearProperty("camera.image")
        ProgressData.stop()
        stopKoin()
    }

    @Test
    fun scaleQuestionGivesBackItsAnswer() {
        val cell = QuestionCell(Question("energy", "scale", "Energy this week", 10f, "Low", "High"))
        val intent = Intent(app, QuestionnaireActivity::class.java).putExtra(QuestionnaireActivity.QUESTION_CELL, cell)
        val activity = Robolectric.buildActivity(QuestionnaireActivity::class.java, intent).setup().get()
        ProgressData.idle()
        assertTrue("Energy this week" in com.seltafen.fitness.AppRunner.texts(activity))
        activity.findViewById<Slider>(R.id.slider).value = 7f
        activity.findViewById<android.view.View>(R.id.btnNext).performClick()

        val result = shadowOf(activity).resultIntent.getParcelableExtra<QuestionCell>(QuestionnaireActivity.QUESTION_ANSWER)!!
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(listOf("7"), result.answer!!.answers)
    }

    @Test
    fun cameraTakesTheThreePoses() {
        System.setProperty("camera.image", ProgressData.photo(File(app.cacheDir, "device")).absolutePath)
        val intent = Intent(app, CameraActivity::class.java).putExtra("gender", "Female").putExtra("identifier", "c2.jpg")
        val activity = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
        repeat(3) { activity.findViewById<android.view.View>(R.id.btnCapture).performClick() }

        assertTrue(activity.isFinishing)
        val response = shadowOf(activity).resultIntent.getBundleExtra("data")!!.getParcelable<CameraResponse>("cameraResponse")!!
        listOf(response.frontFilePath, response.sideFilePath, response.backFilePath).forEach { assertTrue(File(it!!).isFile) }
        assertTrue(response.backFilePath!!.endsWith("back_c2.jpg"))
    }
}
