package com.seltafen.fitness

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

open class FitnessApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@FitnessApplication)
            modules(appModules)
        }
    }
}
