package com.seltafen.fitness.ui.userprofile

import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirestoreStandIn
import com.seltafen.backend.CoachBackendStandIn
import com.seltafen.fitness.R
import com.seltafen.fitness.account.FeedbackChannelsDialog
import com.seltafen.fitness.modules.profile.cell.UserProfileItem
import com.seltafen.fitness.modules.profile.enums.ProfileSection
import com.seltafen.fitness.modules.profile.viewmodel.ChangePasswordViewModel
import com.seltafen.fitness.modules.profile.viewmodel.UnitSystemViewModel
import com.seltafen.fitness.modules.profile.viewmodel.UserProfileViewModel
import com.seltafen.fitness.profile.TrainerOtherLinkCell
import com.seltafen.fitness.profile.TrainerProfileViewModel
import com.seltafen.fitness.profile.TrainerTnCCell
import com.seltafen.fitness.support.model.DataState
import com.seltafen.fitness.ui.core.BaseActivity
import com.seltafen.fitness.ui.core.BaseViewModel
import com.seltafen.fitness.ui.genericCells.UserInputCell
import com.seltafen.fitness.ui.userprofile.editProfile.EditProfileFragment
import com.seltafen.repository.core.ConfigRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.FeedbackChannel
import com.seltafen.repository.prefs.AppPreference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.KoinComponent
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The profile tab's jobs through their view models and screens, on a user seeded in the Firestore stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest : KoinComponent {

    /** Hosts a profile screen the way the home screen does, in its fl_content (HomeActivity is not in the build yet). */
    class Host : BaseActivity<BaseViewModel, ViewBinding>() {
        override val viewModel: BaseViewModel by viewModel()
        override fun getBindingView(inflater: LayoutInflater): ViewBinding {
            val content = FrameLayout(this).apply { id = R.id.fl_content }
            return ViewBinding { content }
        }
    }

    private val firestore get() = FirebaseFirestore.getInstance()

    @Before
    fun seed() {
        FirestoreStandIn.load(File(javaClass.getResource("/firestore/profile.json")!!.toURI()))
        // the repositories are objects: they keep the preferences of the first app of the run
        listOf(get<AppPreference>(), UserRepository.preference, TrainerRepository.preference)
            .forEach { it.setUserId("u-anna"); it.setTrainerId("coach-anna") }
        ConfigRepository.list()
        UserRepository.getCurrent().observeForever {}
        TrainerRepository.getCurrent()?.observeForever {}
        idle()
    }

    @After
    fun stop() {
        listOf(UserRepository, TrainerRepository, ConfigRepository).forEach { it.removeAllObservers() }
        CoachBackendStandIn.stop()
        FirebaseAuth.getInstance().signOut()
        stopKoin()
        FirestoreStandIn.reset()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T> LiveData<T>.await(accept: (T) -> Boolean = { true }): T {
        repeat(250) {
            idle()
            value?.takeIf(accept)?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no value")
    }

    private fun profile(): Map<*, *> = firestore.document("user_profiles/u-anna").get().result!!.get("profile") as Map<*, *>

    @Test
    fun imperialShowsPoundsAndAnEmptyNameIsNotSaved() {
        get<UnitSystemViewModel>().setUserSelectedUnit("imperial")
        idle()
        assertEquals("imperial", firestore.document("user_profiles/u-anna").get().result!!.getString("unit_system"))

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val edit = EditProfileFragment.getInstance()
        host.supportFragmentManager.beginTransaction().add(R.id.fl_content, edit).commitNow()
        idle()
        val fields = edit.rvAdapter.items.filterIsInstance<UserInputCell>()
        val weight = fields.single { it.firestoreKey == "weight" }
        assertEquals("154.3 lb", "${weight.value} ${weight.unit}")

        val name = fields.single { it.firestoreKey == "name" }
        name.value = ""
        edit.saveButton.performClick()
        idle()
        assertTrue(name.showError)
        assertEquals("Anna", profile()["name"])

        name.value = "Anna Smith"
        edit.saveButton.performClick()
        idle()
        assertEquals("Anna Smith", profile()["name"])
        assertEquals(70.0, (profile()["weight"] as Number).toDouble(), 0.01)
    }

    @Test
    fun passwordChangesOnlyWithTheCurrentOne() {
        CoachBackendStandIn.start()
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("pw@example.invalid", "secret1")
        val viewModel: ChangePasswordViewModel = get()

        viewModel.changePassword("wrong1", "newpass1")
        val refused = viewModel.changePasswordLiveData.await().peekContent()
        assertEquals(403, (refused as DataState.Failure).errorCode)

        viewModel.changePassword("secret1", "newpass1")
        assertTrue(viewModel.changePasswordLiveData.await { it.peekContent() !== refused }.peekContent() is DataState.Success)
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword("pw@example.invalid", "newpass1").isSuccessful)
    }

    @Test
    fun profileTabListsTheSectionsAndLogoutClearsTheUser() {
        UserRepository.preference.sharedPrefs.edit().putString("fcm_token_value", "tok-1").apply()
        UserRepository.preference.setExclusiveLoginToken("ex-1")
        val payload = android.util.Base64.encodeToString("{\"uid\":\"u-anna\"}".toByteArray(), android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP)
        FirebaseAuth.getInstance().signInWithCustomToken("e30.$payload.")
        val viewModel: UserProfileViewModel = get()
        viewModel.getUserDetail()
        val rows = (viewModel.profileListLiveData.await() as DataState.Success).data.filterIsInstance<UserProfileItem>()
        assertEquals("Anna", viewModel.headerDetails.userName)
        assertTrue(rows.any { it.type == ProfileSection.CHANGE_PASSWORD.ordinal } && rows.last().type == ProfileSection.LOGOUT.ordinal)

        viewModel.doUserLogout()
        assertTrue(viewModel.logoutLiveData.await().isSuccessful)
        val user = firestore.document("user_profiles/u-anna").get().result!!
        assertFalse((user.get("gcms") as Map<*, *>).containsKey("tok-1"))
        assertEquals(listOf("ex-2"), user.get("exclusive_token"))
        assertNull(UserRepository.preference.getUserId())
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun trainerProfileLinksAndTermsOpenInTheWebPage() {
        val viewModel: TrainerProfileViewModel = get()
        val cells = viewModel.trainerProfile.await { list -> list.any { it is TrainerTnCCell } }
        assertEquals("notalink", cells.filterIsInstance<TrainerOtherLinkCell>().single().link)
        val terms = cells.filterIsInstance<TrainerTnCCell>().single()

        // as TrainerProfileFragment.onContentClicked opens it
        val intent = Intent(get<android.app.Application>(), WebviewActivity::class.java)
            .putExtra("title", terms.tncTitle).putExtra("web_url", terms.tncUrl)
        val page = Robolectric.buildActivity(WebviewActivity::class.java, intent).setup().get()
        assertEquals("Terms", page.title.text.toString())
        assertEquals("https://example.invalid/terms", shadowOf(page.findViewById<android.webkit.WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun feedbackChannelOpensTheMailApp() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val channels = arrayListOf(FeedbackChannel("email", "coach@example.invalid", "Email the coach"))
        FeedbackChannelsDialog.instance(channels).show(host.supportFragmentManager, "FeedbackChannelsDialog")
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(dialog.listView).performItemClick(0)
        idle()
        val mail = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO to "mailto:coach@example.invalid", mail.action to mail.dataString)
    }
}
