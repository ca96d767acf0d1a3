/*
 * Drives a home progression screen. Once the active plan is observed, it subscribes to the
 * check-in, measurement and exercise aggregates from AggregateRepository and turns them into cell
 * lists, a check-in header and a photo comparison, each posted on its own MediatorLiveData. A
 * successful plan emission starts all three load methods. A missing plan instead posts a null
 * plan, fetches one check-in directly and posts empty measurement and exercise lists. Check-in
 * work runs through shared mutable state: the aggregate observer first fills mLatestCheckInDoc and
 * firstCheckIn/lastCheckIn, and only then do getCheckInForComparison and getCheckInLiveData
 * observe those documents.
 */
package com.seltafen.fitness.modules.progress.viewmodel

import android.app.Application
import android.text.SpannableString
import android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE
import android.text.style.RelativeSizeSpan

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.seltafen.fitness.modules.checkin.models.CheckInHeaderModel
import com.seltafen.fitness.modules.checkin.models.ComparePhotosModel
import com.seltafen.fitness.modules.checkin.models.MeasurementModel
import com.seltafen.fitness.modules.checkin.utils.CheckInUtils
import com.seltafen.fitness.modules.checkin.utils.MeasurementUnitUtils
import com.seltafen.fitness.modules.progress.cell.HomeProgressionEmptyImageCell
import com.seltafen.fitness.modules.progress.cell.HomeProgressionImageCell
import com.seltafen.fitness.modules.progress.cell.HomeProgressionSingleImageCell
import com.seltafen.fitness.modules.progress.cell.ProgressionExerciseCell
import com.seltafen.fitness.modules.progress.cell.ProgressionMeasurementCell
import com.seltafen.fitness.modules.progress.model.ProgressionComparisonImageModel
import com.seltafen.fitness.modules.progress.model.ProgressionComparisonSingleImageModel
import com.seltafen.fitness.modules.progress.model.ProgressionExerciseModel
import com.seltafen.fitness.modules.progress.model.ProgressionExerciseValueModel
import com.seltafen.fitness.modules.progress.model.ProgressionMeasurementModel
import com.seltafen.fitness.modules.progress.model.ProgressionValueModel
import com.seltafen.fitness.support.common.Event
import com.seltafen.fitness.support.common.Resource
import com.seltafen.fitness.support.extension.ifZero
import com.seltafen.fitness.support.helper.DateHelper
import com.seltafen.fitness.support.utils.CustomTypefaceSpan
import com.seltafen.fitness.support.utils.dumpError
import com.seltafen.fitness.ui.R
import com.seltafen.fitness.ui.cell.Cell
import com.seltafen.fitness.ui.core.BaseScopeViewModel
import com.seltafen.repository.components.BaseAggregateWrap
import com.seltafen.repository.components.CheckInAggregateWrap
import com.seltafen.repository.components.CheckInWrap
import com.seltafen.repository.components.ExerciseAggregateWrap
import com.seltafen.repository.components.MeasurementAggregateWrap
import com.seltafen.repository.components.PlanWrap
import com.seltafen.repository.core.AggregateRepository
import com.seltafen.repository.core.CheckInRepository
import com.seltafen.repository.core.ConfigRepository
import com.seltafen.repository.core.PlanRepository
import com.seltafen.repository.core.TrainerRepository
import com.seltafen.repository.core.UserRepository
import com.seltafen.repository.data.CheckIn
import com.seltafen.repository.data.ExerciseMax
import com.seltafen.repository.platform.data.domain.ExerciseTypeKeys
import com.google.firebase.firestore.DocumentReference

import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

/**
 * Callers start everything with observePlanLiveData and read results from the LiveData fields; the
 * public getters near the end read repositories directly and need no prior setup.
 */
class HomeProgressionViewModel(val app: Application) : BaseScopeViewModel(app) {

    /**
     * Map keys into mFirstLastCheckIn; getCheckInComparisonData and getComparisonDataForShare read
     * the same two keys, so they must stay in step with the writers.
     */
    internal val FIRST_CHECKIN: String = "first"
    internal val LAST_CHECKIN: String = "last"
    /**
     * Each holds either a DocumentReference or a String document path, the two forms the path
     * extraction below accepts; anything else fails the String cast when the document is observed.
     */
    private var firstCheckIn: Any? = null
    private var lastCheckIn: Any? = null
    /**
     * Last successful check-in aggregate. It is kept when a later emission fails, so
     * mCheckInAggregateLive may re-post an old value.
     */
    private var mCheckInAggregateWrap: CheckInAggregateWrap? = null
    /**
     * Check-in documents to observe for the header: up to two from the aggregate, or remote paths
     * appended by the collection fallback. Elements follow the same DocumentReference-or-String
     * rule as firstCheckIn.
     */
    private var mLatestCheckInDoc: MutableList<Any?> = mutableListOf()
    internal val mLatestCheckInList: MutableList<CheckInWrap> = mutableListOf()
    /**
     * Holds the check-ins used for the photo comparison, keyed by FIRST_CHECKIN and LAST_CHECKIN;
     * getCheckInComparisonData treats any non-empty map as having a FIRST_CHECKIN entry.
     */
    internal val mFirstLastCheckIn: MutableMap<String, CheckInWrap> = mutableMapOf()

