package com.seltafen.fitness.modules.checkin.utils

import android.content.Context
import android.graphics.Bitmap
import android.text.SpannableStringBuilder
import com.seltafen.fitness.modules.checkin.models.MeasurementModel
import com.seltafen.fitness.modules.checkin.models.PhotoModel
import com.seltafen.fitness.support.common.ProgressImageType
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.imageCompression.ImageCompressionUtil
import com.seltafen.fitness.support.utils.FileUtils
import com.seltafen.fitness.ui.R
import com.seltafen.repository.components.CheckInImageType
import com.seltafen.repository.components.MeasurementWrap
import com.seltafen.repository.components.TAGS
import com.seltafen.repository.core.TagsRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.CheckIn
import com.seltafen.repository.data.CheckInConfig
import com.seltafen.repository.data.Photo
import com.seltafen.repository.data.PhotoData
import com.seltafen.repository.data.Plan
import com.seltafen.repository.data.PlanState
import com.seltafen.repository.data.QuestionCell
import java.io.File
import java.util.EnumMap

/** The check-in schedule of a plan, and the check-in documents and photo files. */
object CheckInUtils {

    /** The tag of a check-in made outside a plan's schedule. */
    const val NO_PLAN_TAG = "00000000"

    private const val DATE = "yyyyMMdd"
    private const val ASPECT = 0.6666667f
    private const val IMAGE_MAX_SIZE = 1280f
    private const val IMAGE_QUALITY = 85

    /** Check-ins follow the plan's schedule while the plan runs (or is in its grace period). */
    fun isCheckInAllowed(): Boolean {
        val state = UserRepository.getCurrentUser()?.planState()
        return state == PlanState.Activated || state == PlanState.InGrace
    }

    /** The latest check-in may be edited while check-ins follow the plan. */
    fun isCheckInEditAllowed(): Boolean = isCheckInAllowed()

    /** "Week <n>" of the plan that started on [startDate] for the check-in scheduled on [tag]; "" outside a plan. */
    fun getWeekNumber(startDate: String?, tag: String?): String {
        if (startDate.isNullOrEmpty() || tag.isNullOrEmpty() || tag == NO_PLAN_TAG) return ""
        val days = DateHelper.getDaysDifference(tag, startDate, DATE)
        if (days < 0) return ""
        return "Week ${days / 7 + 1}"
    }

    /** Days from [toDate] to [fromDate], both written in [pattern]. */
    fun getDisplayDaysDifference(fromDate: String?, toDate: String?, pattern: String): Int =
        DateHelper.getDaysDifference(fromDate, toDate, pattern)

    /**
     * The card of the next check-in. Without a plan a check-in can be made at any time ([NO_PLAN_TAG]).
     * With one, check-ins are due every `checkin_frequency` days from the plan's start: one opens
     * `checkin_due_count` days before its date and stays open `checkin_overdue_count` days after it.
     */
    fun getCheckInCard(context: Context, plan: Plan?, lastCheckIn: CheckIn?, checkInConfig: CheckInConfig?): CheckInCard? {
        val title = context.getString(R.string.checkin_card_title)
        val start = plan?.startDate
        if (plan == null || start.isNullOrEmpty()) {
            return CheckInCard(CheckInState.NEXT_ENTRY_DUE, NO_PLAN_TAG, title, SpannableStringBuilder(), true)
        }
        val frequency = checkInConfig?.checkInFrequency?.takeIf { it > 0 } ?: 7
        val dueCount = checkInConfig?.checkInDueCount ?: 0
        val overdueCount = checkInConfig?.checkInOverDueCount ?: 0
        val today = DateHelper.getCurrentDate(DATE)
        val sinceStart = DateHelper.getDaysDifference(today, start, DATE)
        val current = DateHelper.format(DATE, DateHelper.addDays(start, (sinceStart.coerceAtLeast(0) / frequency) * frequency))
        val late = DateHelper.getDaysDifference(today, current, DATE)
        val done = lastCheckIn?.tag == current

        if (!done && late in 0..overdueCount) {
            return if (late == 0) {
                CheckInCard(CheckInState.NEXT_ENTRY_DUE, current, title, SpannableStringBuilder(context.getString(R.string.checkin_due_today)), true, 0)
            } else {
                CheckInCard(CheckInState.CURRENT_OVERDUE, current, title,
                    SpannableStringBuilder(context.getString(R.string.checkin_overdue_by, late)), true, late)
            }
        }
        val upcoming = if (late < 0) current else DateHelper.format(DATE, DateHelper.addDays(current, frequency))
        val next = if (lastCheckIn?.tag == upcoming) DateHelper.format(DATE, DateHelper.addDays(upcoming, frequency)) else upcoming
        val dueIn = DateHelper.getDaysDifference(next, today, DATE)
        return CheckInCard(CheckInState.NEXT_ENTRY_DUE, next, title,
            SpannableStringBuilder(context.getString(R.string.checkin_due_in, dueIn)), dueIn <= dueCount, dueIn)
    }

