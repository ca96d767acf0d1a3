package com.seltafen.fitness.progress

import com.seltafen.fitness.modules.checkin.useCase.UploadMeasurementsUseCase
import com.seltafen.fitness.modules.checkin.viewmodel.AddMeasurementViewModel
import com.seltafen.fitness.modules.profile.cell.trackmeasurementcells.TrackMeasurementItemCell
import com.seltafen.fitness.modules.progress.viewmodel.MeasurementTargetViewModel
import com.seltafen.fitness.modules.progress.viewmodel.TrackMeasurementViewModel
import com.seltafen.fitness.ui.genericCells.UserInputCell
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

/** F8 a measurement entry; F11 the targets (one needed) and the tracked measurements (one needed). */
@RunWith(RobolectricTestRunner::class)
class MeasurementTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() = ProgressData.signIn()

    @After
    fun stop() = ProgressData.stop()

    @Test
    fun entryIsSavedUnderItsDate() {
        val vm = AddMeasurementViewModel(app, UploadMeasurementsUseCase())
        vm.isMeasurementChangeComplete().observeForever { }
        vm.getMeasurementCellList()
        vm.setSelectedDate(Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5) })
        vm.measurementLiveData.value!!.filterIsInstance<UserInputCell>().first { it.firestoreKey == "weight" }.value = "77"
        vm.saveMeasurements()
        ProgressData.idle()

        assertEquals(true, vm.isMeasurementChangeComplete().value)
        assertEquals(77.0, (ProgressData.doc("user_profiles/u1/plans/p1/aggregate/measurements")!!["20240305"] as Map<*, *>)["weight"])
    }

    @Test
    fun targetNeedsAValueAndTrackingNeedsAMeasurement() {
        val targets = MeasurementTargetViewModel(app)
        val cells = targets.getMeasurementTargetList().also { it.observeForever { } }
        ProgressData.idle()
        val fields = cells.value!!.filterIsInstance<UserInputCell>()
        fields.forEach { it.value = "" }
        assertFalse(targets.onSaveTargetClick(fields))
        fields.first { it.firestoreKey == "waist" }.value = "75"
        assertTrue(targets.onSaveTargetClick(fields))
        ProgressData.idle()
        val saved = ProgressData.doc("user_profiles/u1")!!["measurements"] as Map<*, *>
        assertEquals(75.0, (saved["waist"] as Map<*, *>)["target"])

        val tracking = TrackMeasurementViewModel(app)
        val items = tracking.getTrackMeasurementList().value!!
        items.filterIsInstance<TrackMeasurementItemCell>().forEach { it.trackStatus = false }
        assertFalse(tracking.onSavePriorityClick(items))
    }
}
