package com.seltafen.fitness.ui.workout

import com.google.firebase.firestore.FirebaseFirestore
import com.seltafen.fitness.modules.workout.WorkoutDetailCardExerciseCell
import com.seltafen.fitness.modules.workout.WorkoutDetailCardHeaderCell
import com.seltafen.fitness.modules.workout.WorkoutDetailHeaderCell
import com.seltafen.fitness.modules.workout.viewmodel.WorkoutDetailViewModel
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.ui.cell.Cell
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.get
import org.robolectric.RobolectricTestRunner

/** C1: the workout detail's list, built from the workout, its exercises and the day's progress in Firestore. */
@RunWith(RobolectricTestRunner::class)
class WorkoutDetailListTest : KoinComponent {

    @After
    fun stop() = WorkoutTestData.reset()

    @Test
    fun workoutDetailShowsGroupsExercisesTargetsAndProgress() {
        WorkoutTestData.load()
        val vm = get<WorkoutDetailViewModel>()
        vm.workoutId = "w1"
        vm.dayId = "20261211"
        var list: List<Cell> = emptyList()
        vm.workoutLiveData.observeForever { if (it is DataState.Success<List<Cell>>) list = it.data }
        vm.setUp(null, false, "20261211")
        WorkoutTestData.idle()

        val header = list.filterIsInstance<WorkoutDetailHeaderCell>().single()
        assertEquals("Leg day", header.name)
        assertEquals(listOf("Legs"), header.targetArea)
        assertEquals(listOf("Dumbbells"), header.equipments)
        assertEquals(40.0, header.progress, 0.01)   // 2 of 5 sets done
        assertEquals(listOf(3, 2), list.filterIsInstance<WorkoutDetailCardHeaderCell>().map { it.setsCount })
        val exercises = list.filterIsInstance<WorkoutDetailCardExerciseCell>()
        assertEquals(listOf("Goblet squat", "Walking lunge"), exercises.map { it.name })
        assertEquals(listOf("12 - 10 - 8", "10"), exercises.map { it.primaryValue })
        assertEquals("20", exercises[0].secondaryValue)
        assertEquals(5, vm.totalExercisesCount)
    }

    @Test
    fun workoutBookmarkCanBeToggledOnAndOff() {
        WorkoutTestData.load()
        val vm = get<WorkoutDetailViewModel>()
        vm.toggleBookmark("w1", "workouts")
        vm.toggleBookmark("w1", "workouts")
        WorkoutTestData.idle()
        val stored = FirebaseFirestore.getInstance()
            .document("user_profiles/u1/app_info/favorites").get().result!!.data!!["data"] as Map<*, *>
        assertEquals(emptyList<String>(), stored["workouts"])
    }
}