    /** The front, side and back photos of a check-in of [date]; a photo not taken has no data. */
    fun getPhotos(date: String?, photos: Photo?): List<PhotoModel> = CheckInImageType.values().map { type ->
        val data = when (type) {
            CheckInImageType.FRONT -> photos?.front
            CheckInImageType.SIDE -> photos?.side
            CheckInImageType.BACK -> photos?.back
        }
        PhotoModel(type, date, data, photos?.aspect ?: ASPECT, data?.identifier ?: photos?.identifier, type.localeName())
    }

    /** The measurement values of a check-in, in the user's order. */
    fun getMeasurements(measurements: Map<String, Double?>?): List<MeasurementModel> =
        MeasurementUnitUtils.getMeasurablesFromObject(measurements)

    /** Every measurement the user tracks with the check-in's value for it (0 when it has none), for editing. */
    fun getMeasurementsWrap(measurements: Map<String, Double?>?): List<MeasurementWrap> {
        val tags = TagsRepository.getTagWrap(TAGS.MEASUREMENTS.value)
        val user = UserRepository.getCurrentUser()?.user
        return user?.measurements.orEmpty()
            .filter { it.value.tracking == true }
            .entries.sortedBy { it.value.priority ?: Int.MAX_VALUE }
            .map { MeasurementWrap(it.key, measurements?.get(it.key) ?: 0.0, tags, it.value.priority, it.value) }
    }

    /** The app's own copy of the image [fileName]. */
    fun getLocalFilePath(fileName: String): String = FileUtils.getLocalFilePath(fileName)

    private fun compress(path: String, name: String): String {
        val destination = FileUtils.getLocalFilePath(name)
        ImageCompressionUtil.compressImage(File(path), Bitmap.CompressFormat.JPEG, IMAGE_MAX_SIZE, IMAGE_QUALITY, destination)
        return destination
    }

    private fun ProgressImageType.key(): String = CheckInImageType.valueOf(name).key

    /** The photos compressed into the app's files as "<side>_<id>" (their upload names without ".jpg"). */
    fun getCompressedImageMap(id: String, imageHashMap: EnumMap<ProgressImageType, String?>): EnumMap<ProgressImageType, String> {
        val compressed = EnumMap<ProgressImageType, String>(ProgressImageType::class.java)
        imageHashMap.forEach { (type, path) ->
            if (!path.isNullOrEmpty()) compressed[type] = compress(path, "${type.key()}_$id")
        }
        return compressed
    }

    /** As [getCompressedImageMap], each photo with its own identifier ("<id>.jpg"). */
    fun getCompressedImageMapMultiIdentifier(
        imageHashMap: EnumMap<ProgressImageType, Pair<String, String?>?>
    ): EnumMap<ProgressImageType, Pair<String, String?>?> {
        val compressed = EnumMap<ProgressImageType, Pair<String, String?>?>(ProgressImageType::class.java)
        imageHashMap.forEach { (type, pair) ->
            if (pair != null && pair.first.isNotEmpty()) {
                val id = pair.second.orEmpty().removeSuffix(".jpg")
                compressed[type] = Pair(compress(pair.first, "${type.key()}_$id"), pair.second)
            }
        }
        return compressed
    }

    /**
     * The fields of a new check-in document: today's date, the schedule [targetTag], the photos (a small
     * preview of each, the files go to storage as "<side>_<identifier>"), the [measurementMap] and the answers.
     */
    fun createCheckInMap(
        targetTag: String,
        imageHashMap: Map<ProgressImageType, String?>?,
        identifier: String,
        measurementMap: Map<String, Double>,
        questionMap: List<QuestionCell>? = null
    ): HashMap<String, Any?> {
        val photos = HashMap<String, Any?>()
        imageHashMap?.forEach { (type, path) ->
            if (!path.isNullOrEmpty()) {
                photos[type.key()] = hashMapOf<String, Any?>(
                    "completed" to true,
                    "image_data" to ImageCompressionUtil.encode(path),
                    "identifier" to identifier
                )
            }
        }
        if (photos.isNotEmpty()) {
            photos["aspect"] = ASPECT
            photos["identifier"] = identifier
        }
        val answers = HashMap<String, List<String>>()
        questionMap?.forEach { cell -> cell.answer?.let { answers[it.qId] = it.answers } }
        return hashMapOf(
            "date" to DateHelper.getCurrentDate(DATE),
            "tag" to targetTag,
            "photos" to photos,
            "measurements" to HashMap(measurementMap),
            "answers" to answers
        )
    }
}
