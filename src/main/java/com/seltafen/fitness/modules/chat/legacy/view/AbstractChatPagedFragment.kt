package com.seltafen.fitness.modules.chat.legacy.view

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.seltafen.fitness.modules.chat.legacy.adapter.ChatPagedAdapter
import com.seltafen.fitness.modules.chat.legacy.local.AttachmentPreview
import com.seltafen.fitness.modules.chat.legacy.local.MessageType
import com.seltafen.fitness.modules.chat.legacy.utils.AudioChatMode
import com.seltafen.fitness.modules.chat.legacy.utils.ChatAttachmentType
import com.seltafen.fitness.modules.chat.legacy.utils.ChatUtils
import com.seltafen.fitness.modules.chat.legacy.viewmodel.ChatPagedFragmentViewModel
import com.seltafen.fitness.support.common.EventObserver
import com.seltafen.fitness.support.imageCompression.ImageCompressionUtil
import com.seltafen.fitness.support.utils.ClipBoardUtils
import com.seltafen.fitness.support.utils.FileUtils
import com.seltafen.fitness.support.utils.UploadFileSource
import com.seltafen.fitness.support.utils.Visibility
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.chat.AudioChatPlayerFragment
import com.seltafen.fitness.ui.chat.ChatGroupsFragment
import com.seltafen.fitness.ui.chat.VideoPlayerActivity
import com.seltafen.fitness.ui.core.BaseFragment
import com.seltafen.fitness.ui.databinding.FragmentChatMessagesBinding
import com.seltafen.fitness.ui.popup.DialogPopup
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.db.entities.UserChatMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale
import java.util.UUID

/**
 * The chat screen: the open chat's messages (newest at the bottom), the header, and sending text, pictures
 * (camera or gallery), videos (recorded or picked), voice messages and documents. Files are checked before
 * they are sent: documents by type and size, videos by length and size. Received files are downloaded on
 * demand into the chat's folders and opened from there. T is the screen's binding.
 */
