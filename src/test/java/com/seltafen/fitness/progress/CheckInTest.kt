package com.seltafen.fitness.progress

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.seltafen.fitness.modules.checkin.useCase.UploadCheckInUseCase
import com.seltafen.fitness.modules.checkin.useCase.UploadMeasurementsUseCase
import com.seltafen.fitness.modules.checkin.utils.CheckInUtils
import com.seltafen.fitness.modules.checkin.viewmodel.AddCheckInViewModel
import com.seltafen.fitness.support.common.ProgressImageType
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.checkin.useCases.UploadCheckInImagesUseCase
import com.seltafen.fitness.ui.genericCells.UserInputCell
import com.seltafen.repository.data.AnswerCell
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.EnumMap

/** F2: a check-in with photos, a weight and an answer, saved through AddCheckInViewModel and the upload use cases. */
@RunWith(RobolectricTestRunner::class)
class CheckInTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var vm: AddCheckInViewModel

    @Before
    fun start() {
        ProgressData.signIn()
        vm = AddCheckInViewModel(app, UploadCheckInUseCase(), UploadMeasurementsUseCase())
        vm.checkInQuestions()
        ProgressData.idle()
    }

    @After
    fun stop() {
        ProgressData.stop()
        stopKoin()
    }

    private fun enter(key: String, value: String) {
        vm.measurementLiveData.value!!.filterIsInstance<UserInputCell>().first { it.firestoreKey == key }.value = value
    }

    private fun answer() = vm.updateQuestion(vm.getQuestionCell(0)!!.copy(answer = AnswerCell("energy", listOf("7"))))

    private fun photos(): EnumMap<ProgressImageType, String?> = EnumMap<ProgressImageType, String?>(ProgressImageType::class.java).apply {
        val file = ProgressData.photo(app.cacheDir).absolutePath
        ProgressImageType.values().forEach { put(it, file) }
    }

    private fun error(): String? {
        ProgressData.idle()
        return vm.addCheckInLiveData.value?.error()?.message
    }

    @Test
    fun checkInIsSavedWithItsAggregateEntryAndImages() {
        enter("weight", "80")
        answer()
        val images = CheckInUtils.getCompressedImageMap("c1", photos())
        vm.addCheckIn("20240108", images, "c1.jpg")
        UploadCheckInImagesUseCase().execute(images)
        ProgressData.idle()

        val checkIn = FirebaseFirestore.getInstance().collection("user_profiles/u1/checkins").get().result!!.documents.single()
        val today = DateHelper.getCurrentDate("yyyyMMdd")
        assertEquals(today, checkIn.getString("date"))
        assertEquals(80.0, (checkIn.get("measurements") as Map<*, *>)["weight"])
        assertEquals(listOf("7"), (checkIn.get("answers") as Map<*, *>)["energy"])
        assertEquals("c1.jpg", (checkIn.get("photos") as Map<*, *>)["identifier"])
        assertEquals("p1", checkIn.getString("plan_id"))
        val aggregate = ProgressData.doc("user_profiles/u1/plans/p1/aggregate/checkins")!!["data"] as Map<*, *>
        assertEquals(checkIn.reference.path, (aggregate[today] as DocumentReference).path)
        assertEquals(80.0, (ProgressData.doc("user_profiles/u1")!!["profile"] as Map<*, *>)["weight"])
        assertEquals(80.0, (ProgressData.doc("user_profiles/u1/plans/p1/aggregate/measurements")!![today] as Map<*, *>)["weight"])
        val stored = FirebaseStorage.getInstance().reference.child("users/u1/checkins")
        listOf("front", "side", "back").forEach { assertTrue(it, stored.child("${it}_c1.jpg").metadata.isSuccessful) }
    }

    @Test
    fun nothingEnteredIsRefused() {
        vm.addCheckIn("", EnumMap(ProgressImageType::class.java), "c1.jpg")
        assertEquals(app.getString(R.string.toast_enter_atleast_one_value), error())
    }

    @Test
    fun mandatoryQuestionMustBeAnswered() {
        enter("weight", "80")
        vm.addCheckIn("", EnumMap(ProgressImageType::class.java), "c1.jpg")
        assertEquals(app.getString(R.string.question_mandatory), error())
    }

    @Test
    fun mandatoryPhotoAndMeasurementAreChecked() {
        val config = com.seltafen.repository.core.TrainerRepository.getTrainer()!!.trainer.checkInConfig!!
        config.photos!!.front = false
        enter("weight", "80")
        answer()
        vm.addCheckIn("", EnumMap(ProgressImageType::class.java), "c1.jpg")
        assertEquals(app.getString(R.string.toast_front_image_is_mandatory), error())

        config.photos!!.front = true
        config.measurements!!["waist"]!!.optional = false
        config.measurements!!["waist"]!!.value = "Waist"
        vm.addCheckIn("", EnumMap(ProgressImageType::class.java), "c1.jpg")
        assertEquals("Waist ${app.getString(R.string.field_mandatory)}", error())
    }
}
