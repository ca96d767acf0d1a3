package com.seltafen.repository.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.Task
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.SetOptions
import com.seltafen.fitness.support.common.Resource
import com.seltafen.repository.components.ChatWrap
import com.seltafen.repository.components.GroupChatsWrap
import com.seltafen.repository.components.UserWrap
import com.seltafen.repository.db.FitnessDB
import com.seltafen.repository.db.entities.ChatMedia
import com.seltafen.repository.db.entities.UserChatMessage
import com.seltafen.repository.prefs.AppPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import org.koin.core.get
import java.util.Date

/**
 * The user's chats: the direct chat with the coach, whose messages are user_profiles/<uid>/messages, and the
 * group chats the user is a member of (companies/<cid>/group_chats/<gid>, messages under .../messages).
 * A chat is named by its group id, "" being the direct chat. The chat's document keeps in "chat_read" when each
 * author (the user by uid, the coach by company id) last read it: others' messages after the user's time are
 * unread, the user's own up to the coach's time are seen. Messages are also kept in the device's database,
 * which answers first while the listener starts.
 */
object ChatRepository : KoinComponent {

    const val CHAT_READ = "chat_read"
    private const val GROUP_CHATS = "group_chats"

    private val fireStore: FirebaseFirestore get() = FirebaseFirestore.getInstance()
    // taken from Koin at each use: a new application (a test's) starts a new Koin
    private val preference: AppPreference get() = get()
    private val fitnessDB: FitnessDB get() = get()
    private val io = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // ids of the chats the user has opened in this session
    val openedChats = HashSet<String>()

    private val messages = HashMap<String, MutableLiveData<Resource<List<ChatWrap>>>>()
    private val chats = HashMap<String, MutableLiveData<Map<String, Any?>>>()
    private val listeners = ArrayList<ListenerRegistration>()
    private val groupChats = MutableLiveData<Resource<List<GroupChatsWrap>>>()
    private var groupsListener: ListenerRegistration? = null
    private val counts = HashMap<String, Long>()

    // The unread count of each observed chat by group id ("" is the direct chat)
    val unreadCounts = MutableLiveData<Map<String, Long>>()

    val userId: String get() = preference.userId.orEmpty()

    val companyId: String get() = preference.trainerId

    fun chatPath(groupId: String = ""): String =
        if (groupId.isEmpty()) "user_profiles/$userId" else "companies/$companyId/$GROUP_CHATS/$groupId"

    fun messagesPath(groupId: String = ""): String = "${chatPath(groupId)}/${UserWrap.SubCollections.MESSAGES.value}"

    // The chat's messages, newest first
    fun observeMessages(groupId: String = ""): LiveData<Resource<List<ChatWrap>>> {
        messages[groupId]?.let { return it }
        val liveData = MutableLiveData<Resource<List<ChatWrap>>>()
        messages[groupId] = liveData
        observeChat(groupId)
        val path = messagesPath(groupId)
        val dao = fitnessDB.userChatDao()
        io.launch {
            val cached = dao.getChat(path).map { ChatWrap(it.id, "$path/${it.id}", it) }
            withContext(Dispatchers.Main) {
                if (liveData.value == null && cached.isNotEmpty()) liveData.value = Resource(cached)
            }
        }
        listeners += fireStore.collection(path).orderBy("date", Query.Direction.DESCENDING)
            .addSnapshotListener { snapshot, error ->
                if (error != null) {
                    liveData.value = Resource(error)
                    return@addSnapshotListener
                }
                val list = snapshot?.documents?.map { ChatWrap(it.id, it.reference.path, messageOf(it, path, groupId)) }.orEmpty()
                liveData.value = Resource(list)
                updateCount(groupId)
                io.launch { dao.insert(list.map { it.message }) }
            }
        return liveData
    }

    // The chat's document (its name, picture, read times)
    fun observeChat(groupId: String = ""): LiveData<Map<String, Any?>> {
        chats[groupId]?.let { return it }
        val liveData = MutableLiveData<Map<String, Any?>>()
        chats[groupId] = liveData
        listeners += fireStore.document(chatPath(groupId)).addSnapshotListener { snapshot, error ->
            if (error == null) {
                liveData.value = snapshot?.data.orEmpty()
                updateCount(groupId)
            }
        }
        return liveData
    }

