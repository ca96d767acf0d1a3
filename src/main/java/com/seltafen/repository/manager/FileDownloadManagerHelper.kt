package com.seltafen.repository.manager

import android.content.Context
import com.seltafen.fitness.support.common.DownloadFileEvent
import com.seltafen.fitness.support.common.FitnessEventBus
import com.seltafen.repository.db.FitnessDB
import com.seltafen.repository.db.entities.DWState
import com.seltafen.repository.db.entities.DwExercise
import com.seltafen.repository.db.entities.DwMedia
import com.seltafen.repository.db.entities.DwWorkoutWithDwExercise
import org.koin.core.KoinComponent
import org.koin.core.get
import java.io.File
import java.net.URL
import java.util.Collections
import java.util.concurrent.Executors

// Workouts downloaded for offline use: their rows in the database and their files under files/workouts.
// Downloads run one after the other in the background; each file done moves the workout's percentage and
// announces a DownloadFileEvent.
class FileDownloadManagerHelper private constructor() : KoinComponent {

    private val context: Context get() = get()
    private val fitnessDB: FitnessDB get() = get()
    private val executor = Executors.newSingleThreadExecutor()
    private val stopped = Collections.synchronizedSet(HashSet<String>())
    private val running = Collections.synchronizedSet(HashSet<String>())

    fun workoutsDir(): File = File(context.filesDir, "workouts")

    // Keeps the workout and its exercises and fetches their files: the workout's own media (single video) or each
    // exercise's; the workout ends COMPLETE, PARTIAL (some files failed or it was stopped) or FAILED
    fun startDownload(workout: DwWorkoutWithDwExercise) {
        val id = workout.dwWorkout.workoutId
        stopped.remove(id)
        running.add(id)
        val exercises = workout.dwExercises.onEach { it.workoutId = id }
        workout.dwWorkout.dwStatusInfo.dwStatus = DWState.IN_PROGRESS
        executor.execute {
            fitnessDB.dwWorkoutDao().insert(workout.dwWorkout)
            fitnessDB.dwExerciseDao().insert(exercises)
            val files = workout.dwWorkout.media?.let { listOf(it) } ?: exercises.mapNotNull { it.media }
            var done = 0
            var failed = 0
            files.forEachIndexed { index, media ->
                if (stopped.contains(id)) return@forEachIndexed
                val ok = fetch(media)
                if (ok) done++ else failed++
                exercises.firstOrNull { it.media === media }?.let { exercise ->
                    exercise.dwStatusInfo.dwStatus = if (ok) DWState.COMPLETE else DWState.FAILED
                    exercise.dwStatusInfo.dwPercentage = if (ok) 100 else 0
                    fitnessDB.dwExerciseDao().updateItem(exercise)
                }
                workout.dwWorkout.dwStatusInfo.dwPercentage = (index + 1) * 100 / files.size
                fitnessDB.dwWorkoutDao().updateItem(workout.dwWorkout)
                FitnessEventBus.postEvent(DownloadFileEvent())
            }
            workout.dwWorkout.dwStatusInfo.dwStatus = when {
                files.isNotEmpty() && done == files.size -> DWState.COMPLETE
                done == 0 && !stopped.contains(id) -> DWState.FAILED
                else -> DWState.PARTIAL
            }
            fitnessDB.dwWorkoutDao().updateItem(workout.dwWorkout)
            running.remove(id)
            FitnessEventBus.postEvent(DownloadFileEvent())
        }
    }

    // Goes on with the downloads an earlier run of the app left unfinished (in progress, not running now)
    fun startListenerService() {
        executor.execute {
            fitnessDB.dwWorkoutDao().getWorkoutsWithState(DWState.IN_PROGRESS)
                .filter { !running.contains(it.dwWorkout.workoutId) }
                .forEach { startDownload(it) }
        }
    }

    private fun fetch(media: DwMedia): Boolean {
        val from = media.downloadUrl ?: return false
        val to = File(media.filePath ?: return false)
        return try {
            to.parentFile?.mkdirs()
            val part = File(to.path + ".part")
            URL(from).openStream().use { input -> part.outputStream().use { input.copyTo(it) } }
            part.renameTo(to)
        } catch (e: Exception) {
            false
        }
    }

    // Stops the workout's download after the file in progress
    fun stopWorkoutSingle(workoutId: String) {
        stopped.add(workoutId)
    }

    // Removes the workout's files and rows
    fun deleteWorkout(workoutId: String) {
        stopped.add(workoutId)
        executor.execute {
            fitnessDB.dwExerciseDao().getExercisesForWorkout(workoutId).forEach { exercise: DwExercise ->
                exercise.media?.filePath?.let { File(it).delete() }
            }
            fitnessDB.dwWorkoutDao().getWorkoutForId(workoutId)?.media?.filePath?.let { File(it).delete() }
            fitnessDB.dwExerciseDao().delete(workoutId)
            fitnessDB.dwWorkoutDao().delete(workoutId)
            FitnessEventBus.postEvent(DownloadFileEvent())
        }
    }

    fun deleteAllWorkouts() {
        synchronized(running) { stopped.addAll(running) }
        executor.execute {
            workoutsDir().deleteRecursively()
            fitnessDB.dwExerciseDao().deleteAll()
            fitnessDB.dwWorkoutDao().deleteAll()
        }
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
