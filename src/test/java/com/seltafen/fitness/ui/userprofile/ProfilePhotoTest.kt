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
import com.seltafen.fitness.support.utils.ImageReferenceUtils
import com.seltafen.fitness.support.utils.UploadFileSource
import com.seltafen.fitness.ui.userprofile.editProfile.EditProfileFragment
import com.seltafen.fitness.ui.userprofile.editProfile.ProfileImagePreviewFragment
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

/** J2's photo: offline the picker is refused; online the picked photo is previewed, uploaded and becomes the profile picture. */
@RunWith(RobolectricTestRunner::class)
class ProfilePhotoTest : KoinComponent {

    @get:Rule
    val files = TemporaryFolder()

    @Before
    fun seed() {
        FirestoreStandIn.load(File(javaClass.getResource("/firestore/profile.json")!!.toURI()))
        listOf(get<AppPreference>(), UserRepository.preference).forEach { it.setUserId("u-anna") }
        UserRepository.getCurrent().observeForever {}
        AppRunner.idle()
    }

    @After
    fun stop() {
        UserRepository.removeAllObservers()
        FirestoreStandIn.reset()
    }

    private fun online(connected: Boolean) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (connected) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(250) {
            AppRunner.idle(50)
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun aPickedPhotoIsPreviewedAndUploadedAsTheProfilePicture() {
        val host = Robolectric.buildActivity(ProfileTest.Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(R.id.fl_content, EditProfileFragment.getInstance()).commitNow()
        AppRunner.idle()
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
        val profile = { FirebaseFirestore.getInstance().document("user_profiles/u-anna").get().result!!.get("profile") as Map<*, *> }
        waitFor { profile()["image"] != null }
        val name = profile()["image"] as String
        assertTrue(name.startsWith("profile_"))
        val stored = ImageReferenceUtils.getDownloadStorageRef(UploadFileSource.PROFILE, name, false)
        assertTrue(stored.metadata.result!!.sizeBytes > 0)
    }
}
