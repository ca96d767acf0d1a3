package com.seltafen.repository.manager

import android.content.Context
import com.seltafen.repository.db.FitnessDB
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.io.File

// Workouts downloaded for offline use: their rows in the database and their files under files/workouts.
class FileDownloadManagerHelper private constructor() : KoinComponent {

    private val context: Context by inject()
    private val fitnessDB: FitnessDB by inject()

    fun workoutsDir(): File = File(context.filesDir, "workouts")

    fun deleteAllWorkouts() {
        workoutsDir().deleteRecursively()
        fitnessDB.dwExerciseDao().deleteAll()
        fitnessDB.dwWorkoutDao().deleteAll()
    }

    companion object {
        private var instance: FileDownloadManagerHelper? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FileDownloadManagerHelper? {
            if (instance == null) instance = FileDownloadManagerHelper()
            return instance
        }
    }
}