    /**
     * Re-posts the active plan on success and null otherwise. getCheckInCollectionData checks its
     * current value before building the header.
     */
    val mPlanLive: MediatorLiveData<PlanWrap> = MediatorLiveData()

    /**
     * Number of check-in documents found by the last aggregate emission, or 1 when that emission
     * failed.
     */
    val mCheckInCountLive: MutableLiveData<Event<Int>> = MutableLiveData()

    val mCheckInAggregateLive: MediatorLiveData<CheckInAggregateWrap> = MediatorLiveData()

    val mCheckinCellLive: MediatorLiveData<Resource<CheckInHeaderModel>> = MediatorLiveData()

    /**
     * Rebuilt on every getCheckInComparisonData call: photo pairs, single photos, or one empty
     * cell.
     */
    val mComparisonImageList: MutableList<Cell> = mutableListOf()

    val mComparisonImageListLive: MediatorLiveData<Event<List<Cell>>> = MediatorLiveData()

    /**
     * Measurement key to (date to raw stored value), filled from the aggregate with zero values
     * skipped and cleared on each getMeasurementData call.
     */
    private val mMeasurementList: HashMap<String, HashMap<String, Any?>> = HashMap()

    /**
     * One model per measurable from MeasurementUnitUtils, rebuilt on each getMeasurementData call.
     */
    val mMeasurementCellList: MutableList<ProgressionMeasurementModel> = mutableListOf()

    val mMeasurementListLive: MediatorLiveData<Event<List<ProgressionMeasurementCell>>> =
        MediatorLiveData()

    /**
     * Posts true when no measurable has a positive target.
     */
    val mMeasurementTargetLive: MediatorLiveData<Event<Boolean>> = MediatorLiveData()

    private val mExerciseLogs: HashMap<String, HashMap<String, ExerciseMax?>> = HashMap()

    val mExerciseProgressionLive: MediatorLiveData<Event<List<ProgressionExerciseCell>>> =
        MediatorLiveData()

    /**
     * Re-registers the active plan source so that repeated calls replace the earlier observer
     * instead of adding a second one.
     */
    fun observePlanLiveData() {
        val planLiveData = PlanRepository.activePlan()
        planLiveData?.let {
            // MediatorLiveData rejects adding the same source again with a different observer, so
            // the old registration is removed first.
            mPlanLive.removeSource(it)
            mPlanLive.addSource(it) { planResource ->
                if (planResource.isSuccessful) {
                    // Every successful plan emission re-subscribes all three aggregates; each load
                    // method removes its previous source before adding it again.
                    loadCheckInAggregate()
                    loadMeasurementAggregate()
                    loadExerciseAggregate()
                    mPlanLive.postValue(planResource.data())
                } else {
                    mPlanLive.postValue(null)
                }
            }
        } ?: kotlin.run {
            // With no plan source, check-ins come from a direct collection query and the
            // measurement and exercise lists are built from null, which posts empty lists.
            mPlanLive.postValue(null)
            getCheckInCollectionData()
            getMeasurementData(null)
            getExerciseData(null)
        }
    }

