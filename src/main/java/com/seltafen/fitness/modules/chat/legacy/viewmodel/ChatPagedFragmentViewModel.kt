package com.seltafen.fitness.modules.chat.legacy.viewmodel

import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.seltafen.fitness.modules.chat.ChatGroupHeader
import com.seltafen.fitness.modules.chat.legacy.local.AttachmentPreview
import com.seltafen.fitness.modules.chat.legacy.local.DownloadingStatus
import com.seltafen.fitness.modules.chat.legacy.local.ImagePreview
import com.seltafen.fitness.modules.chat.legacy.local.MessageType
import com.seltafen.fitness.modules.chat.legacy.utils.AudioChatAttachment
import com.seltafen.fitness.modules.chat.legacy.utils.ChatUtils
import com.seltafen.fitness.support.common.Event
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.utils.ImageReferenceUtils
import com.seltafen.fitness.support.utils.UploadFileSource
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.repository.components.ChatWrap
import com.seltafen.repository.components.GroupChatsWrap
import com.seltafen.repository.core.ChatRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.db.entities.ChatMedia
import com.seltafen.repository.db.entities.UserChatMessage
import com.seltafen.repository.prefs.AppPreference
import java.io.File
import java.util.Date

/**
 * The open chat (the direct chat with the coach, or the group chat chosen in the preferences): its messages
 * with the device's upload and download state of their files, its header, what the coach has seen, and sending.
 * Files are uploaded to the user's chat folder in storage; a message with a file is written first and marked
 * complete once its upload ends.
 */
class ChatPagedFragmentViewModel(app: Application, private val preference: AppPreference) : BaseScopeViewModel(app) {

    var imagePreview: ImagePreview? = null
    var attachmentVideoPreview: AttachmentPreview? = null
    var attachmentPreview: AttachmentPreview? = null

    // "" is the direct chat with the coach, else the group chat's id
    var groupId: String = ""
        private set

    val userId: String get() = ChatRepository.userId

    val companyId: String get() = ChatRepository.companyId

    var showBackButton = false

    // upload / download state of the messages' files on this device: status and percent by message id
    private val fileStates = HashMap<String, Pair<DownloadingStatus, Int>>()

    private var repositoryMessages: LiveData<Resource<List<ChatWrap>>>? = null
    private var chatDocument: LiveData<Map<String, Any?>>? = null

    private val _messages = MediatorLiveData<List<UserChatMessage>?>()

    // The chat's messages, newest first; null while they load
    val messages: LiveData<List<UserChatMessage>?> = _messages

    // The newest message; while it is observed (the chat on screen) the chat is marked read as messages arrive
    val newestMessage = MediatorLiveData<UserChatMessage>().apply {
        addSource(_messages) { list ->
            val newest = list?.firstOrNull() ?: return@addSource
            markRead()
            value = newest
        }
    }

    // The newest of the user's messages the coach has read (direct chat only)
    val lastSeenMessageId = MediatorLiveData<String?>()

    // The user's group chats with their messages (observing them keeps their unread counts current)
    val groupChats = MediatorLiveData<Map<GroupChatsWrap, List<ChatWrap>>>().apply {
        val observed = HashSet<String>()
        addSource(ChatRepository.observeGroupChats()) { groups ->
            val list = groups.data().orEmpty()
            list.filter { observed.add(it.id) }.forEach { group ->
                addSource(ChatRepository.observeMessages(group.id)) {
                    value = groupMessages(ChatRepository.observeGroupChats().value?.data().orEmpty())
                }
            }
            value = groupMessages(list)
        }
    }

    val chatHeader = MediatorLiveData<ChatGroupHeader?>().apply {
        addSource(ChatRepository.unreadCounts) { value = header() }
        addSource(ChatRepository.observeGroupChats()) { value = header() }
        TrainerRepository.getCurrent()?.let { trainer -> addSource(trainer) { value = header() } }
    }

    private val scrollBottom = MutableLiveData(true)

    init {
        openChat()
    }

    // Shows the chat groupId (the one chosen in the preferences when not named)
    fun openChat(groupId: String = preference.getSelectedGroupChat()) {
        if (repositoryMessages != null && groupId == this.groupId) return
        repositoryMessages?.let {
            _messages.removeSource(it)
            lastSeenMessageId.removeSource(it)
        }
        chatDocument?.let { lastSeenMessageId.removeSource(it) }
        this.groupId = groupId
        fileStates.clear()
        _messages.value = null
        val messagesOfChat = ChatRepository.observeMessages(groupId)
        val document = ChatRepository.observeChat(groupId)
        repositoryMessages = messagesOfChat
        chatDocument = document
        _messages.addSource(messagesOfChat) { publishMessages() }
        val seen = { lastSeenMessageId.value = if (groupId.isEmpty()) newestSeenMessageId() else null }
        lastSeenMessageId.addSource(messagesOfChat) { seen() }
        lastSeenMessageId.addSource(document) { seen() }
        chatHeader.value = header()
    }

    // The chat picked in the chat list: shown now, and by the chat tab from now on (as a link to it does)
    fun selectChat(groupId: String) {
        preference.setSelectedGroupChat(groupId)
        openChat(groupId)
    }

    // The audio sheet is to close
    val closeAudioChatEvent = MutableLiveData<Event<Boolean>>()

    private fun groupMessages(groups: List<GroupChatsWrap>): Map<GroupChatsWrap, List<ChatWrap>> =
        groups.associateWith { ChatRepository.observeMessages(it.id).value?.data().orEmpty() }