abstract class AbstractChatPagedFragment<T> : BaseFragment<ChatPagedFragmentViewModel, FragmentChatMessagesBinding>(),
    ChatPagedAdapter.ChatInteractionListener {

    override val viewModel: ChatPagedFragmentViewModel by lazy(LazyThreadSafetyMode.NONE) {
        AbstractChatPagedFragmentSpecialInlinedSharedViewModelDefaultClosure(this, null, null)() as ChatPagedFragmentViewModel
    }

    lateinit var chatPagedAdapter: ChatPagedAdapter

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var floatingDateListener: RecyclerView.OnScrollListener? = null
    private var cameraOutput: File? = null
    private var seenMessageId: String? = null

    // Largest document, in MB
    val maxAttachmentSize: Double
        get() = TrainerRepository.getTrainer()?.trainer?.appConfig?.client_chat_file_max_size ?: DEFAULT_MAX_ATTACHMENT_MB

    // Longest video, in seconds
    val maxVideoAttachmentDuration: Double
        get() = (TrainerRepository.getTrainer()?.appConfigHash?.get("chat_video_max_duration") as? Number)?.toDouble()
            ?: DEFAULT_MAX_VIDEO_SECONDS

    // Largest video, in MB
    val maxVideoAttachmentSize: Double
        get() = (TrainerRepository.getTrainer()?.appConfigHash?.get("chat_video_max_size") as? Number)?.toDouble()
            ?: DEFAULT_MAX_VIDEO_MB

    private val imagePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { compressAndSendImage(it, true) }
    }

    private val videoPicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { sendAttachmentVideo(it) }
    }

    private val documentPicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { determineTypeAndSendAttachment(it) }
    }

    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        val file = cameraOutput
        if (taken && file != null && file.length() > 0) compressAndSendImage(Uri.fromFile(file), false)
    }

    private val recordVideo = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val file = cameraOutput
        if (result.resultCode == Activity.RESULT_OK && file != null && file.length() > 0) sendAttachmentVideo(Uri.fromFile(file))
    }

    private var afterCameraPermission: (() -> Unit)? = null

    private val imageCapturePermission = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        if (result.values.all { it }) afterCameraPermission?.invoke()
        afterCameraPermission = null
    }

    private val audioRecorderPermission = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        if (result.values.all { it }) showAudioChat(AudioChatPlayerFragment.newInstance())
    }

    override fun viewInitialization(view: View) {
        super.viewInitialization(view)
        val binding = _binding ?: return
        setupChatView(binding)
        setupBottomSheet(binding)
        binding.ivSend.setOnClickListener {
            viewModel.sendTextMessage(binding.etMessage.text?.toString().orEmpty())
            binding.etMessage.setText("")
            viewModel.setScrollBottom(true)
        }
        binding.ivBack.setOnClickListener { requireActivity().onBackPressed() }
        binding.clGroups.setOnClickListener { ChatGroupsFragment().show(childFragmentManager, ChatGroupsFragment.TAG) }
        binding.fab.setOnClickListener {
            binding.rvChat.scrollToPosition(0)
            binding.fab.hide()
        }
        viewModel.closeAudioChatEvent.observe(viewLifecycleOwner, EventObserver { closeAudioChat() })
    }

    private fun setupChatView(binding: FragmentChatMessagesBinding) {
        chatPagedAdapter = ChatPagedAdapter(MESSAGE_DIFF, viewModel.companyId, viewModel.userId, this)
        binding.rvChat.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true)
        binding.rvChat.adapter = chatPagedAdapter
        viewModel.groupChats.observe(viewLifecycleOwner, AbstractChatPagedFragmentSetupChatViewClosure1x2)
        viewModel.messages.observe(viewLifecycleOwner) {
            viewLifecycleOwner.lifecycleScope.launch(block = AbstractChatPagedFragmentSetupChatViewClosure1x3x1(this, it, binding))
        }
        viewModel.chatHeader.observe(viewLifecycleOwner, AbstractChatPagedFragmentSetupChatViewClosure1x4(binding, this))
        // observing the newest message keeps the chat read while it is on screen
        viewModel.newestMessage.observe(viewLifecycleOwner, AbstractChatPagedFragmentSetupChatViewClosure1x5)
        viewModel.lastSeenMessageId.observe(viewLifecycleOwner) { showSeen(it) }
        chatPagedAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0 && viewModel.isScrollBottom()) binding.rvChat.scrollToPosition(0)
                showSeen(viewModel.lastSeenMessageId.value, true)
            }
        })
    }

    // Marks the user's newest message the coach has read as seen
    private fun showSeen(messageId: String?, rebind: Boolean = false) {
        if (!::chatPagedAdapter.isInitialized || (messageId == seenMessageId && !rebind)) return
        val items = chatPagedAdapter.snapshot().items
        items.indexOfFirst { it.id == seenMessageId }.takeIf { it >= 0 && seenMessageId != messageId }
            ?.let { chatPagedAdapter.notifyItemChanged(it, false) }
        items.indexOfFirst { it.id == messageId }.takeIf { it >= 0 }?.let { chatPagedAdapter.notifyItemChanged(it, true) }
        seenMessageId = messageId
    }

    // While the list scrolls, the day of its top message shows above it; at the bottom the chat follows new messages
    fun setFloatingDate(adapter: ChatPagedAdapter) {
        val binding = _binding ?: return
        if (floatingDateListener != null) return
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val top = layoutManager.findLastVisibleItemPosition()
                adapter.snapshot().items.getOrNull(top)?.takeIf { recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE }?.let {
                    binding.tvTopTime.text = ChatUtils.getChatDate(it.date, "dd MMM yyyy")
                    binding.tvTopTime.visibility = View.VISIBLE
                }
                val atBottom = layoutManager.findFirstCompletelyVisibleItemPosition() <= 0
                viewModel.setScrollBottom(atBottom)
                if (atBottom) binding.fab.hide() else binding.fab.show()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) binding.tvTopTime.visibility = View.GONE
            }
        }
        floatingDateListener = listener
        binding.rvChat.addOnScrollListener(listener)
    }

    // The coach's hours for replies, when the coach has set them
    fun setBusinessHours() {
        val binding = _binding ?: return
        val hours = TrainerRepository.getTrainer()?.appConfigHash?.get("chat_business_hours") as? String
        Visibility(!hours.isNullOrEmpty(), binding.businessHoursContainer)
        binding.availableText.text = hours.orEmpty()
    }

    private fun setupBottomSheet(binding: FragmentChatMessagesBinding) {
        val behavior = BottomSheetBehavior.from(binding.bottomSheetAttachment)
        bottomSheetBehavior = behavior
        behavior.isHideable = true
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        behavior.addBottomSheetCallback(AbstractChatPagedFragmentSetupBottomSheetClosure(binding, this))
        binding.ivAttachment.setOnClickListener {
            Visibility(true, binding.viewBackground)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        binding.viewBackground.setOnClickListener { hideBottomSheet() }
        binding.layoutCancel.setOnClickListener { hideBottomSheet() }
        binding.layoutTakePhoto.setOnClickListener { hideBottomSheet(AbstractChatPagedFragmentSetupBottomSheetClosure2x1(this)) }
        binding.layoutRecordVideo.setOnClickListener { hideBottomSheet(AbstractChatPagedFragmentSetupBottomSheetClosure3x1(this)) }
        binding.layoutMicroPhone.setOnClickListener { hideBottomSheet(AbstractChatPagedFragmentSetupBottomSheetClosure4x1(this)) }
        binding.layoutPickGalleryPhoto.setOnClickListener { hideBottomSheet { imagePicker.launch("image/*") } }
        binding.layoutPickGalleryVideo.setOnClickListener { hideBottomSheet { videoPicker.launch("video/*") } }
        binding.layoutAttachment.setOnClickListener { hideBottomSheet { documentPicker.launch("*/*") } }
    }

    private fun hideBottomSheet(then: () -> Unit = {}) {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        _binding?.let { Visibility(false, it.viewBackground) }
        then()
    }

    // A file of the app's cache that the camera app writes to
    private fun cameraOutputUri(extension: String): Uri {
        val file = File(File(requireContext().cacheDir, "chat").apply { mkdirs() }, "${UUID.randomUUID()}$extension")
        cameraOutput = file
        return FileProvider.getUriForFile(requireContext(), "${requireContext().packageName}.fileprovider", file)
    }

    private fun withCameraPermission(action: () -> Unit) {
        afterCameraPermission = action
        imageCapturePermission.launch(AbstractChatPagedFragmentImageCapturePermissionClosure2().toTypedArray())
    }

    fun openCameraCapture() = withCameraPermission { takePicture.launch(cameraOutputUri(".jpg")) }

    fun openVideoRecorder() = withCameraPermission {
        recordVideo.launch(
            Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri(".mp4"))
                .putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxVideoAttachmentDuration.toInt())
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        )
    }

    fun openAudioChatFragment() =
        audioRecorderPermission.launch(AbstractChatPagedFragmentAudioRecorderPermissionClosure2().toTypedArray())

    private fun showAudioChat(fragment: AudioChatPlayerFragment) {
        childFragmentManager.beginTransaction().replace(R.id.fg_audio_chat_container, fragment).commitAllowingStateLoss()
    }

    private fun closeAudioChat() {
        childFragmentManager.findFragmentById(R.id.fg_audio_chat_container)?.let {
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
    }

    // A picked (gallery) picture is shown before it is sent; a photo just taken is sent at once
    fun compressAndSendImage(uri: Uri, isFromGallery: Boolean) {
        showLoading(true)
        lifecycleScope.launch(Dispatchers.IO, block = AbstractChatPagedFragmentCompressAndSendImageClosure(uri, this, isFromGallery))
    }

    fun showImagePreview() {
        val preview = viewModel.imagePreview ?: return
        DialogPopup.builder()
            .setTitle(getString(R.string.sendMessage))
            .setMessage(preview.identifier)
            .setPositiveButtonText(getString(R.string.confirm)) { viewModel.sendPreviewMessage() }
            .setNegativeButtonText(getString(R.string.cancel)) { viewModel.imagePreview = null }
            .build()
            .show(childFragmentManager, DialogPopup::class.java.name)
    }

    // Pictures and videos go their own way; documents of the known types up to the size limit are sent
    private fun determineTypeAndSendAttachment(uri: Uri) {
        lifecycleScope.launch(Dispatchers.IO) {
            val mimeType = FileUtils.getMimeType(uri)
            val fileName = displayName(uri)
            val extension = fileName.substringAfterLast('.', "")
            when {
                mimeType?.startsWith("image/") == true -> withContext(Dispatchers.Main) { compressAndSendImage(uri, true) }
                mimeType?.startsWith("video/") == true -> sendVideo(uri)
                ChatAttachmentType.values().none { it.extension.equals(extension, true) } ->
                    withContext(Dispatchers.Main, AbstractChatPagedFragmentDetermineTypeAndSendAttachmentClosure1x1(this@AbstractChatPagedFragment))
                sizeOf(uri) > maxAttachmentSize * BYTES_IN_MB ->
                    withContext(Dispatchers.Main, AbstractChatPagedFragmentDetermineTypeAndSendAttachmentClosure1x2(this@AbstractChatPagedFragment))
                else -> {
                    val identifier = "${UUID.randomUUID()}.${extension.lowercase(Locale.ROOT)}"
                    val path = ChatUtils.getChatAttachmentLocalPath(identifier, fileName)
                    if (!ChatUtils.copyUriToFile(uri, path)) return@launch
                    viewModel.imagePreview = null
                    viewModel.attachmentVideoPreview = null
                    viewModel.attachmentPreview =
                        AttachmentPreview(MessageType.ATTACHMENT, fileName, identifier, path, File(path).length(), mimeType)
                    withContext(Dispatchers.Main) { viewModel.sendPreviewMessage() }
                }
            }
        }
    }

    fun sendAttachmentVideo(uri: Uri) {
        lifecycleScope.launch(Dispatchers.IO) { sendVideo(uri) }
    }

    // Videos longer or larger than the coach allows are refused
    private suspend fun sendVideo(uri: Uri) {
        val retriever = MediaMetadataRetriever()
        val frame: Bitmap?
        val seconds: Long
        try {
            retriever.setDataSource(requireContext(), uri)
            seconds = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0) / 1000
            frame = retriever.getFrameAtTime(0)
        } catch (e: RuntimeException) {
            withContext(Dispatchers.Main) { showToast(getString(R.string.txt_invalid_media_format)) }
            return
        } finally {
            retriever.release()
        }
        when {
            seconds > maxVideoAttachmentDuration ->
                withContext(Dispatchers.Main, AbstractChatPagedFragmentSendAttachmentVideoClosure1x2x1(this))
            sizeOf(uri) > maxVideoAttachmentSize * BYTES_IN_MB ->
                withContext(Dispatchers.Main, AbstractChatPagedFragmentSendAttachmentVideoClosure1x3(this))
            else -> {
                val fileName = displayName(uri)
                val identifier = "${UUID.randomUUID()}.${fileName.substringAfterLast('.', "mp4").lowercase(Locale.ROOT)}"
                val path = ChatUtils.getChatVideoLocalPath(identifier, fileName)
                if (!ChatUtils.copyUriToFile(uri, path)) return
                val preview = frame?.let { bitmap ->
                    val thumbnail = File(requireContext().cacheDir, "$identifier.jpg")
                    thumbnail.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
                    ImageCompressionUtil.encodeFile(thumbnail).also { thumbnail.delete() }
                }
                viewModel.imagePreview = null
                viewModel.attachmentPreview = null
                viewModel.attachmentVideoPreview = AttachmentPreview(
                    MessageType.VIDEO, fileName, identifier, path, File(path).length(), FileUtils.getMimeType(uri),
                    seconds, preview, frame?.let { it.width.toFloat() / it.height.coerceAtLeast(1) },
                )
                withContext(Dispatchers.Main) { viewModel.sendPreviewMessage() }
            }
        }
    }

    private fun displayName(uri: Uri): String {
        requireContext().contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0)?.let { name -> return name } }
        return uri.lastPathSegment?.substringAfterLast('/') ?: UUID.randomUUID().toString()
    }

    private fun sizeOf(uri: Uri): Long = try {
        requireContext().contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length }
            ?.takeIf { it >= 0 } ?: requireContext().contentResolver.openInputStream(uri)?.use { it.available().toLong() } ?: 0
    } catch (e: Exception) {
        0
    }

    // Downloads the message's file into the chat's folders, the list showing its progress
    fun startAttachmentDownload(message: UserChatMessage, onDownloaded: ((File) -> Unit)? = null) {
        val path = ChatUtils.getLocalPath(message) ?: return
        val media = message.media ?: return
        lifecycleScope.launch(block = AbstractChatPagedFragmentStartAttachmentDownloadClosure1x1(this, message))
        val file = File(path)
        ChatUtils.getDownloadStorageRef(media.identifier, false, UploadFileSource.CHAT, media.baseUrl.orEmpty())
            .getFile(file)
            .addOnProgressListener {
                lifecycleScope.launch(block = AbstractChatPagedFragmentStartAttachmentDownloadClosure2x1x1(this, message, it))
            }
            .addOnSuccessListener {
                lifecycleScope.launch(block = AbstractChatPagedFragmentStartAttachmentDownloadClosure2x2x1(this, message))
                onDownloaded?.invoke(file)
            }
            .addOnFailureListener {
                file.delete()
                lifecycleScope.launch(block = AbstractChatPagedFragmentStartAttachmentDownloadClosure2x3x1(this, message))
                showToast(getString(R.string.something_went_wrong))
            }
    }

    override fun onImageClicked(userChatMessage: UserChatMessage) {
        val path = ChatUtils.getLocalPath(userChatMessage) ?: return
        if (File(path).exists()) openFile(File(path)) else startAttachmentDownload(userChatMessage) { openFile(it) }
    }

    override fun onImageRetryClicked(userChatMessage: UserChatMessage, position: Int) {
        if (userChatMessage.authorId == viewModel.userId && userChatMessage.media?.completed != true) {
            viewModel.retryUpload(userChatMessage)
        } else if (position >= 0) {
            _binding?.rvChat?.post { chatPagedAdapter.notifyItemChanged(position) }
        }
    }

    // Opens the message's file (played here for videos and voice messages), downloading it first
    override fun onAttachmentClicked(userChatMessage: UserChatMessage, saveToStorage: Boolean) {
        val path = ChatUtils.getLocalPath(userChatMessage) ?: return
        val file = File(path)
        if (!file.exists() || file.length() == 0L) {
            startAttachmentDownload(userChatMessage) { if (!saveToStorage) openAttachment(userChatMessage, it) }
        } else if (!saveToStorage) {
            openAttachment(userChatMessage, file)
        }
    }

    private fun openAttachment(message: UserChatMessage, file: File) {
        if (!isResumed) return
        when (message.type.lowercase(Locale.ROOT)) {
            MessageType.VIDEO.value -> startActivity(
                Intent(requireContext(), VideoPlayerActivity::class.java).putExtra("video_url", file.absolutePath)
            )
            MessageType.AUDIO.value ->
                showAudioChat(AudioChatPlayerFragment.newInstance(file.absolutePath, AudioChatMode.DIRECT_AUDIO_PLAY))
            else -> openFile(file)
        }
    }

    private fun openFile(file: File) = FileUtils.openFile(file, requireContext())

    // Pictures go to the device's gallery; other files are kept in the chat's folders
    override fun onSaveClicked(userChatMessage: UserChatMessage, position: Int) {
        if (userChatMessage.type.lowercase(Locale.ROOT) != MessageType.IMAGE.value) {
            onAttachmentClicked(userChatMessage, true)
            return
        }
        val save = { file: File ->
            BitmapFactory.decodeFile(file.absolutePath)?.let {
                FileUtils.saveBitmapToExternalPublicStorage(requireContext(), it, file.name, "image/jpeg")
            }
        }
        val path = ChatUtils.getLocalPath(userChatMessage) ?: return
        if (File(path).exists()) save(File(path)) else startAttachmentDownload(userChatMessage) { save(it) }
    }

    override fun onUnknownClicked(userChatMessage: UserChatMessage) {
        showToast(getString(R.string.txt_invalid_media_format))
    }

    override fun onChatDeepLinkAction(clickedUrl: String?) {
        val url = clickedUrl ?: return
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: android.content.ActivityNotFoundException) {
            showToast(getString(R.string.something_went_wrong))
        }
    }

    // A long press copies the message's text
    override fun onChatLongPress(userChatMessage: UserChatMessage) {
        val text = userChatMessage.body ?: return
        ClipBoardUtils.copyTextToClipboard(requireContext(), text, "chat", false, "")
    }

    override fun onDestroyView() {
        floatingDateListener = null
        bottomSheetBehavior = null
        seenMessageId = null
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_MAX_ATTACHMENT_MB = 25.0
        const val DEFAULT_MAX_VIDEO_SECONDS = 180.0
        const val DEFAULT_MAX_VIDEO_MB = 100.0
        private const val BYTES_IN_MB = 1024 * 1024

        val MESSAGE_DIFF = object : DiffUtil.ItemCallback<UserChatMessage>() {
            override fun areItemsTheSame(oldItem: UserChatMessage, newItem: UserChatMessage) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: UserChatMessage, newItem: UserChatMessage) = oldItem == newItem
        }
    }
}