    /**
     * Observes the check-in aggregate. It picks up to two documents for the header and the first
     * and last photo-bearing dates for the comparison, then triggers the observers that load those
     * documents.
     */
    private fun loadCheckInAggregate() {
        val liveData = AggregateRepository.observeCheckIns()
        mCheckInAggregateLive.removeSource(liveData)
        mCheckInAggregateLive.addSource(liveData) {
            if (it.isSuccessful && it.data() is CheckInAggregateWrap) {
                mLatestCheckInDoc.clear()
                mCheckInAggregateWrap = it.data() as CheckInAggregateWrap
                // Keys are sorted by the comparator, and the positions below depend on that order.
                val checkInKeys: List<String> =
                    mCheckInAggregateWrap?.checkInAggregates?.data?.keys?.toList()
                        ?.sortedWith(HomeProgressionViewModelLoadCheckInAggregateLambdaLambdaInlinedSortedByClosure12x11x1())
                        .orEmpty()
                // With two or more keys, the last key's document is added first and the
                // second-to-last key's document second. For example, sorted keys [k1, k2, k3] give
                // [doc(k3), doc(k2)]. A single key gives a one-element list.
                if (checkInKeys.size > 1) {
                    mCheckInAggregateWrap?.checkInAggregates?.data?.get(checkInKeys[checkInKeys.size - 1])
                        ?.let { doc ->
                            mLatestCheckInDoc.add(doc)
                        }
                    mCheckInAggregateWrap?.checkInAggregates?.data?.get(checkInKeys[checkInKeys.size - 2])
                        ?.let { doc ->
                            mLatestCheckInDoc.add(doc)
                        }
                } else if (checkInKeys.size == 1) {
                    mCheckInAggregateWrap?.checkInAggregates?.data?.get(checkInKeys.first())?.let {
                        mLatestCheckInDoc.add(it)
                    }
                } else {
                    mLatestCheckInDoc = mutableListOf()
                }
                val photoMap = mCheckInAggregateWrap?.checkInAggregates?.photos
                // Keeps only photo dates that also exist in the aggregate data, so a photo flag
                // without a matching check-in is ignored.
                val metricContainsKeysOfPhotos =
                    photoMap?.keys?.toList()
                        ?.sortedWith(HomeProgressionViewModelLoadCheckInAggregateLambdaLambdaInlinedSortedByClosure12x11x2())
                        ?.filter { date ->
                            mCheckInAggregateWrap?.checkInAggregates?.data?.keys?.contains(date) ?: false
                        } ?: listOf()
                // First and last dates whose photo flag is exactly true. A null or false flag is
                // skipped.
                val photoFirst =
                    metricContainsKeysOfPhotos.firstOrNull { photoMap?.get(it) == true }
                val photoLast =
                    metricContainsKeysOfPhotos.lastOrNull { photoMap?.get(it) == true }
                val map = mCheckInAggregateWrap?.checkInAggregates?.data
                // With no photo dates, both are cleared. With one qualifying date, first equals
                // last, so only firstCheckIn is set and the comparison shows single images.
                // Otherwise both ends are set.
                if (photoFirst == null && photoLast == null) {
                    firstCheckIn = null
                    lastCheckIn = null
                } else if (photoFirst == photoLast) {
                    firstCheckIn = map?.get(photoFirst)
                    lastCheckIn = null
                } else {
                    firstCheckIn = map?.get(photoFirst)
                    lastCheckIn = map?.get(photoLast)
                }
            }
            // These two calls read the fields set above, so they must run after that block. On
            // failure the direct collection query is used instead.
            if (it.isSuccessful) {
                getCheckInForComparison()
                getCheckInLiveData()
            } else {
                getCheckInCollectionData()
            }
            // The count is the number of header documents found, 0 to 2. A failed load reports 1.
            mCheckInCountLive.postValue(Event(if (it.isSuccessful) mLatestCheckInDoc.size else 1))
            mCheckInAggregateLive.postValue(mCheckInAggregateWrap)
        }
    }


    /**
     * Rebuilds the exercise cells on each aggregate emission; anything other than a successful
     * ExerciseAggregateWrap posts an empty list.
     */
    private fun loadExerciseAggregate() {
        val liveData = AggregateRepository.observeExercise()
        mExerciseProgressionLive.removeSource(liveData)
        mExerciseProgressionLive.addSource(liveData) {
            mExerciseLogs.clear()
            if (it.isSuccessful && it.data() is ExerciseAggregateWrap)
                getExerciseData(it.data() as ExerciseAggregateWrap)
            else
                mExerciseProgressionLive.postValue(Event(listOf()))
        }
    }