    // The group chats the user is a member of
    fun observeGroupChats(): LiveData<Resource<List<GroupChatsWrap>>> {
        if (groupsListener == null) {
            groupsListener = fireStore.collection("companies/$companyId/$GROUP_CHATS").whereArrayContains("members", userId)
                .addSnapshotListener { snapshot, error ->
                    groupChats.value = if (error != null) Resource(error) else
                        Resource(snapshot?.documents?.map { GroupChatsWrap(it.id, it.reference.path, it.data.orEmpty()) }.orEmpty())
                }
        }
        return groupChats
    }

    // When the author last read the chat
    fun lastRead(chat: Map<String, Any?>?, authorId: String): Date? =
        ((chat?.get(CHAT_READ) as? Map<*, *>)?.get(authorId) as? Timestamp)?.toDate()

    fun unreadCount(groupId: String = ""): Long = counts[groupId] ?: 0

    private fun updateCount(groupId: String) {
        val list = messages[groupId]?.value?.data() ?: return
        val read = lastRead(chats[groupId]?.value, userId)
        counts[groupId] = list.count { it.message.authorId != userId && (read == null || it.message.date.after(read)) }.toLong()
        if (groupId.isEmpty()) preference.setUserUnReadCount(counts[groupId] ?: 0)
        unreadCounts.value = HashMap(counts)
    }

    // A new message id of the chat
    fun newMessageId(groupId: String = ""): String = fireStore.collection(messagesPath(groupId)).document().id

    fun sendMessage(groupId: String, message: UserChatMessage): Task<Void> {
        val data = hashMapOf<String, Any?>(
            "authorId" to message.authorId,
            "body" to message.body,
            "type" to message.type,
            "date" to Timestamp(message.date),
        )
        message.media?.let { media ->
            data["media"] = hashMapOf(
                "identifier" to media.identifier, "baseUrl" to media.baseUrl, "imageData" to media.imageData,
                "completed" to media.completed, "aspect" to media.aspect, "duration" to media.duration,
                "size" to media.size, "type" to media.type,
            )
        }
        return fireStore.document("${messagesPath(groupId)}/${message.id}").set(data)
    }

    // The message's file is uploaded
    fun setMediaCompleted(groupId: String, messageId: String): Task<Void> =
        fireStore.document("${messagesPath(groupId)}/$messageId").update("media.completed", true)

    // The user has read the chat now
    fun markRead(groupId: String = ""): Task<Void> {
        openedChats += groupId
        return fireStore.document(chatPath(groupId))
            .set(mapOf(CHAT_READ to mapOf(userId to Timestamp.now())), SetOptions.merge())
    }

    private fun messageOf(snapshot: DocumentSnapshot, chatId: String, groupId: String): UserChatMessage {
        val media = snapshot.get("media") as? Map<*, *>
        return UserChatMessage(
            id = snapshot.id,
            chatId = chatId,
            authorId = snapshot.getString("authorId"),
            staffId = snapshot.getString("staffId").orEmpty(),
            body = snapshot.getString("body"),
            type = snapshot.getString("type").orEmpty(),
            date = snapshot.getTimestamp("date")?.toDate() ?: Date(),
            senderName = snapshot.getString("senderName"),
            senderImage = snapshot.getString("senderImage"),
            senderImageData = snapshot.getString("senderImageData"),
            isGroupChatMessage = groupId.isNotEmpty(),
            isSent = !snapshot.metadata.hasPendingWrites(),
            showImage = groupId.isNotEmpty(),
            deepLink = snapshot.getString("deepLink"),
            media = media?.let {
                ChatMedia(
                    identifier = it["identifier"] as? String,
                    baseUrl = it["baseUrl"] as? String,
                    imageData = it["imageData"] as? String,
                    completed = it["completed"] == true,
                    aspect = it["aspect"]?.toString(),
                    duration = (it["duration"] as? Number)?.toLong(),
                    size = (it["size"] as? Number)?.toLong(),
                    type = it["type"] as? String,
                )
            },
        )
    }

    fun clear() {
        listeners.forEach { it.remove() }
        listeners.clear()
        groupsListener?.remove()
        groupsListener = null
        messages.clear()
        chats.clear()
        counts.clear()
        openedChats.clear()
    }
}
