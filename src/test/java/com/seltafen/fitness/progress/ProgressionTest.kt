package com.seltafen.fitness.progress

import com.seltafen.fitness.modules.progress.model.ProgressionExerciseModel
import com.seltafen.fitness.modules.progress.viewmodel.AddExerciseViewModel
import com.seltafen.fitness.modules.progress.viewmodel.ExerciseProgressionListViewModel
import com.seltafen.fitness.modules.progress.viewmodel.HomeProgressionViewModel
import com.seltafen.fitness.ui.genericCells.UserInputCell
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

/** F1 the progress hub's tiles and F10 exercise progression and its log, through their view models on the seeded aggregates. */
@RunWith(RobolectricTestRunner::class)
class ProgressionTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() = ProgressData.signIn()

    @After
    fun stop() {
        ProgressData.stop()
        stopKoin()
    }

    @Test
    fun hubShowsMeasurementTrendsExercisesAndTheCheckInCard() {
        val vm = HomeProgressionViewModel(app)
        vm.mPlanLive.observeForever { }
        vm.mCheckInAggregateLive.observeForever { }
        vm.mComparisonImageListLive.observeForever { }
        vm.mMeasurementListLive.observeForever { }
        vm.mExerciseProgressionLive.observeForever { }
        vm.mCheckinCellLive.observeForever { }
        vm.mMeasurementTargetLive.observeForever { }
        vm.observePlanLiveData()
        ProgressData.idle()

        val weight = vm.mMeasurementListLive.value!!.peekContent().first { it.measurement.firestoreKey == "weight" }.measurement
        assertEquals(82.0, weight.startValue!!.value, 0.0)
        assertEquals(78.5, weight.endValue!!.value, 0.0)
        assertEquals(true, weight.isPositiveChange)            // towards the 70 kg target
        assertEquals(false, vm.mMeasurementTargetLive.value!!.peekContent())   // a target is set
        assertEquals(listOf("Plank", "Row", "Squat"), vm.mExerciseProgressionLive.value!!.peekContent().map { it.exercise.exName })
        assertTrue(vm.mCheckinCellLive.value!!.data()!!.week!!.startsWith("Week "))   // the plan's next check-in
    }

    @Test
    fun exercisesFilterByBookmarkAndSearch() {
        val vm = ExerciseProgressionListViewModel(app)
        vm.mExerciseProgressionLive.observeForever { }
        vm.observePlanLiveData()
        ProgressData.idle()
        assertEquals(3, vm.mExerciseProgressionLive.value!!.peekContent().size)

        vm.toggleBookmark()
        ProgressData.idle()
        assertEquals(listOf("Squat"), vm.bookmarkLiveData.value!!.map { it.exercise.exName })

        vm.searchData("ro")
        ProgressData.idle()
        assertEquals(listOf("Row"), vm.searchLiveData.value!!.map { it.exercise.exName })
    }

    @Test
    fun aLoggedExerciseKeepsTheDaysBestValue() {
        val vm = AddExerciseViewModel(app)
        vm.selectedDate = Calendar.getInstance().apply { set(2024, Calendar.JANUARY, 10) }   // 12 squats are logged that day
        fun log(reps: String): Any? {
            vm.setExercise(ProgressionExerciseModel("squat", "Squat", "reps", HashMap()))
            vm.fields().value!!.filterIsInstance<UserInputCell>().single().value = reps
            vm.save()
            ProgressData.idle()
            return ((ProgressData.doc("user_profiles/u1/plans/p1/aggregate/exercise")!!["squat"] as Map<*, *>)["reps"] as Map<*, *>)["20240110"]
        }
        assertEquals(mapOf("value1" to 12.0), log("9"))
        assertEquals(mapOf("value1" to 14.0), log("14"))
    }
}