    /**
     * Produces one cell per exercise and per value type that has at least one non-zero entry, so
     * one exercise can give up to six cells. A null aggregate posts an empty list.
     */
    private fun getExerciseData(exerciseAggregate: ExerciseAggregateWrap?) {
        val exerciseCellList = mutableListOf<ProgressionExerciseCell>()
        exerciseAggregate?.map?.keys?.forEach { metricKey ->
            exerciseAggregate.map?.get(metricKey)?.let { exerciseMaxType ->
                val displayName = exerciseMaxType.name
                // Each filter keeps dates whose relevant value is non-zero: value1 for reps and
                // duration, value2 for reps-and-weight (both run through ifZero with the entry's
                // closure). For distance, meters and calories a null value counts as zero and is
                // dropped.
                val contentNonZeroRepMap = exerciseMaxType.reps?.filter {
                    it.value.value1.ifZero(HomeProgressionViewModelGetExerciseDataRepsDateMapClosure1x1x1(it)) != 0.0
                }
                val contentNonZeroRepAndWeightMap = exerciseMaxType.repsAndWeight?.filter {
                    it.value.value2.ifZero(HomeProgressionViewModelGetExerciseDataRepsAndWeightDateMapClosure1x1x1(it)) != 0.0
                }
                val contentNonZeroDurationMap = exerciseMaxType.duration?.filter {
                    it.value.value1.ifZero(HomeProgressionViewModelGetExerciseDataDurationDateMapClosure1x1x1(it)) != 0.0
                }
                val contentNonZeroDistanceMap = exerciseMaxType.distance?.filter {
                    (it.value.value1 ?: 0.0) != 0.0
                }
                val contentNonZeroMetersMap = exerciseMaxType.meters?.filter {
                    (it.value.value1 ?: 0.0) != 0.0
                }
                val contentNonZeroCalsMap = exerciseMaxType.cals?.filter {
                    (it.value.value1 ?: 0.0) != 0.0
                }
                // Types are added in a fixed order (reps, weight, duration, distance, meters,
                // calories), which is the order their cells are appended before the final sort.
                val nonZeroValueMap = mutableListOf<Pair<String, Map<String, ExerciseMax?>?>>()
                if (!contentNonZeroRepMap.isNullOrEmpty()) {
                    nonZeroValueMap.add(Pair(ExerciseTypeKeys.REPS.value, contentNonZeroRepMap))
                }
                if (!contentNonZeroRepAndWeightMap.isNullOrEmpty()) {
                    nonZeroValueMap.add(
                        Pair(
                            ExerciseTypeKeys.WEIGHT.value,
                            contentNonZeroRepAndWeightMap
                        )
                    )
                }
                if (!contentNonZeroDurationMap.isNullOrEmpty()) {
                    nonZeroValueMap.add(Pair(ExerciseTypeKeys.DURATION.value, contentNonZeroDurationMap))
                }
                if (!contentNonZeroDistanceMap.isNullOrEmpty()) {
                    nonZeroValueMap.add(Pair(ExerciseTypeKeys.DISTANCE.value, contentNonZeroDistanceMap))
                }
                if (!contentNonZeroMetersMap.isNullOrEmpty()) {
                    nonZeroValueMap.add(Pair(ExerciseTypeKeys.METERS.value, contentNonZeroMetersMap))
                }
                if (!contentNonZeroCalsMap.isNullOrEmpty()) {
                    nonZeroValueMap.add(Pair(ExerciseTypeKeys.CALS.value, contentNonZeroCalsMap))
                }
                if (nonZeroValueMap.isEmpty()) {
                    // Return if all values are zero
                    return@forEach
                }
                nonZeroValueMap.forEach { typeExerciseData ->
                    val tempMaxMap = hashMapOf<String, ProgressionExerciseValueModel>()
                    // Non-null here because only non-empty maps were added above.
                    val tempMaxValue = typeExerciseData.second!!
                    val dates =
                        tempMaxValue.keys.toList()
                            .sortedWith(HomeProgressionViewModelGetExerciseDataLambdaLambdaInlinedSortedByClosure27x26x1())
                    // Start is the first date in comparator order; end is the last only when there
                    // are two or more dates. For example, dates [a, b, c] give start a and end c,
                    // and a single date a gives start a and no end.
                    val startValue =
                        dates.first() to tempMaxValue[dates.first()]
                    val endValue =
                        if (dates.size > 1) dates.last() to tempMaxValue[dates.last()] else null
                    tempMaxMap[typeExerciseData.first] =
                        ProgressionExerciseValueModel(startValue, endValue)
                    // tempMaxMap is fresh per type and has just received one entry, so this branch
                    // runs every time.
                    if (tempMaxMap.isNotEmpty()) {
                        val model = ProgressionExerciseModel(
                            firestoreKey = metricKey,
                            displayName = displayName ?: "",
                            typeKey = typeExerciseData.first,
                            values = tempMaxMap,
                            isBookMark = exerciseMaxType.bookmark?.get(
                                typeExerciseData.first
                            ) ?: false
                        )
                        exerciseCellList.add(ProgressionExerciseCell(model))
                    }
                }
            }
        }
        // Sorting is skipped for zero or one cell. Otherwise the list is replaced in place with
        // the comparator's order.
        if (exerciseCellList.size > 1) {
            val sortedList =
                exerciseCellList.sortedWith(HomeProgressionViewModelGetExerciseDataInlinedSortByClosure())
            exerciseCellList.clear()
            exerciseCellList.addAll(sortedList)
        }
        mExerciseProgressionLive.postValue(Event(exerciseCellList))
    }

    /**
     * On success the data is handed to getMeasurementData. On failure an empty list is posted and
     * the target flag is still refreshed, so the target state stays current.
     */
    private fun loadMeasurementAggregate() {
        val liveData = AggregateRepository.observeMeasurements()
        mMeasurementListLive.removeSource(liveData)
        mMeasurementListLive.addSource(liveData) {
            if (it.isSuccessful) {
                getMeasurementData(it.data() as BaseAggregateWrap)
            } else {
                mMeasurementListLive.postValue(Event(listOf()))
                checkMeasurementTargetValues()
            }
        }
    }

