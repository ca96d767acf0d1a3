package com.seltafen.fitness.ui.userprofile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirestoreStandIn
import com.seltafen.devices.DeviceFilesStandInActivity
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.R
import com.seltafen.fitness.ui.onboarding.SignInFlow.waitFor
import com.seltafen.fitness.support.utils.ImageReferenceUtils
import com.seltafen.fitness.support.utils.UploadFileSource
import com.seltafen.fitness.modules.profile.cell.HeightSpinnerCell
import com.seltafen.fitness.ui.genericCells.UserInputCell
import com.seltafen.fitness.ui.userprofile.editProfile.EditProfileFragment
import com.seltafen.fitness.ui.userprofile.editProfile.ProfileImagePreviewFragment
import com.seltafen.repository.core.ConfigRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.prefs.AppPreference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.io.File

/** J2, the edit profile form over Anna of profile.json: its photo, and the checks on the figures. */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest : KoinComponent {

    @get:Rule
    val files = TemporaryFolder()

    @Before
    fun seed() {
        FirestoreStandIn.load(File(javaClass.getResource("/firestore/profile.json")!!.toURI()))
        listOf(get<AppPreference>(), UserRepository.preference).forEach { it.setUserId("u-anna") }
        ConfigRepository.list()
        UserRepository.getCurrent().observeForever {}
        AppRunner.idle()
    }

    @After
    fun stop() {
        listOf(UserRepository, ConfigRepository).forEach { it.removeAllObservers() }
        FirestoreStandIn.reset()
    }

    private fun online(connected: Boolean) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (connected) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    private fun profile() = FirebaseFirestore.getInstance().document("user_profiles/u-anna").get().result!!.get("profile") as Map<*, *>

    private fun editForm(): Pair<ProfileTest.Host, EditProfileFragment> {
        val host = Robolectric.buildActivity(ProfileTest.Host::class.java).setup().get()
        val edit = EditProfileFragment.getInstance()
        host.supportFragmentManager.beginTransaction().add(R.id.fl_content, edit).commitNow()
        AppRunner.idle()
        return host to edit
    }

    // Offline the picker is refused; online the picked photo is previewed, uploaded and becomes the profile picture
    @Test
    fun aPickedPhotoIsPreviewedAndUploadedAsTheProfilePicture() {
        val host = editForm().first
        val picture = { host.findViewById<View>(R.id.placeholderInitials) }

        online(false)
        picture().performClick()
        assertEquals(host.getString(R.string.noInternetTitle), ShadowToast.getTextOfLatestToast())

        online(true)
        AppRunner.idle(1500) // a second tap within a second is ignored
        picture().performClick()
        val gallery = files.newFolder("gallery")
        File(gallery, "me.png").outputStream().use {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        System.setProperty(DeviceFilesStandInActivity.FOLDER_PROPERTY, gallery.path)
        val request = shadowOf(host).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(DeviceFilesStandInActivity::class.java,
            request.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)).setup().get()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)

        waitFor { host.supportFragmentManager.findFragmentById(R.id.fl_content) is ProfileImagePreviewFragment }
        host.findViewById<View>(R.id.ivSend).performClick()
        waitFor { profile()["image"] != null }
        val name = profile()["image"] as String
        assertTrue(name.startsWith("profile_"))
        val stored = ImageReferenceUtils.getDownloadStorageRef(UploadFileSource.PROFILE, name, false)
        assertTrue(stored.metadata.result!!.sizeBytes > 0)
    }

    // A weight of 0 and a height of 0 ft 0 in are refused: the fields show their errors and nothing is stored
    @Test
    fun aZeroWeightAndNoHeightAreRefused() {
        FirebaseFirestore.getInstance().document("user_profiles/u-anna").update("unit_system", "imperial")
        AppRunner.idle()
        val edit = editForm().second
        val weight = edit.rvAdapter.items.filterIsInstance<UserInputCell>().single { it.firestoreKey == "weight" }
        val height = edit.rvAdapter.items.filterIsInstance<HeightSpinnerCell>().single()
        assertEquals(5 to 7, height.selectedValue1 to height.selectedValue2)
        weight.value = "0"
        height.selectedValue1 = 0
        height.selectedValue2 = 0
        edit.saveButton.performClick()
        AppRunner.idle()
        assertTrue(weight.showError && height.showError)
        assertEquals(70L to 170L, profile()["weight"] to profile()["height"])
    }
}
