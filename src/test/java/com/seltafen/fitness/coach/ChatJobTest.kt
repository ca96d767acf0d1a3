package com.seltafen.fitness.coach

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.seltafen.devices.DeviceFilesStandInActivity
import com.seltafen.fitness.AppRunner
import com.seltafen.fitness.chat.ChatActivity
import com.seltafen.fitness.coach.CoachTestSession.USER
import com.seltafen.fitness.coach.CoachTestSession.answerFromDevice
import com.seltafen.fitness.coach.CoachTestSession.waitFor
import com.seltafen.fitness.home.HomeFlow
import com.seltafen.fitness.ui.R
import com.seltafen.repository.core.ChatRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File

/** I1: Ben reads his coach's message in the Chat tab, answers with a text and a photo, then picks his group chat there; a file of another type is refused. */
@RunWith(RobolectricTestRunner::class)
class ChatJobTest {

    @get:Rule
    val files = TemporaryFolder()

    private val messages get() = FirebaseFirestore.getInstance().collection("user_profiles/$USER/messages").get().result!!.documents

    @Before
    fun start() {
        System.setProperty("storage.dir", files.newFolder("storage").path)
        CoachTestSession.start()
    }

    @After
    fun stop() {
        HomeFlow.reset()
        CoachTestSession.stop()
        System.clearProperty("storage.dir")
    }

    private fun openChat() = CoachTestSession.open(Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java))

    @Test
    fun readsTheCoachAndAnswersWithTextAndPhoto() {
        val runners = FirebaseFirestore.getInstance().document("companies/${CoachTestSession.COACH}/group_chats/g-runners")
        runners.set(mapOf("name" to "Morning Runners", "members" to listOf(USER)))
        runners.collection("messages").document("m-run")
            .set(mapOf("authorId" to CoachTestSession.COACH, "body" to "We run at 7 tomorrow", "type" to "text", "date" to Timestamp.now()))
        ChatRepository.observeMessages().observeForever {}
        waitFor { ChatRepository.unreadCount() == 1L }
        assertEquals(1L, CoachTestSession.preference.getUserUnReadCount())

        // Ben opens the app and its Chat tab
        val chat = HomeFlow.startSignedIn(USER, CoachTestSession.COACH)
        chat.findViewById<View>(com.seltafen.fitness.R.id.launcher_chat).performClick()
        waitFor { "Welcome Ben! How did the first week go?" in AppRunner.texts(chat) }
        waitFor { ChatRepository.unreadCount() == 0L }
        assertEquals(0L, CoachTestSession.preference.getUserUnReadCount())
        assertEquals("Coach Anna", chat.findViewById<android.widget.TextView>(R.id.groupNameTv).text.toString())

        chat.findViewById<EditText>(R.id.etMessage).setText("Great, thanks!")
        chat.findViewById<View>(R.id.ivSend).performClick()
        waitFor { "Great, thanks!" in AppRunner.texts(chat) }

        val gallery = files.newFolder("camera")
        File(gallery, "snap.png").outputStream().use {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        chat.findViewById<View>(R.id.layoutTakePhoto).performClick()
        answerFromDevice(chat, gallery)
        waitFor { messages.any { it.getString("type") == "image" && it.getBoolean("media.completed") == true } }

        val photo = messages.first { it.getString("type") == "image" }
        val stored = FirebaseStorage.getInstance().getReference("users/$USER/chat").child(photo.getString("media.identifier")!!)
        assertTrue(stored.metadata.result!!.sizeBytes > 0)
        assertEquals(listOf("Great, thanks!"), messages.filter { it.getString("authorId") == USER }.mapNotNull { it.getString("body") })

        // the groups button lists his chats; the group picked there shows its messages and takes his answer
        chat.findViewById<View>(R.id.clGroups).performClick()
        AppRunner.idle()
        val picked = ArrayList<View>()
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(picked, "Morning Runners", View.FIND_VIEWS_WITH_TEXT)
        (picked.single().parent as View).performClick()
        waitFor { "We run at 7 tomorrow" in AppRunner.texts(chat) }
        assertEquals("Morning Runners", chat.findViewById<android.widget.TextView>(R.id.groupNameTv).text.toString())
        chat.findViewById<EditText>(R.id.etMessage).setText("See you there")
        chat.findViewById<View>(R.id.ivSend).performClick()
        waitFor { runners.collection("messages").get().result!!.documents.any { it.getString("body") == "See you there" } }
    }

    // The microphone's stand-in hands over a recording of this machine; the player reads 5 s of it
    @Test
    fun sendsAVoiceMessage() {
        val chat = openChat()
        val recordings = files.newFolder("recordings")
        File(recordings, "hello.m4a").writeBytes(ByteArray(2048) { it.toByte() })
        System.setProperty(DeviceFilesStandInActivity.FOLDER_PROPERTY, recordings.path)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(5000, 0) }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        chat.findViewById<View>(R.id.layoutMicroPhone).performClick()
        AppRunner.idle()
        chat.findViewById<View>(com.seltafen.fitness.R.id.ivRecord).performClick()
        chat.findViewById<View>(com.seltafen.fitness.R.id.ivRecord).performClick()
        chat.findViewById<View>(com.seltafen.fitness.R.id.ivSend).performClick()
        waitFor { messages.any { it.getString("type") == "audio" && it.getBoolean("media.completed") == true } }
        assertEquals(5L, messages.first { it.getString("type") == "audio" }.getLong("media.duration"))
    }

    // A document of another type, a document over the coach's 1 MB and a video over 180 s are not sent
    @Test
    fun refusesFilesItCannotSend() {
        val chat = openChat()
        fun offer(layout: Int, name: String, bytes: Int, message: String) {
            val folder = files.newFolder()
            val file = File(folder, name).apply { writeBytes(ByteArray(bytes)) }
            ShadowMediaMetadataRetriever.addMetadata(
                DataSource.toDataSource(chat, Uri.fromFile(file)), MediaMetadataRetriever.METADATA_KEY_DURATION, "600000"
            )
            chat.findViewById<View>(layout).performClick()
            answerFromDevice(chat, folder)
            waitFor { ShadowToast.getTextOfLatestToast() == message }
        }
        offer(R.id.layoutAttachment, "workouts.zip", 10, "This file type is not supported")
        offer(R.id.layoutAttachment, "plan.pdf", 1_500_000, "The file is too large. The maximum size is 1 MB.")
        offer(R.id.layoutPickGalleryVideo, "squats.mp4", 10, "The video is too long. The maximum duration is 180 seconds.")
        assertEquals(1, messages.size)
    }
}