    /**
     * Builds one measurement cell per measurable, with first and last values and a direction flag.
     * When the argument is not a MeasurementAggregateWrap, including null, no cells are built and
     * an empty list is posted.
     */
    private fun getMeasurementData(measurementAggregateWrap: BaseAggregateWrap?) {
        mMeasurementList.clear()
        mMeasurementCellList.clear()
        val user = UserRepository.getCurrentUser()
        // Refreshes the measurable list for the current user before it is read, so getMeasurable
        // below reflects that user's settings.
        user?.let {
            MeasurementUnitUtils.updateSortedMap(it.user)
        }
        val measurementList = MeasurementUnitUtils.getMeasurable()
        // Runs before the aggregate check, so the target flag is posted even when there is no
        // data.
        checkMeasurementTargetValues()
        (measurementAggregateWrap as? MeasurementAggregateWrap)?.let { aggregate ->
            aggregate.measurementAggregate.keys.toList()
                .sortedWith(HomeProgressionViewModelGetMeasurementDataLambdaInlinedSortedByClosure40x1())
                .forEach { date ->
                    aggregate.measurementAggregate[date]?.keys?.forEach { measurementKey ->
                        aggregate.measurementAggregate[date]?.get(measurementKey)
                            ?.let { measurementValue ->
                                if (measurementValue.toString()
                                        .toDoubleOrNull() != 0.0
                                ) { // Don't add values which are zero
                                    // Groups values by measurement key, then by date. A value
                                    // whose text does not parse as a number is not equal to 0.0,
                                    // so it is kept here and later reads as 0.0.
                                    if (mMeasurementList[measurementKey] == null) {
                                        val data = hashMapOf<String, Any?>()
                                            .apply { put(date, measurementValue) }
                                        mMeasurementList[measurementKey] = data
                                    } else {
                                        mMeasurementList[measurementKey]?.put(
                                            date,
                                            measurementValue
                                        )
                                    }
                                }
                            }
                    }
                }
            // Only keys known to MeasurementUnitUtils become cells; aggregate keys outside that
            // list are dropped. Measurables without data still get a cell with no values.
            measurementList.forEach { measurement ->
                val firestoreKey = measurement.firestoreKey
                val measurementHash = mMeasurementList[firestoreKey]
                if (measurementHash != null) {
                    val dateKeyMap = mMeasurementList[firestoreKey] ?: HashMap()
                    // The order is set by the comparator, not by the insertion order of the
                    // HashMap.
                    val dates = dateKeyMap.keys.toMutableList()
                        .sortedWith(HomeProgressionViewModelGetMeasurementDataLambdaLambdaInlinedSortedByClosure40x39x1())
                    val isAdditionalValue = dates.size > 1
                    val startValue =
                        ProgressionValueModel(
                            dates.first(),
                            dateKeyMap[dates.first()].toString().toDoubleOrNull() ?: 0.0
                        )
                    var endValue =
                        if (isAdditionalValue) {
                            ProgressionValueModel(
                                dates.last(),
                                dateKeyMap[dates.last()].toString().toDoubleOrNull() ?: 0.0
                            )
                        } else {
                            null
                        }
                    // A target of 0.0 is treated as no target for the direction check, while the
                    // model below still receives the raw target.
                    val target = measurement.target?.takeIf {
                        it != 0.0
                    }

                    /* Here we are checking 3 scenarios
                     * 1. There is only 1 of the measurement. In this case, there is no indicator
                     * 2. There is target. We check if the target is the highest or lowest or middle
                     *    And then decide the indicator.
                     * 3. We do a normal comparison and show the indicator of greater value.
                     */
                    val isIncrease: Boolean? = when {
                        // only 1 value
                        !isAdditionalValue -> null
                        // 2 values are present && 1 target
                        target != null -> {
                            if (endValue == null) {
                                null
                            } else {
                                // A when branch matches when target equals the branch value.
                                // Example with target 80, start 70, end 75: the highest is 80,
                                // which equals the target, so the result is end > start, which is
                                // true. With target 60, start 70, end 65 the target is the lowest,
                                // so the result is end < start, which is true. With target 72,
                                // start 70, end 75 the target is in the middle, which gives false.
                                // Equal start and end give null in the first two cases.
                                when (target) {
                                    // If Target is highest value
                                    target.coerceAtLeast(startValue.value.coerceAtLeast(endValue.value))
                                    -> {
                                        // When the target ties the highest value, for example
                                        // target 75, start 70, end 75, this branch is taken.
                                        if (endValue.value != startValue.value) endValue.value > startValue.value
                                        else null
                                    }
                                    // If Target is lowest value
                                    target.coerceAtMost(startValue.value.coerceAtMost(endValue.value))
                                    -> {
                                        if (endValue.value != startValue.value) endValue.value < startValue.value
                                        else null
                                    }
                                    // if Target is middle value
                                    else -> false
                                }
                            }
                        }
                        // no target
                        else -> if ((endValue?.value ?: 0.0) != startValue.value) {
                            (endValue?.value ?: 0.0) > startValue.value
                        } else {
                            // With no target, the result is true for a rise and false for a fall,
                            // for example 70 to 68 gives false; equal values give null, so no
                            // indicator is shown.
                            null
                        }
                    }
                    val measurementModel = ProgressionMeasurementModel(
                        firestoreKey,
                        measurement.displayName ?: " - ",
                        startValue,
                        endValue,
                        isIncrease,
                        measurement.target,
                        unitType = measurement.unitType.value
                    )
                    mMeasurementCellList.add(measurementModel)
                } else {
                    // A measurable with no recorded values gets a cell with no start, end or
                    // direction but keeps its target and unit.
                    val measurementModel = ProgressionMeasurementModel(
                        firestoreKey,
                        measurement.displayName ?: " - ",
                        null,
                        null,
                        null,
                        measurement.target,
                        measurement.unitType.value
                    )
                    mMeasurementCellList.add(measurementModel)
                }
            }
        }
        // Cells are wrapped from the full model list, so the posted order follows getMeasurable.
        val list = mMeasurementCellList.map { ProgressionMeasurementCell(it) }
        this.mMeasurementListLive.postValue(Event(list))
    }

