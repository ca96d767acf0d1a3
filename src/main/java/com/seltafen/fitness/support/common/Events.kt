package com.seltafen.fitness.support.common

/** A bottom tab of the home screen was selected. */
class HomeTabEvent(val launcherId: Int) : BaseEventClass()

/** The unit system changed: screens showing measurements reload them. */
class ReloadData : BaseEventClass()

/** A new profile picture was saved under [fileName] and is to be uploaded. */
class UploadProfilePic(val fileName: String?) : BaseEventClass()

/** Progress of an upload of the file [fileName]. */
data class FileUploadData(val fileName: String?, val uploadState: UploadState) : BaseEventClass()

/** A workout's media finished downloading (or failed): its screen refreshes the download state. */
class DownloadFileEvent : BaseEventClass()

/** Downloaded workouts were deleted. */
class WorkoutDeleteEvent : BaseEventClass()

enum class UploadState { INITIALIZED, UPLOADING, UPLOADED, FAILED }

/** Where an uploaded file belongs. */
enum class FileSource { PROFILE, CHECK_IN }

enum class ContentType { IMAGE }

/** The three poses of check-in progress photos. */
enum class ProgressImageType { FRONT, SIDE, BACK }