    private fun header(): ChatGroupHeader {
        val groups = ChatRepository.observeGroupChats().value?.data().orEmpty()
        val group = groups.firstOrNull { it.id == groupId }
        val trainer = TrainerRepository.getTrainer()?.trainer
        val otherUnread = ChatRepository.unreadCounts.value.orEmpty().filterKeys { it != groupId }.values.sum()
        return ChatGroupHeader(
            groupName = group?.name ?: trainer?.profile?.name ?: trainer?.name.orEmpty(),
            groupImage = group?.image ?: trainer?.profile?.image,
            isMainTrainer = groupId.isEmpty(),
            showGroupsCTA = groups.isNotEmpty(),
            totalUnreadCount = otherUnread.toInt(),
            showImage = true,
            showBackButton = showBackButton,
        )
    }

    private fun publishMessages() {
        val resource = repositoryMessages?.value ?: return
        _messages.value = resource.data()?.map { wrap ->
            val state = fileStates[wrap.id] ?: return@map wrap.message
            wrap.message.copy(downloadingStatus = state.first.value, downloadingPercent = state.second)
        } ?: emptyList()
    }

    private fun newestSeenMessageId(): String? {
        val seenUntil = ChatRepository.lastRead(chatDocument?.value, companyId) ?: return null
        return repositoryMessages?.value?.data()?.firstOrNull { it.message.authorId == userId && !it.message.date.after(seenUntil) }?.id
    }

    fun isScrollBottom(): Boolean = scrollBottom.value == true

    fun setScrollBottom(atBottom: Boolean) {
        scrollBottom.value = atBottom
    }

    // The user has read the chat (written only when there is something unread)
    fun markRead() {
        if (ChatRepository.unreadCount(groupId) > 0 || groupId !in ChatRepository.openedChats) ChatRepository.markRead(groupId)
    }

    fun sendTextMessage(text: String) {
        val body = text.trim()
        if (body.isEmpty()) return
        ChatRepository.sendMessage(groupId, newMessage(MessageType.TEXT, body, null))
    }

    // Sends the picture, video or document prepared for sending
    fun sendPreviewMessage() {
        imagePreview?.let { preview ->
            val path = ChatUtils.getChatImagePath(preview.identifier)
            val media = ChatMedia(
                identifier = preview.identifier, imageData = preview.imageData, aspect = preview.aspect.toString(),
                size = File(path).length(), type = preview.type.value,
            )
            sendFile(newMessage(preview.type, null, media), path)
        }
        (attachmentVideoPreview ?: attachmentPreview)?.let { preview ->
            val media = ChatMedia(
                identifier = preview.identifier, imageData = preview.imageData, aspect = preview.aspect?.toString(),
                duration = preview.duration, size = preview.size, type = preview.mimeType,
            )
            sendFile(newMessage(preview.type, preview.fileName, media), preview.localPath)
        }
        imagePreview = null
        attachmentVideoPreview = null
        attachmentPreview = null
    }

    fun sendAudioAttachment(attachment: AudioChatAttachment) {
        val media = ChatMedia(
            identifier = attachment.identifier, duration = attachment.duration.toLong(), size = attachment.size,
            type = attachment.type.value,
        )
        sendFile(
            newMessage(attachment.type, attachment.fileName, media),
            ChatUtils.getChatAudioLocalPath(attachment.identifier, attachment.fileName),
        )
    }

    fun closeAudioChat() {
        closeAudioChatEvent.value = Event(true)
    }

    private fun newMessage(type: MessageType, body: String?, media: ChatMedia?) = UserChatMessage(
        id = ChatRepository.newMessageId(groupId),
        authorId = userId,
        body = body,
        type = type.value,
        date = Date(),
        media = media?.also {
            it.baseUrl = ImageReferenceUtils.getUploadStorageRef(UploadFileSource.CHAT, it.identifier.orEmpty()).parent?.path
        },
    )

    // Writes the message, then uploads its file; the message is complete once the upload ends
    private fun sendFile(message: UserChatMessage, localPath: String) {
        val identifier = message.media?.identifier ?: return
        val chatId = groupId
        setFileState(message.id, DownloadingStatus.UPLOADING, 0)
        ChatRepository.sendMessage(chatId, message)
        ImageReferenceUtils.getUploadStorageRef(UploadFileSource.CHAT, identifier).putFile(Uri.fromFile(File(localPath)))
            .addOnProgressListener { snapshot ->
                val total = snapshot.totalByteCount.coerceAtLeast(1)
                setFileState(message.id, DownloadingStatus.UPLOADING, (snapshot.bytesTransferred * 100 / total).toInt())
            }
            .addOnSuccessListener {
                fileStates.remove(message.id)
                ChatRepository.setMediaCompleted(chatId, message.id)
                publishMessages()
            }
            .addOnFailureListener { setFileState(message.id, DownloadingStatus.UPLOADING_FAILED, 0) }
    }

    // Uploads again the file of a message whose upload failed, while the device still has it
    fun retryUpload(message: UserChatMessage) {
        if (message.authorId != userId || message.media?.completed == true) return
        val path = ChatUtils.getLocalPath(message)?.takeIf { File(it).exists() } ?: return
        sendFile(message, path)
    }

    private fun setFileState(id: String, status: DownloadingStatus, percent: Int) {
        fileStates[id] = status to percent
        publishMessages()
    }

    fun setDownloadingStatusFor(message: UserChatMessage, status: DownloadingStatus) {
        if (status == DownloadingStatus.DOWNLOADING_COMPLETED || status == DownloadingStatus.DOWNLOADING_NOT_STARTED) {
            fileStates.remove(message.id)
            publishMessages()
        } else {
            setFileState(message.id, status, 0)
        }
    }

    fun updateDownloadProgress(message: UserChatMessage, percent: Int) =
        setFileState(message.id, DownloadingStatus.DOWNLOADING, percent.coerceIn(0, 100))
}