    /**
     * firstOrNull finds any measurable with a positive target; null and 0.0 do not count. For
     * example, targets [null, 0.0] post true, and [0.0, 65.0] post false.
     */
    private fun checkMeasurementTargetValues() {
        val hasTarget = MeasurementUnitUtils.getMeasurable().firstOrNull {
            (it.target ?: 0.0) > 0.0
        }
        mMeasurementTargetLive.postValue(Event(hasTarget == null))
    }

    /**
     * Observes each document in mLatestCheckInDoc for the header card. With no documents, the
     * header is built at once from the cleared, empty list, so the card gets no last check-in.
     */
    private fun getCheckInLiveData() {
        val size = mLatestCheckInDoc.size
        // This counter and the expected size are shared by every handler created in the loop, so
        // the handlers can coordinate across all the documents.
        val ref = AtomicReference<Int?>(0)
        mLatestCheckInList.clear()
        if (mLatestCheckInDoc.size == 0) {
            createCheckInHeaderModel(mLatestCheckInList.map { it.checkIn })
        } else {
            mLatestCheckInDoc.forEach {
                // A document entry is either a DocumentReference, whose path is used, or already a
                // String path.
                val path =
                    if (it is DocumentReference) it.path
                    else it as String
                val checkInDocLiveData = CheckInRepository.getCheckInDocLiveData(path)
                // The previous registration for the same LiveData is dropped before re-adding, as
                // required by MediatorLiveData.
                mCheckinCellLive.removeSource(checkInDocLiveData)
                dumpError("Observer ${mCheckinCellLive.hasActiveObservers()}")
                val function = HomeProgressionViewModelGetCheckInLiveDataClosure2x1x1(ref, size, this)
                mCheckinCellLive.addSource(checkInDocLiveData) { resource ->
                    function(resource)
                }
            }
        }
    }

    /**
     * Builds the header card from the last check-in in comparator order. A null or empty input
     * passes no check-in, and a null card posts an error Resource instead of a model.
     */
    internal fun createCheckInHeaderModel(latestCheckIns: List<CheckIn>?) {
        val checkInList =
            latestCheckIns?.sortedWith(HomeProgressionViewModelCreateCheckInHeaderModelInlinedSortedByClosure())
        val plan = PlanRepository.getActivePlan()
        val weekStartDate = plan?.plan?.startDate
        // The active plan is passed only when check-ins are currently allowed; otherwise the card
        // is built without a plan.
        val checkInCard = CheckInUtils.getCheckInCard(
            app,
            if (CheckInUtils.isCheckInAllowed()) PlanRepository.getActivePlan()?.plan else null,
            checkInList?.lastOrNull(),
            checkInConfig = TrainerRepository.getTrainer()?.trainer?.checkInConfig
        )
        val checkInHeaderModel = checkInCard?.let {
            // The week number is derived from the plan start date and the card's target tag.
            val checkInTag = CheckInUtils.getWeekNumber(weekStartDate, checkInCard.targetTag)
            // A target tag of all zeros is replaced by today's date in yyyyMMdd, so the formatted
            // date below always gets a real value.
            val checkInTargetDate = checkInCard.targetTag.let { targetDate ->
                if (targetDate == "00000000") DateHelper.getCurrentDate("yyyyMMdd") else targetDate
            }
            CheckInHeaderModel(
                checkInTag,
                DateHelper.formatDate("yyyyMMdd", "dd MMM yyyy", checkInTargetDate),
                checkInCard,
                false
            )
        }
        checkInHeaderModel?.let {
            mCheckinCellLive.postValue(Resource(checkInHeaderModel))
        } ?: mCheckinCellLive.postValue(Resource(Exception()))
    }

    /**
     * Counts how many of firstCheckIn and lastCheckIn are set (0, 1 or 2). With none set, the
     * comparison is built directly from mFirstLastCheckIn. Otherwise each document is observed.
     */
    private fun getCheckInForComparison() {
        val ref = AtomicReference<Int?>(0)
        if (firstCheckIn != null) {
            ref.set((ref.get() ?: 0) + 1)
        }
        if (lastCheckIn != null) {
            ref.set((ref.get() ?: 0) + 1)
        }
        if (ref.get() == 0) {
            getCheckInComparisonData()
        } else {
            // ref1 is shared by both handlers and starts at 0, and ref carries the expected total,
            // so the handlers can tell when both documents have arrived.
            val ref1 = AtomicReference<Int?>(0)
            firstCheckIn?.let { firstDoc ->
                val path =
                    if (firstDoc is DocumentReference) firstDoc.path
                    else firstDoc as String
                val checkInDocLiveData = CheckInRepository.getCheckInDocLiveData(path)
                mComparisonImageListLive.removeSource(checkInDocLiveData)
                val function = HomeProgressionViewModelGetCheckInForComparisonClosure1x1x1(ref1, ref, this)
                mComparisonImageListLive.addSource(checkInDocLiveData) {
                    function(it)
                }
            }
            lastCheckIn?.let { secondDoc ->
                val path =
                    if (secondDoc is DocumentReference) secondDoc.path else secondDoc as String
                val checkInDocLiveData = CheckInRepository.getCheckInDocLiveData(path)
                mComparisonImageListLive.removeSource(checkInDocLiveData)
                val function = HomeProgressionViewModelGetCheckInForComparisonClosure2x1x1(ref1, ref, this)
                mComparisonImageListLive.addSource(checkInDocLiveData) {
                    function(it)
                }
            }
        }
    }

