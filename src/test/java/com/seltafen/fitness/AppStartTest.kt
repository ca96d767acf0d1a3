package com.seltafen.fitness

import com.seltafen.fitness.ui.onboarding.SplashActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The README's start command: the app from its launcher activity (signed out: the landing screen), its texts printed and its screen saved. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun startsFromTheLauncherActivity() {
        val activity = AppRunner.launch().get()
        assertTrue(activity.application is FitnessApplication)
        assertTrue(activity is SplashActivity)
        val texts = AppRunner.show(activity, "start")
        assertTrue(texts.toString(), "Seltafen Fitness" in texts && "Get Started" in texts)
    }
}
