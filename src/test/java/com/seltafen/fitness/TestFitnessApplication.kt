package com.seltafen.fitness

import androidx.core.content.FileProvider
import org.koin.core.context.stopKoin

/**
 * Robolectric makes the app through this class (Test + the manifest's Application class) for every test:
 * what the app keeps in static fields would otherwise outlive the test's app.
 */
class TestFitnessApplication : FitnessApplication() {

    override fun onCreate() {
        stopKoin()
        // FileProvider keeps the folders of the first app it served
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        super.onCreate()
    }
}
