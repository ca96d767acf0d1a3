package com.seltafen.fitness.ui.workout

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import com.seltafen.fitness.ui.workout.download.WorkoutDownloadActivity
import com.seltafen.backend.CoachBackendStandIn
import com.seltafen.fitness.modules.workout.viewmodel.WorkoutDetailViewModel
import com.seltafen.repository.db.dao.DwWorkoutDao
import com.seltafen.repository.db.entities.DWState
import com.seltafen.repository.db.entities.DwWorkoutWithDwExercise
import com.seltafen.repository.manager.FileDownloadManagerHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files
import java.util.concurrent.Executors

/** C7: a workout's video addresses from the coach's backend (stand-in on this machine), its files kept offline and listed. */
@RunWith(RobolectricTestRunner::class)
class WorkoutDownloadTest : KoinComponent {

    @After
    fun stop() {
        CoachBackendStandIn.stop()
        System.clearProperty("backend.media.dir")
        FirebaseAuth.getInstance().signOut()
        WorkoutTestData.reset()
    }

    private fun <T> await(read: () -> T?): T {
        repeat(100) {
            WorkoutTestData.idle()
            read()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun exerciseVideosAreFetchedThroughTheBackendsAddresses() {
        val media = Files.createTempDirectory("coach-media").toFile()
        File(media, "squat.mp4").writeText("squat video")
        File(media, "lunge.mp4").writeText("lunge video")
        System.setProperty("backend.media.dir", media.path)
        CoachBackendStandIn.start()
        WorkoutTestData.load()
        FirebaseAuth.getInstance().signInWithCustomToken("eyJhbGciOiJub25lIn0.eyJ1aWQiOiJ1MSJ9.")
        val vm = get<WorkoutDetailViewModel>()
        vm.workoutId = "w1"
        vm.dayId = "20261211"
        vm.workoutLiveData.observeForever {}
        vm.setUp(null, false, "20261211")
        WorkoutTestData.idle()
        assertTrue(vm.isDownloadAllowed())

        var info: DwWorkoutWithDwExercise? = null
        vm.mWorkoutDownloadInfoLive.observeForever { info = it.peekContent() }
        vm.getWorkoutDownloadUrls()
        FileDownloadManagerHelper.getInstance()!!.startDownload(await { info })

        val dao = get<DwWorkoutDao>()
        // the database is read off the main thread, as the app does
        await { Executors.newSingleThreadExecutor().submit<DWState?> { dao.getWorkoutForId("w1")?.dwStatusInfo?.dwStatus }.get().takeIf { it == DWState.COMPLETE } }
        val kept = info!!.dwExercises.map { File(it.media!!.filePath!!).readText() }.sorted()
        assertEquals(listOf("lunge video", "squat video"), kept)

        // Profile's "Workout downloads": the kept workout listed; tapping it opens the workout
        val downloads = AppRunner.start(Intent(RuntimeEnvironment.getApplication(), WorkoutDownloadActivity::class.java)).get()
        await { downloads.findViewById<RecyclerView>(R.id.rvDownload).findViewHolderForAdapterPosition(0) }.itemView.performClick()
        val opened = shadowOf(downloads).nextStartedActivity
        assertEquals(WorkoutDetailActivity::class.java.name, opened.component!!.className)
        assertEquals("w1", opened.getStringExtra("workoutId"))
    }
}