    /**
     * Fallback when the aggregate is unavailable: queries the check-in collection with a limit of
     * 1 and uses the result as the comparison's first check-in.
     */
    private fun getCheckInCollectionData() {
        mLatestCheckInList.clear()
        val checkInDocLiveData = CheckInRepository.listLimitCheckin(1)
        mComparisonImageListLive.removeSource(checkInDocLiveData)
        mComparisonImageListLive.addSource(checkInDocLiveData) { resource ->
            if (resource.isSuccessful && resource.data() != null) {
                resource.data()?.let { checkIns ->
                    checkIns.getOrNull(0)?.let { firstCheckIn ->
                        mFirstLastCheckIn[FIRST_CHECKIN] = firstCheckIn
                        // Appends without clearing, so each emission of this source adds another
                        // path to the header list.
                        mLatestCheckInDoc.add(firstCheckIn.remotePath)
                    }
                }
            }
            // Runs on every emission, including failures, so the comparison always posts either
            // photos or the empty cell.
            getCheckInComparisonData()
            // The header is built only when the plan LiveData already holds a value; a null plan
            // skips it.
            mPlanLive.value?.let {
                getCheckInLiveData()
            }
        }
    }

    /**
     * Builds the photo comparison cells from mFirstLastCheckIn. When there is no entry, or no slot
     * has a photo, one empty cell is posted.
     */
    internal fun getCheckInComparisonData() {
        mComparisonImageList.clear()
        val listTempImages = mutableListOf<Cell>()
        if (mFirstLastCheckIn.isNotEmpty()) {
            // A non-empty map must contain FIRST_CHECKIN with a non-null check-in, or this cast
            // throws.
            val firstCheckIn = mFirstLastCheckIn[FIRST_CHECKIN]?.checkIn as CheckIn
            val lastCheckIn = mFirstLastCheckIn[LAST_CHECKIN]?.checkIn
            val weekStartDate = PlanRepository.getActivePlan()?.plan?.startDate
            val bullet = app.getString(R.string.bullet)
            val beforeCheckInDate =
                DateHelper.formatDate("yyyyMMdd", "dd", firstCheckIn.date)
            val beforeCheckInMonth =
                DateHelper.formatDate("yyyyMMdd", "MMM yyyy", firstCheckIn.date)
            val beforeCheckInTitle =
                SpannableString("$beforeCheckInDate\n$beforeCheckInMonth")

            val typeFaceBold = ResourcesCompat.getFont(app, R.font.montserratsemibold)
            val typeFaceHeavy = ResourcesCompat.getFont(app, R.font.montserratbold)
            typeFaceHeavy?.let {
                beforeCheckInTitle.setSpan(
                    CustomTypefaceSpan("", typeFaceHeavy),
                    0, beforeCheckInDate?.length ?: 0, SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            typeFaceBold?.let {
                beforeCheckInTitle.setSpan(
                    CustomTypefaceSpan("", typeFaceBold), beforeCheckInDate?.length ?: 0,
                    beforeCheckInTitle.length, SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            beforeCheckInTitle.setSpan(
                RelativeSizeSpan(2.2f),
                0, beforeCheckInDate?.length ?: 0, SPAN_INCLUSIVE_INCLUSIVE
            )
            // The comparison reads three photo slots by index from each list.
            val beforePhotoList = CheckInUtils.getPhotos(firstCheckIn.date, firstCheckIn.photos)
                .toMutableList()

            if (lastCheckIn != null) {
                val afterCheckInTitle =
                    DateHelper.formatDate("yyyyMMdd", "dd MMM", lastCheckIn.date)
                val weekNUmber = CheckInUtils.getWeekNumber(weekStartDate, lastCheckIn.tag)
                val afterPhotoList = CheckInUtils.getPhotos(lastCheckIn.date, lastCheckIn.photos)
                    .toMutableList()
                // Direct indexing requires both photo lists to have at least three entries. A slot
                // gives a pair cell when either side has a photo, so one side may be empty.
                for (i in 0 until 3) {
                    if (beforePhotoList[i].photoData != null || afterPhotoList[i].photoData != null) {
                        val beforeCheckInDate = firstCheckIn.date ?: ""
                        val afterCheckInDate = lastCheckIn.date ?: ""
                        val model = ProgressionComparisonImageModel(
                            before = beforePhotoList[i],
                            after = afterPhotoList[i],
                            beforeDate = beforeCheckInDate,
                            afterDate = afterCheckInDate
                        )
                        listTempImages.add(HomeProgressionImageCell(model))
                    }
                }
            } else {
                // Without a last check-in, getOrNull tolerates shorter lists, and only slots with
                // a before photo give a single-image cell.
                for (i in 0 until 3) {
                    if (beforePhotoList.getOrNull(i)?.photoData != null) {
                        val beforeCheckInDate = firstCheckIn.date ?: ""
                        val model = ProgressionComparisonSingleImageModel(
                            image = beforePhotoList[i],
                            beforeDate = beforeCheckInDate
                        )
                        listTempImages.add(HomeProgressionSingleImageCell(model))
                    }
                }
            }
            mComparisonImageList.addAll(listTempImages)
        } else {
            mComparisonImageList.add(HomeProgressionEmptyImageCell())
        }
        // Also covers the case where check-ins exist but no slot produced a cell.
        if (mComparisonImageList.isEmpty()) {
            mComparisonImageList.add(HomeProgressionEmptyImageCell())
        }
        // The posted list is the field itself, not a copy.
        mComparisonImageListLive.postValue(
            Event(
                mComparisonImageList
            )
        )
    }

    /**
     * Takes the limit from the trainer's progression config, then the app config, then 5. A
     * missing key yields null, which becomes the text "null"; toIntOrNull turns that back into
     * null, so the next fallback applies.
     */
    fun getExerciseCardLimit(): Int {
        val trainer = TrainerRepository.getTrainer()
        return trainer?.trainer?.appConfig?.progression?.get("exercise_card_limit").toString()
            .toIntOrNull()
            ?: ConfigRepository.getAppConfig()?.progressInfo?.exercise_card_limit
            ?: 5
    }

    /**
     * Returns before and after share models only when both comparison check-ins exist, otherwise
     * null.
     */
    fun getComparisonDataForShare(): HashMap<String, ComparePhotosModel>? {

        val beforeCheckIn = mFirstLastCheckIn[FIRST_CHECKIN]?.checkIn
        val afterCheckIn = mFirstLastCheckIn[LAST_CHECKIN]?.checkIn
        var finalHashMap: HashMap<String, ComparePhotosModel>? =
            HashMap()
        if (beforeCheckIn != null && afterCheckIn != null) {

            val weekStartDate = PlanRepository.getActivePlan()?.plan?.startDate

            val beforeCheckInTitle =
                DateHelper.formatDate(
                    "yyyyMMdd",
                    "dd MMM yyyy",
                    beforeCheckIn.date
                )
            // Only the after side has fallback text; the before title and week number may stay
            // null.
            val afterCheckInTitle =
                DateHelper.formatDate("yyyyMMdd", "dd MMM yyyy", afterCheckIn.date) ?: " - "

            val beforeChechInWeekNumber =
                CheckInUtils.getWeekNumber(weekStartDate, beforeCheckIn.tag)
            val afterChechInWeekNumber =
                CheckInUtils.getWeekNumber(weekStartDate, afterCheckIn.tag) ?: "Week  - "


            // parsePhotosList receives the week number as its title and the formatted date as its
            // date, in that order.
            finalHashMap!!["before"] = parsePhotosList(
                beforeCheckIn,
                beforeChechInWeekNumber,
                beforeCheckInTitle
            )
            finalHashMap!!["after"] = parsePhotosList(
                afterCheckIn,
                afterChechInWeekNumber,
                afterCheckInTitle
            )
        } else {
            finalHashMap = null
        }
        return finalHashMap
    }

    /**
     * The title is upper-cased with the default locale. A null title becomes the text "null"
     * because toString is called on the null result.
     */
    private fun parsePhotosList(
        checkInModel: CheckIn,
        title: String?,
        date: String?
    ): ComparePhotosModel {
        return ComparePhotosModel(
            title?.uppercase(Locale.getDefault()).toString(),
            date,
            CheckInUtils.getPhotos(
                checkInModel.date,
                checkInModel.photos
            ).toMutableList(),
            getMeasurementHashMap(checkInModel)
        )
    }


    /**
     * Indexes the check-in's measurables by firestoreKey; if two share a key, the later one in the
     * list wins.
     */
    private fun getMeasurementHashMap(it: CheckIn): HashMap<String, MeasurementModel> {
        val temp = HashMap<String, MeasurementModel>()
        val createModelList =
            MeasurementUnitUtils.getMeasurablesFromObject(it.measurements)
        for (i in createModelList.indices) {
            temp[createModelList[i].firestoreKey] = createModelList[i]
        }
        return temp
    }

    /**
     * Only the exact strings "Male" and "Female" are used from the profile. Any other value,
     * including empty, falls back to the trainer's default gender or to an empty string.
     */
    fun getGender(): String {
        val user = UserRepository.getCurrentUser()
        val gender = user?.user?.profile?.gender ?: ""
        return if (gender == "Male" || gender == "Female") gender
        else TrainerRepository.getTrainer()?.trainer?.features?.defaultGender.orEmpty()
    }
}
